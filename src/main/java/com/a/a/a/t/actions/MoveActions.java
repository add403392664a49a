package com.a.a.a.t.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MoveActions extends Actions {

	/** Moves the actor from the specified position back to the position it had when the action began. */
	static public Action moveFrom (float x, float y, float duration) {
		return moveFrom(x, y, duration, Interpolation.linear);
	}

	/** Moves the actor from the specified position back to the position it had when the action began. */
	static public Action moveFrom (float x, float y, float duration, Interpolation interpolation) {
		MoveFromAction action = new MoveFromAction(x, y, duration);
		action.setInterpolation(interpolation);
		return action;
	}
	
	static public Action moveFromX(float x, float time){
		return moveFromX(x, time, Interpolation.linear);
	}
	
	static public Action moveFromX(float x, float time, Interpolation interpolation){
		// The 0 is never used as the start Y: setFromCurrentY makes begin() replace it with the
		// actor's Y, so only X animates.
		MoveFromAction action = new MoveFromAction(x, 0, time);
		action.setInterpolation(interpolation);
		action.setFromCurrentY(true);
		return action;
	}
	
	static public Action moveFromY(float y, float time){
		return moveFromY(y, time, Interpolation.linear);
	}
	
	static public Action moveFromY(float y, float time, Interpolation interpolation){
		// The 0 start X is replaced at begin() by the actor's X, so only Y moves.
		MoveFromAction action = new MoveFromAction(0, y, time);
		action.setInterpolation(interpolation);
		action.setFromCurrentX(true);
		return action;
	}
	
	static public Action moveToX(float x, float time, Interpolation i){
		// The 0 is overwritten at begin() with the actor's current Y, so the actor slides only
		// horizontally from its position to x.
		MoveToAction action = new MoveToAction(x, 0, time);
		action.setInterpolation(i);
		action.setFromCurrentY(true);
		return action;
	}
	
	static public Action moveToX(float x, float time){
		return moveToX(x, time, Interpolation.linear);
	}
	
	static public Action moveToY(float y, float time, Interpolation i){
		// As in moveToX, the 0 is replaced by the current X at begin().
		MoveToAction action = new MoveToAction(0, y, time);
		action.setInterpolation(i);
		action.setFromCurrentX(true);
		return action;
	}
	
	static public Action moveToY(float y, float time){
		return moveToY(y, time, Interpolation.linear);
	}
}
