/*
 * A unit of code queued on a TaskExecutor that runs once its delay has counted down to zero
 * through the executor's update calls.
 */
package com.a.a.a.task;

public abstract class Task
{
	// Fields

	protected float delay;
	protected final TaskExecutor codeExecutor;

	// Public methods

	public Task(TaskExecutor codeExecutor, float codeDelay)
	{
		this.codeExecutor = codeExecutor;
		// Counted down in the same units as the delta passed to TaskExecutor.update; 0 means it
		// runs on the next update.
		this.delay = codeDelay;
	}

	public Task(TaskExecutor codeExecutor)
	{
		this(codeExecutor, 0);
	}

	public final void addToExecutor()
	{
		codeExecutor.addTask(this);
	}

	// Package level methods

	protected abstract void run();
}
