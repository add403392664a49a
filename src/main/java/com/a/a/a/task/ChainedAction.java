/*
 * Represents a timed step: it waits remainingTime, then calls onStart until that returns true,
 * then drives its follow-up actions one at a time, and reports completion only on a later update
 * once none remain. Timing uses the same delta units the chain passes in.
 */
package com.a.a.a.task;

import java.util.LinkedList;

public abstract class ChainedAction
{
	// Fields

	protected float remainingTime;
	private boolean started;
	private LinkedList<ChainedAction> followUps;

	// Public methods

	public ChainedAction(float remainingTime)
	{
		this.remainingTime = remainingTime;
		started = false;
		followUps = null;
	}

	public ChainedAction()
	{
		this(0);
	}

	public void then(ChainedAction followUp)
	{
		if (followUps == null)
		{
			followUps = new LinkedList<ChainedAction>();
		}
		followUps.add(followUp);
	}

	// Package level methods

	protected abstract boolean onStart();

	boolean update(float delta)
	{
		boolean completed;
		// For example, a remainingTime of 1.0 with a delta of 0.4 goes to 0.6, then 0.2, then 0,
		// so the third update is the first to pass this check.
		if (tick(delta))
		{
			if (!started)
			{
				// A false result from onStart leaves the action unstarted, so onStart is retried
				// on the next update.
				started = onStart();
				completed = false;
			}
			else if (followUps != null && followUps.size() > 0)
			{
				// Each follow-up gets the full delta and its own countdown; a finished one is
				// removed, but this update still returns false.
				if (followUps.getFirst().update(delta))
				{
					followUps.removeFirst();
				}
				completed = false;
			}
			else
			{
				// Completion is reported one update after the last follow-up finishes.
				completed = true;
			}
		}
		else
		{
			completed = false;
		}

		return completed;
	}

	// Private methods

	private boolean tick(float delta)
	{
		boolean completed;

		// Once the time reaches zero, every later call reports completion regardless of delta.
		if (remainingTime <= 0)
		{
			completed = true;
		}
		else
		{
			remainingTime -= delta;
			if (remainingTime < 0)
			{
				// Clamping to zero makes the equality test below reliable when delta overshoots.
				remainingTime = 0;
			}

			completed = (remainingTime == 0);
		}

		return completed;
	}
}
