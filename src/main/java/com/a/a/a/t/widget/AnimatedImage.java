/*
 * An Image that plays frame animations keyed by state. AnimationData is registered per state with
 * putAnimation, and setState switches the active animation, looping flag and actor size, then
 * restarts the clock. Each act advances that clock and shows the matching key frame through one
 * reused drawable.
 */
package com.a.a.a.t.widget;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

public class AnimatedImage extends Image {
    
    public static enum AnimationState {
    	IDEL, LEFT, RIGHT, JUM, DOWN, TOP, GO, DIE	
    };
    
    protected Animation animation;
    /**
     * One entry per state; putting the same state again replaces the earlier data.
     */
    private HashMap<AnimationState, AnimationData> animationMap = new HashMap<AnimationState, AnimationData>();
    protected AnimationState state = AnimationState.IDEL;
    /**
     * Seconds since the current state was set; setState resets it to 0, so frames restart on every
     * switch.
     */
    protected float stateTime;
    public int frameIndex = -1;
    /**
     * Copied from the state's data in setState and passed to getKeyFrame in act.
     */
    private boolean looping = true;
    
    public AnimatedImage(AnimationData data){
    	// Null, as the no-argument constructor passes, registers no animation; putAnimation and
    	// setState add one later.
    	if (data != null) {
    		initAnimation(AnimationState.IDEL, data);
    		looping = data.getLooping();
    	}
        stateTime = 0f;
        // Created once; act only swaps its region each frame.
        drawable = new TextureRegionDrawable();
    }
    
    public AnimatedImage(){
    	this(null);
    }
    
    /**
     * Registers before switching, because setState throws for any state not in the map.
     */
    private void initAnimation(AnimationState state,AnimationData data){
    	putAnimation(state, data);
    	this.setState(state);
    }
    
    public void putAnimation(AnimationState state, AnimationData data){
    	this.animationMap.put(state, data);
    }
    
    public void setState(AnimationState state){
    	if(animationMap.containsKey(state)){
    		AnimationData data = animationMap.get(state);
    		animation = data.animation;
    		this.looping = data.getLooping();
    		// The actor takes each state's own width and height.
    		this.setSize(data.width, data.height);
    		this.state = state;
    		this.stateTime = 0f;
    	}else{
    		// An unknown state throws, and the previous animation stays.
    		throw new Error(" Not contain animation "  + state);
    	}
    }
    
    public AnimationState getState(){
    	return state;
    }
    
    private TextureRegionDrawable drawable;
    @Override
    public void act(float delta) {
    	super.act(delta);
    	stateTime += delta;
    	
    	// With no animation yet, as after the no-argument constructor, act only advances the clock
    	// and shows nothing new.
    	if(animation != null){
	        TextureRegion keyFrame = animation.getKeyFrame(stateTime, looping);
	        drawable.setRegion(keyFrame);
	        setDrawable(drawable);
    	}
    }
    
    /**
     * Needs an animation set through setState, since animation is null before that.
     */
    public int getFrameIndex(){
    	return animation.getKeyFrameIndex(stateTime);
    }
    
    public boolean isFinished(){
    	return animation.isAnimationFinished(stateTime);
    }
}
