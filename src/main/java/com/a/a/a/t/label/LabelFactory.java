package com.a.a.a.t.label;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Provides a simple method for constructing {@link com.badlogic.gdx.scenes.scene2d.ui.Label Labels} that share the same Style.
 */
public class LabelFactory implements ActorFactory {

    protected final Label.LabelStyle style;

    public LabelFactory(Label.LabelStyle style) {
        this.style = style;
    }

    /**
     * <p>Create a new Label, using this factory's initial {@link com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle} for the Label.</p>
     * <p>The first object in <i>params</i> is used as the text and is cast to a <code>CharSequence</code>.</p>
     *
     * @param copyStyle If true, a new instance of LabelStyle will be provided for the Label
     */
    public Label createLabel(boolean copyStyle, Object... params) {
        // An empty params gives a null text, and a first element that is not a CharSequence throws
        // ClassCastException.
        CharSequence text = (params.length > 0) ? (CharSequence) (params[0]) : null;
        // Without copyStyle every Label shares this one style instance, so changing it changes all
        // of them.
        return new Label(text, copyStyle ? new Label.LabelStyle(style) : style);
    }

    @Override
    public Actor create(boolean copyValues, Object... params) {
        return createLabel(copyValues, params);
    }
}
