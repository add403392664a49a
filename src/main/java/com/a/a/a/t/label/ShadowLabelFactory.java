package com.a.a.a.t.label;

import com.a.a.a.t.widget.ShadowLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ShadowLabelFactory implements ActorFactory {

    protected final ShadowLabel.ShadowStyle style;

    public ShadowLabelFactory(ShadowLabel.ShadowStyle style) {
        this.style = style;
    }

    /**
     * Create a new ShadowLabel, using this factory's initial {@link ShadowLabel.ShadowStyle} for the ShadowLabel.
     * <p/>
     * <p>The first object in <i>params</i> is used as the text, converted with <code>toString()</code>.</p>
     *
     * @param copyStyle If true, a new instance of ShadowStyle will be provided for the ShadowLabel
     */
    public ShadowLabel createShadowLabel(boolean copyStyle, Object... params) {
        // A first element of null throws NullPointerException here, and any other object uses its
        // toString().
        String text = (params.length > 0) ? params[0].toString() : null;
        // Without copyStyle every created label shares this style object.
        return new ShadowLabel(text, copyStyle ? new ShadowLabel.ShadowStyle(style) : style);
    }

    @Override
    public Actor create(boolean copyValues, Object... initParams) {
        return createShadowLabel(copyValues, initParams);
    }
}
