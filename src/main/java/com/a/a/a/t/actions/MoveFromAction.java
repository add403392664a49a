package com.a.a.a.t.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class MoveFromAction extends TemporalAction {

	private float currentX, currentY;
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
		// Here the captured position is the origin and the constructor's coordinates are the
		// destination, the reverse of MoveToAction.
		currentX = actor.getX();
		currentY = actor.getY();
		if (fromCurrentX)
			startX = currentX;
		if (fromCurrentY)
			startY = currentY;
	}

	@Override
	protected void update(float percent) {
		// At percent 0 the actor stays where it was, and at 1 it reaches the given position, for
		// example current 0, target 100, percent 0.5 gives 50.
		actor.setPosition(currentX + (startX - currentX) * percent,
				currentY + (startY - currentY) * percent);
	}
}
