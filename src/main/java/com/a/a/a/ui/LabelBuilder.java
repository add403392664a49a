package com.a.a.a.ui;

import com.a.a.a.t.label.ActorFactory;
import com.a.a.a.t.label.LabelFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

/**
 * Label helper; a copy-style flag set in a subclass applies to the next label only.
 */
public class LabelBuilder {

	protected final ActorFactory<Label> labels;
	protected boolean copyStyleNext;

	public LabelBuilder(ActorFactory<Label> labels) {
		this.labels = labels;
		copyStyleNext = false;
	}

	public LabelBuilder(Label.LabelStyle style) {
		this(new LabelFactory(style));
	}

	public LabelBuilder(BitmapFont font) {
		this(new Label.LabelStyle(font, Color.WHITE));
	}

	public Label build(CharSequence text) {
		// copyStyleNext is passed to the factory and then cleared, so it never leaks to later labels.
		Label label = labels.create(copyStyleNext, text);
		copyStyleNext = false;
		return label;
	}

	public Label buildCentered(CharSequence text, float width) {
		Label label = build(text);
		label.setWidth(width);
		// Wrapping is forced on, so the given width decides where lines break.
		label.setWrap(true);
		label.setAlignment(Align.center);
		return label;
	}

	public Label buildLeftAligned(CharSequence text, float width) {
		Label label = build(text);
		label.setWidth(width);
		label.setWrap(true);
		// Top alignment keeps short text at the top when the label is taller than its text.
		label.setAlignment(Align.left | Align.top);
		return label;
	}

	public Label buildRightAligned(CharSequence text, float width) {
		Label label = build(text);
		label.setWidth(width);
		label.setWrap(true);
		label.setAlignment(Align.right | Align.top);
		return label;
	}
}
