/*
 * A scene2d timed action that moves its actor from its position at begin to a fixed target. The
 * fromCurrent flags hold an axis still.
 */
package com.a.a.a.t.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class MoveToAction extends TemporalAction {

	private float startX, startY;
	private float targetX, targetY;
	private boolean fromCurrentX = false, fromCurrentY = false;

	public MoveToAction(float targetX, float targetY, float duration) {
		this.targetX = targetX;
		this.targetY = targetY;
		setDuration(duration);
	}

	public void setFromCurrentX(boolean value) {
		this.fromCurrentX = value;
	}

	public void setFromCurrentY(boolean value) {
		this.fromCurrentY = value;
	}

	@Override
	protected void begin() {
		// Here the captured position is the origin and the constructor's coordinates are the
		// destination, the reverse of MoveFromAction.
		startX = actor.getX();
		startY = actor.getY();
		// With fromCurrentX the constructor's X is discarded and the target equals the start, so X
		// does not change during the run.
		if (fromCurrentX)
			targetX = startX;
		if (fromCurrentY)
			targetY = startY;
	}

	@Override
	protected void update(float percent) {
		// Linear blend of start and target by the eased percent: start 10, target 30 and percent
		// 0.5 give 20.
		actor.setPosition(startX + (targetX - startX) * percent,
				startY + (targetY - startY) * percent);
	}
}
