/*
 * Builds an outline for another actor by drawing it repeatedly into an offscreen frame buffer.
 * Each copy is tinted with the outline colour and shifted around a circle of radius outlineWidth.
 * The buffer's texture is then shown as this Image. renderOutline must run before anything
 * appears, and createOutline does this. act keeps the image aligned with the target, and dispose
 * frees the buffer.
 */
package com.a.a.a.t.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

/**
 * An image showing an outline rendered around a target actor.
 */
public class OutlineImage extends Image implements Disposable {

    protected Color outlineColor;
    protected float outlineWidth;
    protected FrameBuffer frameBuffer;
    protected Actor target;

    public OutlineImage(float width, Color color, Actor sourceActor) {
        outlineWidth = width;
        outlineColor = new Color(color);
        target = sourceActor;
        frameBuffer = null;
    }

    /**
     * Each call frees the previous buffer and builds a new one. The target's position and colour
     * are changed while drawing and restored at the end. The batch must not already be between
     * begin and end, since begin is called here.
     */
    public void renderOutline(SpriteBatch batch) {
        if (null != frameBuffer) {
            frameBuffer.dispose();
        }

        float angle = 0f;
        float actorX = target.getX();
        float actorY = target.getY();
        Color actorOriginalColor = new Color(target.getColor());

        // Now render the target into a texture
        frameBuffer = new FrameBuffer(
                Pixmap.Format.RGBA4444,
                Math.round(target.getWidth() + (outlineWidth * 2)),
                Math.round(target.getHeight() + (outlineWidth * 2)), false);
        // Buffer size is the target's size plus outlineWidth on every side; a 100x40 target with
        // width 3 gives 106x46.
        frameBuffer.begin();
        // The projection is copied before setToOrtho2D changes it in place, so it can be put back
        // after drawing.
        Matrix4 projection = new Matrix4(batch.getProjectionMatrix());
        batch.getProjectionMatrix()
                .setToOrtho2D(0, 0, target.getWidth() + (outlineWidth * 2), target.getHeight() + (outlineWidth * 2))
                .scl(1, -1, 1);
        // Additive blending: each copy adds to the outline.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        batch.begin();

        // Angles 0, 20 … 340 give 18 copies. Each copy is offset by sine and cosine of its angle
        // times outlineWidth. Because the y scale of -1 negates drawn y, the target is placed at
        // negative y. At zero offset it covers outlineWidth to outlineWidth plus its height,
        // centred in the buffer.
        while (angle < 360) {
            target.setColor(outlineColor);
            target.setPosition(
                    (outlineWidth + (float) (Math.sin(angle * 0.017444445f) * outlineWidth)),
                    (-outlineWidth - target.getHeight() - (float) (Math.cos(angle * 0.017444445f) * outlineWidth)));
            target.draw(batch, 1.0f);
            angle += 20; // step between outline samples, in degrees
        }
        batch.end();
        // Restores the usual alpha blending and the projection so later batch use draws normally.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.setProjectionMatrix(projection);
        frameBuffer.end();

        // Linear filtering smooths the texture when the image is drawn scaled.
        frameBuffer.getColorBufferTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The drawable is made once and reused on later rebuilds; only its region changes.
        if (null == drawable) {
        	drawable = new TextureRegionDrawable();
        }
        drawable.setRegion(
                new TextureRegion(frameBuffer.getColorBufferTexture()));
        setDrawable(drawable);
        // Sizes the image to the new texture, that is the target's size plus twice outlineWidth.
        pack();

        // Restore the target's previous location and color
        target.setPosition(actorX, actorY);
        target.setColor(actorOriginalColor);
    }
    
    private TextureRegionDrawable drawable;

    /** Frees the buffer of the last rendered outline. */
    @Override
    public void dispose() {
        if (null != frameBuffer) {
            frameBuffer.dispose();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (null != target) {
            // The texture reaches outlineWidth past the target on each side, so shifting by it
            // keeps the target centred in the outline.
            setPosition(target.getX() - outlineWidth, target.getY() - outlineWidth);
        }
    }

    /**
     * Renders immediately so the returned image already has content; the batch must be idle.
     */
    public static OutlineImage createOutline(Actor target, float outlineWidth, Color outlineColor, SpriteBatch batch) {
        OutlineImage outline = new OutlineImage(outlineWidth, outlineColor, target);
        outline.renderOutline(batch);
        return outline;
    }

}
