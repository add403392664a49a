/*
 * A scene2d timed action that slides its actor from a fixed start point to wherever the actor
 * stood when the action began. Either axis can instead be held still with the fromCurrent flags.
 */
package com.a.a.a.t.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Interpolates from the given start position to the actor's position at the time the action begins. */
class MoveFromAction extends TemporalAction {

	private float endX, endY;
	private float startX, startY;
	
	private boolean fromCurrentX = false, fromCurrentY = false;

	public MoveFromAction(float startX, float startY, float duration) {
		this.startX = startX;
		this.startY = startY;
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
		endX = actor.getX();
		endY = actor.getY();
		
		// With fromCurrentX the start becomes the begin-time X, so X stays fixed. For example, an
		// actor at x=50 keeps x=50 throughout.
		if (fromCurrentX) {
			startX = endX;
		}
		if (fromCurrentY) {
			startY = endY;
		}
	}

	@Override
	protected void update(float percent) {
		// The eased percent blends start to end: with startX 0, endX 100 and percent 0.25, x
		// becomes 25.
		actor.setPosition(startX + (endX - startX) * percent,
				startY + (endY - startY) * percent);
	}
}
