/*
 * Queues tasks from any thread and runs them on whichever thread calls update, once their delays
 * reach zero. Each update takes a snapshot of the queue under the lock and runs the tasks outside
 * it, then puts the ones still waiting back.
 */
package com.a.a.a.task;

import com.a.a.a.log.Log;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.Iterator;

public class TaskExecutor implements Disposable
{
	private Array<Task> tasks;

	public TaskExecutor()
	{
		tasks = new Array<Task>(4);
	}

	@Override
	public void dispose()
	{
		if (tasks != null)
		{
			synchronized (tasks)
			{
				if (tasks.size > 0)
				{
					Log.warning("Code executor is disposed when having pending codes");
				}

				tasks = null;
			}
		}
	}

	public void addTask(Task task)
	{
		if (tasks != null)
		{
			synchronized (tasks)
			{
				tasks.add(task);
			}
		}
		else
		{
			Log.warning("Code is add to a disposed code executor, ", task.getClass().getName());
		}
	}

	public void update(float delta)
	{
		if (tasks != null)
		{
			Array<Task> runnableCodes = null;
			// The snapshot lets tasks add new tasks while running; those are queued and run on the
			// next update at the earliest.
			synchronized (tasks)
			{
				if (tasks.size > 0)
				{
					runnableCodes = new Array<Task>(tasks);
					tasks.clear();
				}
			}

			if (runnableCodes != null)
			{
				Iterator<Task> codeIterator = runnableCodes.iterator();

				Task code;
				while (codeIterator.hasNext())
				{
					code = codeIterator.next();

					// For example, a delay of 0.5 with a delta of 0.2 leaves 0.3, and the task is
					// queued again.
					code.delay = code.delay - delta;
					if (code.delay < 0)
					{
						code.delay = 0;
					}

					// The clamp above ensures a task whose delay was overshot still runs rather
					// than waiting forever.
					if (code.delay == 0)
					{
						code.run();
						codeIterator.remove();
					}
				}

				// A task may have disposed the executor; the tasks still waiting are then dropped.
				if (runnableCodes.size > 0 && tasks != null)
				{
					synchronized (tasks)
					{
						// Waiting tasks go after any added during this update, so their relative
						// order can change.
						tasks.addAll(runnableCodes);
					}
				}
			}
		}
		else
		{
			throw new RuntimeException("Task executor is disposed, can not update");
		}
	}
}
