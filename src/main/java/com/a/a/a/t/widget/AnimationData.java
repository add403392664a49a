/*
 * Holds one state's animation, the size an AnimatedImage takes for it, and whether its frames
 * loop; AnimatedImage.setState reads all three.
 */
package com.a.a.a.t.widget;

import com.badlogic.gdx.graphics.g2d.Animation;

public class AnimationData {
	public float width = 0f;
	public float height = 0f;
	public Animation animation;
	private boolean looping = true;
	
	public AnimationData(float width, float height, Animation animation){
		this.animation = animation;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Forwards to the Animation, so animation must be non-null.
	 */
	public void setPlayMode(int mode){
		animation.setPlayMode(mode);
	}

	public boolean getLooping() {
		return looping;
	}

	public AnimationData setLooping(boolean looping) {
		this.looping = looping;
		return this;
	}
}
