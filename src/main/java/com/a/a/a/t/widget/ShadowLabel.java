package com.a.a.a.t.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * <p>A {@link com.badlogic.gdx.scenes.scene2d.ui.Label} with the addition of configurable drop-shadows</p>
 */
public class ShadowLabel extends Label {

    protected ShadowStyle style;

    public ShadowLabel(CharSequence text, ShadowStyle style) {
        super(text, style);
        this.style = style;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Label tints the actor colour by the style's font colour; without it each pass below
        // draws in its own colour.
        Color fontColor = style.fontColor;
        style.fontColor = null;
        // draw shadow
        setPosition(getX() + style.offsetX, getY() + style.offsetY);
        setColor(style.shadowColor);
        super.draw(batch, parentAlpha);

        // draw real label
        setColor(fontColor);
        // This undoes the offset from above so the actor's stored position is unchanged after
        // drawing.
        setPosition(getX() - style.offsetX, getY() - style.offsetY);
        super.draw(batch, parentAlpha);
        style.fontColor = fontColor;
    }

    /**
     * Contains the style parameters for the {@link ShadowLabel}
     */
    public static class ShadowStyle extends LabelStyle {

        public Color shadowColor;
        public float offsetX, offsetY;

        public ShadowStyle(BitmapFont font, Color fontColor, Color shadowColor, float shadowOffsetX, float shadowOffsetY) {
            super(font, fontColor);
            this.shadowColor = shadowColor;
            this.offsetX = shadowOffsetX;
            this.offsetY = shadowOffsetY;
        }

        public ShadowStyle(BitmapFont font, Color fontColor, Color shadowColor) {
            // The default shadow falls 2 units right and 2 units down, since Y grows upward in
            // scene2d.
            this(font, fontColor, shadowColor, 2, -2);
        }

        public ShadowStyle(ShadowStyle srcStyles) {
            super(srcStyles);
            // The shadow colour is shared by reference, not copied, so changing the copied style's
            // Color object affects the source style too.
            shadowColor = srcStyles.shadowColor;
            offsetX = srcStyles.offsetX;
            offsetY = srcStyles.offsetY;
        }
    }
}
