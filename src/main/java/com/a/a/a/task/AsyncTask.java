/*
 * Runs background on the given executor as soon as it is constructed, then posts done with its
 * result, and any progress published meanwhile, as tasks on the foreground task executor. Those
 * callbacks run only when that executor's update is called.
 */
package com.a.a.a.task;

import java.util.concurrent.Executor;

public abstract class AsyncTask<O, P, T>
{
	private final TaskExecutor foregroundExecutor;
	private final O[] params;

	public AsyncTask(Executor executor, TaskExecutor foregroundExecutor, O... params)
	{
		this.foregroundExecutor = foregroundExecutor;
		this.params = params;

		// Starts the work at construction, so the object must be fully ready to run by then.
		executor.execute(new BackgroundRunner());
	}

	public void publishProgress(final P progress)
	{
		// Progress is delivered later, on the thread that updates the foreground executor, not on
		// the background thread.
		new Task(foregroundExecutor)
		{
			@Override
			protected void run()
			{
				updateProgress(progress);
			}
		}.addToExecutor();
	}

	public abstract void updateProgress(P progress);

	public abstract T background(O... params);

	public abstract void done(T result);

	private class BackgroundRunner implements Runnable
	{
		@Override
		public void run()
		{
			// If background throws, no done task is posted.
			final T result = background(params);

			new Task(foregroundExecutor)
			{
				@Override
				protected void run()
				{
					done(result);
				}
			}.addToExecutor();
		}
	}
}
