/*
 * Chooses one of three overridable hooks from state the setters store beforehand: whether the
 * request went out, any error text, and the returned data. run reads that state each time it
 * executes, and subclasses change behaviour by overriding the hooks.
 */
package com.framework.android.shared;

import com.a.a.a.task.Task;
import com.a.a.a.task.TaskExecutor;
import com.a.a.a.log.Log;

import org.json.JSONArray;

/**
 * Task that dispatches the outcome of a facebook request to <i>notSent</i>, <i>sentButError</i> or <i>sentOk</i>.
 */
public class JAFbRequestHandler extends Task {
	private boolean sent = false;
	private boolean error = false;
	private String errorMessage = null;
	private JSONArray dataArray = null;

	public JAFbRequestHandler(TaskExecutor taskExecutor) {
		super(taskExecutor);
	}

	@Override
	final protected void run() {
		// The checks run in order, so an unsent request reaches notSent even after setError was
		// called.
		if (!sent)
			notSent();
		else if (error)
			sentButError(errorMessage);
		else
			sentOk(dataArray);
	}

	protected void notSent() {
		Log.debug("facebook request not sent");
	}

	protected void sentButError(String errorMessage) {
		Log.debug(new Object[]{"facebook request sent but error ",errorMessage});
	}

	/**
	 * Does nothing by default; data is null unless setData was called.
	 */
	protected void sentOk(JSONArray data) {}

	public void setSent(boolean v) {
		sent = v;
	}

	/**
	 * Nothing clears the error flag, so sentOk is never reached after this.
	 */
	public void setError(String e) {
		error = true;
		errorMessage = e;
	}

	public void setData(JSONArray v) {
		dataArray = v;
	}
}
