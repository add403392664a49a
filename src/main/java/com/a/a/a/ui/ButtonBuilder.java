/*
 * Builds IndexedButtons that share one ButtonStyle, with labels made by an ActorFactory and
 * optional icon actors or images. withChecked or checked arms a one-shot flag, which the next
 * build method reads through currentStyle and the label factory and then clears, so it never
 * carries over to a later button. The convenience overloads all lead into wrapActor,
 * withLabelAndActor or fromDrawables.
 */
package com.a.a.a.ui;

import com.a.a.a.t.label.ActorFactory;
import com.a.a.a.t.label.LabelFactory;
import com.a.a.a.t.label.ShadowLabelFactory;
import com.a.a.a.t.widget.IndexedButton;
import com.a.a.a.t.widget.ShadowLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ButtonBuilder {

	// public helpers
	public final ActorFactory<? extends Label> labels;
	/**
	 * Shared by every unchecked button this builder makes.
	 */
	public final Button.ButtonStyle style;

	// configurables
	protected float labelPad;
	/**
	 * labelPad pads the label and outerPad pads the icon, both 5 by default; withLabelAndActor
	 * derives the gap between them from both.
	 */
	protected float outerPad;

	// builder flags
	protected boolean checkNext;

	public ButtonBuilder(Button.ButtonStyle style, ActorFactory<? extends Label> labelFactory) {
		this.style = style;
		labels = labelFactory;
		labelPad = 5;
		outerPad = 5;
	}

	public ButtonBuilder(Button.ButtonStyle style, Label.LabelStyle labelStyle) {
		this(style, new LabelFactory(labelStyle));
	}

	public ButtonBuilder(Button.ButtonStyle style, ShadowLabel.ShadowStyle shadowStyle) {
		this(style, new ShadowLabelFactory(shadowStyle));
	}

	public ButtonBuilder(Button.ButtonStyle style, BitmapFont font) {
		// The font gets a white LabelStyle and a plain LabelFactory.
		this(style, new Label.LabelStyle(font, Color.WHITE));
	}

	public ButtonBuilder withChecked(boolean checked) {
		checkNext = checked;
		return this;
	}

	public ButtonBuilder checked() {
		return withChecked(true);
	}

	// plain button with custom style

	public IndexedButton build() {
		IndexedButton button = new IndexedButton(currentStyle());
		// Cleared after use so the flag affects one button only; the button itself is not set
		// checked here.
		checkNext = false;
		return button;
	}

	// single actor button

	public IndexedButton wrapActor(Actor actor) {
		IndexedButton button = new IndexedButton(currentStyle());
		// INDEX_ACTOR holds the icon actor and INDEX_LABEL the label, matching the ordering used
		// in withLabelAndActor.
		button.putActor(IndexedButton.INDEX_ACTOR, actor)
			.size(actor.getWidth(), actor.getHeight())
			.pad(outerPad);
		button.pack();
		checkNext = false;
		return button;
	}

	public IndexedButton imageSized(TextureRegion region, float width, float height) {
		Image img = new Image(region);
		img.setSize(width, height);
		return wrapActor(img);
	}

	public IndexedButton imageScaled(TextureRegion region, float scale) {
		// Example: a 32 by 16 region at scale 2 gives a 64 by 32 image.
		return imageSized(region, region.getRegionWidth() * scale, region.getRegionHeight() * scale);
	}

	public IndexedButton image(TextureRegion region) {
		return imageScaled(region, 1);
	}

	// button with label

	public IndexedButton withLabel(String label) {
		IndexedButton button = new IndexedButton(currentStyle());
		// checkNext reaches the label factory and the style, but setChecked is not called, unlike
		// in withLabelAndActor.
		button.putActor(IndexedButton.INDEX_LABEL, labels.create(checkNext, label));
		button.pack();
		checkNext = false;
		return button;
	}

	public IndexedButton withLabelAndActor(String label, Actor actor) {
		IndexedButton button = new IndexedButton(currentStyle());
		// The inner gap is (labelPad + outerPad) / 4 on each side; with the defaults that is 2.5
		// plus 2.5, so 5 between icon and label.
		button.putActor(IndexedButton.INDEX_ACTOR, actor)
			.size(actor.getWidth(), actor.getHeight())
			.pad(outerPad).padRight((labelPad + outerPad) / 4);
		button.putActor(IndexedButton.INDEX_LABEL, labels.create(checkNext, label))
				.pad(labelPad).padLeft((labelPad + outerPad) / 4);
		button.pack();
		// This runs after pack and before the flag is cleared, so the button takes the armed
		// checked state.
		button.setChecked(checkNext);
		checkNext = false;
		return button;
	}

	public IndexedButton labelImageSized(String label, TextureRegion region, float width, float height) {
		Image img = new Image(region);
		img.setSize(width, height);
		return withLabelAndActor(label, img);
	}

	public IndexedButton labelImageScaled(String label, TextureRegion region, float scale) {
		return labelImageSized(label, region, region.getRegionWidth() * scale, region.getRegionHeight() * scale);
	}

	public IndexedButton labelImage(String label, TextureRegion region) {
		return labelImageScaled(label, region, 1);
	}

	// button with custom drawables

	public IndexedButton fromDrawables(Drawable up, Drawable down, Drawable checked) {
		// checkNext is cleared but not read, and the builder's style is not used.
		checkNext = false;
		return new IndexedButton(new Button.ButtonStyle(up, down, checked));
	}

	public IndexedButton fromTwoDrawables(Drawable up, Drawable down) {
		return fromDrawables(up, down, null);
	}

	public IndexedButton fromRegions(TextureRegion... regions) {
		// regions must hold at least one entry, or regions[0] throws; a second and third entry
		// become down and checked, and any further entries are ignored.
		return fromDrawables(
			new TextureRegionDrawable(regions[0]),
			regions.length > 1 ? new TextureRegionDrawable(regions[1]) : null,
			regions.length > 2 ? new TextureRegionDrawable(regions[2]) : null
		);
	}

	// assistant methods

	protected Button.ButtonStyle currentStyle() {
		// A checked build gets its own copy of the style, so editing that button's style leaves
		// the shared one alone.
		return checkNext ? new Button.ButtonStyle(style) : style;
	}
}
