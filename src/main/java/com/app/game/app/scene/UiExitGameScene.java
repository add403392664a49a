/*
 * Shows a confirm-exit overlay on top of the previous frame, since the constructor turns off
 * screen clearing, with a 70% opaque black backdrop, a title, and the current and best scores. The
 * constructor keeps the current score and the board grid so they can be saved later. create builds
 * a 640x960 stage and puts it first in input handling, then adds the content and the buttons in
 * that order. Exit sets the exitGame flag and routes through back(), which saves and leaves; Nope
 * uses back() to close only this overlay; Restart switches to a fresh UiGameScene.
 */
package com.app.game.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;
import com.app.scene.Scene;
import com.app.game.app.common.C;
import com.app.game.app.common.G;
import com.app.game.app.common.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class UiExitGameScene extends Scene {

	/**
	 * Filled in create() from the loaded bag, so it is null until the resources from
	 * requireResources() are loaded.
	 */
	private R.GameAtlas atlas;

	private Stage stage;

	private int scoreCurrent = 0;

	private Label lableScore;
	private Label bestScore;

	private boolean isBack = false;

	com.app.game.app.hotgirls2048.Number[][] number2048;

	public UiExitGameScene(int scoreCurrent,
			com.app.game.app.hotgirls2048.Number[][] number2048) {
		super();
		G.sceneManager.setClearScreen(false);
		this.scoreCurrent = scoreCurrent;
		this.number2048 = number2048;
	}

	@Override
	public ResourceBag requireResources() {
		ResourceGroup requiredResources = new ResourceGroup();
		requiredResources.add(G.r.atlas);
		requiredResources.add(G.r.font_uvn_60);
		return G.resourceManager.loadGroup(requiredResources);
	}

	@Override
	public void create() {
		atlas = bag.getUserData(G.r.atlas);
		stage = new Stage(640, 960, false);
		// Centring the camera at (320, 480) makes stage coordinates run from (0,0) at the bottom
		// left to (640,960) at the top right, which all of the fixed positions below rely on.
		stage.getCamera().position.set(640 / 2, 960 / 2, 1);
		// Adding the stage first lets its buttons take touches before any other input processor
		// the scene has.
		addInputProcessorFirst(stage);
		createContent();
		createButton();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void update(float dt) {
		stage.act(dt);
	}

	@Override
	public void render() {
		stage.draw();
	}

	/**
	 * Set only by the Exit button. It switches back() from closing the overlay to saving and
	 * quitting.
	 */
	boolean exitGame = false;

	/**
	 * With exitGame set, the method persists the board and score, calls the platform exit, and
	 * returns false. Otherwise it returns true, and the isBack guard makes closeScene run at most
	 * once, even when back is pressed repeatedly.
	 */
	@Override
	public boolean back() {
		if (exitGame) {
			// Save game state and score before exiting
			G.config.saveGame(number2048);
			G.config.setOldScore(scoreCurrent);
			// The config values are set first and then written out, so this call has to come after
			// both setters.
			G.configSaver.save();
			G.flatformNative.onExit();
			return false;
		}
		if (!isBack) {
			isBack = true;
			closeScene();
		}
		return true;
	}

	private void createContent() {

		Image imgBg = new Image(atlas.black);
		imgBg.setSize(640, 960);
		imgBg.setColor(1, 1, 1, 0.7f);
		stage.addActor(imgBg);

		Label label = new Label(G.t.strTileExitGame,
				G.uiFactory.createLabelStype(
						bag.getAs(G.r.font_uvn_60, BitmapFont.class),
						Color.WHITE));

		// Centres the label horizontally. For example, a preferred width of 300 gives x = 320 -
		// 150 = 170.
		label.setPosition(640 / 2 - label.getPrefWidth() / 2, 960 / 2);
		stage.addActor(label);

		// Icon and note text
		Image imgIcon = new Image(atlas.mIcon);
		imgIcon.setPosition(10, 730);
		stage.addActor(imgIcon);

		Label labelNote = new Label(G.t.noteText,
				G.uiFactory.labelstyle22);
		labelNote.setPosition(190, 660);
		labelNote.setColor(Color.GRAY);
		stage.addActor(labelNote);

		// Score
		Label labelTileScore = new Label(G.t.strTileScore
				+ G.config.getTileScoreGame(),
				G.uiFactory.labelstyle12);
		labelTileScore.setPosition(250, 735);
		// Twice the score box width, so the text can run across both score boxes, which start at x
		// 250 and 450.
		labelTileScore.setWidth(atlas.bscore.getRegionWidth() * 2);
		labelTileScore.setColor(Color.GRAY);
		stage.addActor(labelTileScore);

		Image imgBgScore = new Image(atlas.bscore);
		imgBgScore.setColor(C.colorbg[0],
				C.colorbg[1], C.colorbg[2], 1);
		imgBgScore.setPosition(250, 760);
		stage.addActor(imgBgScore);
		Label labelScore = new Label(G.t.strNewScore,
				G.uiFactory.labelstyle22);
		labelScore.setWidth(imgBgScore.getWidth());
		labelScore.setAlignment(Align.center);
		// The heading sits at the vertical middle of the score box and the value 7 px above its
		// bottom, so the heading is in the upper half and the value in the lower half.
		labelScore.setPosition(imgBgScore.getX(),
				imgBgScore.getY() + imgBgScore.getHeight() / 2);
		labelScore.setColor(Color.GRAY);
		stage.addActor(labelScore);

		lableScore = new Label(scoreCurrent + "",
				G.uiFactory.labelstyle22);
		lableScore.setWidth(imgBgScore.getWidth());
		lableScore.setAlignment(Align.center);
		lableScore.setPosition(imgBgScore.getX(),
				imgBgScore.getY() + 7);
		lableScore.setColor(Color.WHITE);
		stage.addActor(lableScore);

		// -------------- Best Score -----------------------------------
		Image imgBgBestScore = new Image(atlas.bscore);
		imgBgBestScore.setPosition(450, 760);
		imgBgBestScore.setColor(C.colorbg[0],
				C.colorbg[1], C.colorbg[2], 1);
		stage.addActor(imgBgBestScore);

		Label labelBestScore = new Label(G.t.strBestScore,
				G.uiFactory.labelstyle22);
		labelBestScore.setWidth(imgBgBestScore.getWidth());
		labelBestScore.setAlignment(Align.center);
		labelBestScore.setPosition(imgBgBestScore.getX(), imgBgBestScore
				.getY() + imgBgBestScore.getHeight() / 2);
		labelBestScore.setColor(Color.GRAY);
		labelBestScore.invalidate();
		stage.addActor(labelBestScore);

		bestScore = new Label(G.config.getScoreGame() + "",
				G.uiFactory.labelstyle22);
		bestScore.setWidth(imgBgBestScore.getWidth());
		bestScore.setAlignment(Align.center);
		bestScore.setPosition(imgBgBestScore.getX(),
				imgBgBestScore.getY() + 7);
		bestScore.setColor(Color.WHITE);
		stage.addActor(bestScore);
	}

	private void createButton() {
		TextButton.TextButtonStyle exitStyle = G.uiFactory.createTextbuttonStyle(
				atlas.NullTextureRegion, atlas.bscore,
				G.uiFactory.labelstyle32.font);

		TextButton exitButton = G.uiFactory.createTextButton(
				"Exit", exitStyle, new Runnable() {

					@Override
					public void run() {
						exitGame = true;
						back();
					}
				});
		// Exit and Nope mirror each other around x = 320 with a 20 px gap on each side. A 100 px
		// wide Exit button starts at 200, and Nope starts at 340, both at y = 280.
		exitButton.setPosition(320 - exitButton.getWidth() - 20, 80 + 200);
		exitButton.setColor(Color.GRAY);
		stage.addActor(exitButton);

		TextButton.TextButtonStyle nopeStyle = G.uiFactory.createTextbuttonStyle(
				atlas.NullTextureRegion, atlas.bscore,
				G.uiFactory.labelstyle32.font);

		TextButton nopeButton = G.uiFactory.createTextButton(
				"Nope", nopeStyle, new Runnable() {

					@Override
					public void run() {
						back();
					}
				});
		nopeButton.setPosition(320 + 20, 80 + 200);
		nopeButton.setColor(Color.GRAY);
		stage.addActor(nopeButton);

		TextButton.TextButtonStyle restartStyle = G.uiFactory.createTextbuttonStyle(
				atlas.NullTextureRegion, atlas.bscore,
				G.uiFactory.labelstyle32.font);

		TextButton restartButton = G.uiFactory.createTextButton(
				"Restart", restartStyle, new Runnable() {

					@Override
					public void run() {
						G.sceneManager
								.goTo(new UiGameScene());
					}
				});
		restartButton.getLabel().setColor(Color.ORANGE);
		restartButton.setPosition(23, 660);
		// The button is shrunk from the score box size, 10 px narrower and 30 px shorter.
		restartButton.setSize(atlas.bscore.getRegionWidth() - 10,
				atlas.bscore.getRegionHeight() - 30);
		stage.addActor(restartButton);
	}
}
