/*
 * Checks AnimatedImage and IndexedButton using TextureRegions that have no texture, so no graphics
 * context is needed. The image checks advance state time with act and read the shown frame back
 * through its TextureRegionDrawable; the button checks build through one ButtonBuilder and compare
 * styles by identity.
 */
package com.a.a.a.t.widget;

import static org.junit.Assert.*;

import com.a.a.a.ui.ButtonBuilder;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

/** Widgets that need no texture: regions without one stand for frames and button images. */
public class AnimatedImageTest {
    private final TextureRegion r0 = new TextureRegion(), r1 = new TextureRegion(), r2 = new TextureRegion();

    private TextureRegion shown(AnimatedImage image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion();
    }

    @Test
    public void playsTheFramesOfItsCurrentState() {
        AnimatedImage image = new AnimatedImage(new AnimationData(30, 40, new Animation(0.1f, r0, r1, r2)).setLooping(false));
        // The image takes its size, 30 by 40, from the AnimationData.
        assertEquals(30, image.getWidth(), 0f);
        // 0.15 s over 0.1 s frames is frame index 1, so r1 is shown.
        image.act(0.15f);
        assertSame(r1, shown(image));
        assertEquals(1, image.getFrameIndex());
        // Another second runs past the end of the three frames; with looping off, the last frame,
        // r2, stays and the image reports finished.
        image.act(1f);
        assertSame(r2, shown(image));
        assertTrue(image.isFinished());

        image.putAnimation(AnimatedImage.AnimationState.LEFT, new AnimationData(5, 6, new Animation(0.1f, r1, r0)));
        image.setState(AnimatedImage.AnimationState.LEFT);
        try {
            // Switching to a state with no animation throws an Error and keeps the current state,
            // LEFT.
            image.setState(AnimatedImage.AnimationState.DIE);
            fail();
        } catch (Error expected) {
            assertEquals(" Not contain animation DIE", expected.getMessage());
        }
        assertEquals(AnimatedImage.AnimationState.LEFT, image.getState());
        assertEquals(6, image.getHeight(), 0f);
        // 0.25 s is frame 2 (or 14 if state time carried on from 1.15); r1 showing means this
        // two-frame animation wraps back to its first frame.
        image.act(0.25f);
        assertSame(r1, shown(image));

        // An image built empty takes its first animation through putAnimation and setState, and
        // act(0) is enough to show its only frame, r2.
        AnimatedImage empty = new AnimatedImage();
        empty.putAnimation(AnimatedImage.AnimationState.IDEL, new AnimationData(5, 6, new Animation(0.1f, r2)));
        empty.setState(AnimatedImage.AnimationState.IDEL);
        empty.act(0);
        assertSame(r2, shown(empty));
    }

    @Test
    public void buildsIndexedButtonsFromOneStyle() {
        Button.ButtonStyle style = new Button.ButtonStyle();
        ButtonBuilder buttons = new ButtonBuilder(style, (Label.LabelStyle) null);
        Actor icon = new Actor();
        icon.setSize(20, 10);
        // checked() makes the builder give this button its own copy of the style rather than the
        // builder's one.
        IndexedButton button = buttons.checked().wrapActor(icon);
        assertNotSame(style, button.getStyle());
        assertSame(icon, button.getActor(IndexedButton.INDEX_ACTOR, Actor.class));
        assertSame(icon, button.getCellAt(IndexedButton.INDEX_ACTOR).getWidget());
        // The button is 10 larger than its 20 by 10 icon in each dimension: 30 by 20.
        assertEquals(30, button.getWidth(), 0f);
        assertEquals(20, button.getHeight(), 0f);
        // Without checked(), the next build hands out the builder's own style object again.
        assertSame(style, buttons.wrapActor(new Actor()).getStyle());

        // fromRegions puts its second region in the down drawable and leaves checked unset.
        IndexedButton regions = buttons.fromRegions(r0, r1);
        assertSame(r1, ((TextureRegionDrawable) regions.getStyle().down).getRegion());
        assertNull(regions.getStyle().checked);
    }
}
