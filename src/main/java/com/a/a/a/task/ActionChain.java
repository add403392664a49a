/*
 * Runs queued actions strictly one after another, each update driving only the head action. When
 * the head completes it is removed and the next one is updated in the same call. All access is
 * synchronized on the list, and dispose drops it so later updates throw.
 */
package com.a.a.a.task;

import com.badlogic.gdx.utils.Disposable;

import java.util.LinkedList;

public class ActionChain implements Disposable
{
	private LinkedList<ChainedAction> actions;

	public ActionChain()
	{
		actions = new LinkedList<ChainedAction>();
	}

	@Override
	public void dispose()
	{
		if (actions != null)
		{
			synchronized (actions)
			{
				actions = null;
			}
		}
	}

	public void addAction(ChainedAction action)
	{
		if (actions != null)
		{
			synchronized (actions)
			{
				actions.add(action);
			}
		}
	}

	public void update(float delta)
	{
		if (actions != null)
		{
			synchronized (actions)
			{
				boolean repeat = false;
				// Loops so that several already-finished actions can complete in a single frame,
				// each receiving the same delta.
				do
				{
					ChainedAction root;
					if (actions.size() > 0)
					{
						root = actions.getFirst();
					}
					else
					{
						root = null;
						repeat = false;
					}

					if (root != null)
					{
						boolean completed = root.update(delta);
						repeat = completed;
						// An unfinished head stops the loop, so later actions wait even if their
						// own delays have passed.
						if (completed)
						{
							actions.removeFirst();
						}
					}
				}
				while (repeat);
			}
		}
		else
		{
			// Updating after dispose is treated as a usage error, unlike addAction, which silently
			// ignores it.
			throw new RuntimeException("Chain executor is disposed, can not update");
		}
	}
}
