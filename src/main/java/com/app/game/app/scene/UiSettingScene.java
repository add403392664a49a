/*
 * Shows a settings screen on a 640x960 stage with a title and a column of three buttons: a sound
 * toggle, a music toggle and back. Each toggle flips its flag in G.config and relabels itself. Its
 * first label comes from the stored flag, so it matches the setting on opening. Back runs
 * closeScene once through the isBack guard.
 */
package com.app.game.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;
import com.app.scene.Scene;
import com.app.game.app.common.G;
import com.app.game.app.common.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class UiSettingScene extends Scene {
	private Stage stage;
	private R.GameAtlas atlas;
	/**
	 * Fields rather than locals so each button's click handler can refer to its own button, which
	 * a local still being initialised in the same statement could not.
	 */
	private TextButton buttonSound, buttonMusic;
	private boolean isBack = false;

	public UiSettingScene() {
		G.sceneManager.setSnapshotsEnabled(false);
	}

	@Override
	public ResourceBag requireResources() {
		ResourceGroup resourceGroup = new ResourceGroup();
		resourceGroup.add(G.r.atlas);
		resourceGroup.add(G.r.font_uvn_60);
		resourceGroup.add(G.r.font_uvn_34);
		return G.resourceManager.loadGroup(resourceGroup);
	}

	@Override
	public void create() {
		atlas = bag.getUserData(G.r.atlas);
		stage = new Stage(640, 960, false);
		stage.getCamera().position.set(320, 480, 1);
		addInputProcessorFirst(stage);
		createContent();
		createButton();
		
	
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public boolean back() {
		// isBack makes any second back call, whether from the back button or elsewhere, skip
		// closeScene.
		if (!isBack) {
			isBack = true;
			closeScene();
		}
		return true;
	}

	private void createContent() {
		// The white region, tinted dark gray and stretched over the whole stage, gives an opaque
		// background.
		Image bg = new Image(atlas.white);
		bg.setSize(640, 960);
		bg.setColor(Color.DARK_GRAY);
		stage.addActor(bg);

		Label title = new Label(G.t.strTitleSetting,
				G.uiFactory.createLabelStype(bag.getAs(
						G.r.font_uvn_60, BitmapFont.class),
						Color.WHITE));
		// Centred horizontally using the label's preferred width: a 200-wide title starts at x
		// 220.
		title.setPosition(320 - title.getPrefWidth() / 2, 660);

		stage.addActor(title);

	}

	private void createButton() {
		TextButton.TextButtonStyle textButtonStyle = G.uiFactory
				.createTextbuttonStyle(atlas.NullTextureRegion, atlas.bscore,
						bag.getAs(G.r.font_uvn_34, BitmapFont.class));

		// Sound sits at y 480, and music and back are each placed one own-height below the button
		// before, so with 80-high buttons they land at 480, 400 and 320.
		float currentY = 480;
		buttonSound = G.uiFactory.createTextButton(
				G.t.strSoundOn, textButtonStyle, new Runnable() {
					@Override
					public void run() {
						if (G.config.isSoundEnable()) {
							G.config.setSoundEnable(false);
							buttonSound.getLabel().setText(
									G.t.strSoundOff);
						} else {
							G.config.setSoundEnable(true);
							buttonSound.getLabel().setText(
									G.t.strSoundOn);
						}
					}
				});
		buttonSound.setPosition(
				320 - buttonSound.getWidth() / 2, currentY);
		buttonSound.setColor(Color.GRAY);
		stage.addActor(buttonSound);
		currentY = buttonSound.getY();
		buttonSound.getLabel().setColor(Color.ORANGE);
		// Labels start with the On text and switch to Off here when the stored flag is false, so
		// the text matches the setting before any click.
		if (!G.config.isSoundEnable()) {
			buttonSound.getLabel().setText(G.t.strSoundOff);
		}
		buttonMusic = G.uiFactory.createTextButton(
				G.t.strMusicOn, textButtonStyle, new Runnable() {

					@Override
					public void run() {
						if (G.config.isMusicEnable()) {
							G.config.setMusicEnable(false);
							buttonMusic.getLabel().setText(
									G.t.strMusicOff);
						} else {
							G.config.setMusicEnable(true);
							buttonMusic.getLabel().setText(
									G.t.strMusicOn);
						}
					}
				});
		buttonMusic.setPosition(
				320 - buttonMusic.getWidth() / 2, currentY
						- buttonMusic.getHeight());
		buttonMusic.setColor(Color.GRAY);
		stage.addActor(buttonMusic);
		currentY = buttonMusic.getY();
		buttonMusic.getLabel().setColor(Color.ORANGE);
		if (!G.config.isMusicEnable()) {
			buttonMusic.getLabel().setText(G.t.strMusicOff);
		}

		TextButton buttonBackHome = G.uiFactory.createTextButton(
				G.t.strButtonBack, textButtonStyle, new Runnable() {
					@Override
					public void run() {
						UiSettingScene.this.back();
					}
				});
		buttonBackHome.setPosition(
				320 - buttonBackHome.getWidth() / 2,
				currentY - buttonBackHome.getHeight());
		buttonBackHome.setColor(Color.GRAY);
		stage.addActor(buttonBackHome);
		buttonBackHome.getLabel().setColor(Color.ORANGE);
	}

}
