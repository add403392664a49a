/*
 * A Task that carries an HTTP result; HttpClient calls set on the request thread before it queues
 * the task, so these fields are volatile.
 */
package com.a.a.a.http;

import com.a.a.a.task.Task;
import com.a.a.a.task.TaskExecutor;

public abstract class HttpCallback extends Task {
	public HttpCallback(TaskExecutor executor) {
		super(executor);
	}

	protected volatile boolean requestSuccess = false;
	protected volatile int responseCode = 0;
	protected volatile String response = null;

	public void set(boolean requestSuccess, int responseCode, String response) {
		this.requestSuccess = requestSuccess;
		this.responseCode = responseCode;
		this.response = response;
	}
}
