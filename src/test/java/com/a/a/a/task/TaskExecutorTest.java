/*
 * Checks when TaskExecutor runs its tasks. Each task writes its name to the shared log when run,
 * and each update advances the delay of every pending task.
 */
package com.a.a.a.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TaskExecutorTest {
	final StringBuilder log = new StringBuilder();

	Task task(TaskExecutor executor, float delay, final String name) {
		return new Task(executor, delay) {
			@Override
			protected void run() {
				log.append(name);
			}
		};
	}

	@Test
	public void runsTasksWhenTheirDelayRunsOut() {
		final TaskExecutor executor = new TaskExecutor();
		task(executor, 1, "late").addToExecutor();
		task(executor, 0, "now").addToExecutor();
		new Task(executor) {
			@Override
			protected void run() {
				log.append("adds,");
				task(executor, 0, "added,").addToExecutor();
			}
		}.addToExecutor();
		// After 0.5 s the zero-delay tasks run; the task added during this update waits for the
		// next one.
		executor.update(0.5f);
		assertEquals("nowadds,", log.toString());
		// The next update runs the added task, and also the one-second task now that 1 s has
		// passed.
		executor.update(0.5f);
		assertEquals("nowadds,added,late", log.toString());
		// A task runs only once, so nothing is left to run.
		executor.update(10);
		assertEquals("nowadds,added,late", log.toString());
	}

	@Test
	public void disposedExecutorDropsTasksAndRefusesUpdates() {
		TaskExecutor executor = new TaskExecutor();
		task(executor, 1, "pending").addToExecutor();
		executor.dispose();
		// After dispose the pending task is dropped and a task can still be added, but update
		// throws and nothing runs.
		task(executor, 0, "dropped").addToExecutor();
		try {
			executor.update(1);
			fail();
		} catch (RuntimeException expected) {
		}
		assertEquals("", log.toString());
	}
}
