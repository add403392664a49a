/*
 * Shows a game-over overlay on top of the last frame of play, with the final score in a sentence,
 * the current and best scores, and buttons to replay, rate, see more games, or share. The
 * constructor also shows a full-screen ad and flips the static C.showAds flag, so consecutive game
 * overs alternate between the two ad providers. create builds a 640x960 stage that takes input
 * first, adds content and then buttons, and posts the tile score to the platform. back() returns
 * true without closing the scene, so the only ways out are the buttons, which mostly start a new
 * UiGameScene.
 */
package com.app.game.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;
import com.app.scene.Scene;
import com.app.game.app.common.C;
import com.app.game.app.common.G;
import com.app.game.app.common.MyFb;
import com.app.game.app.common.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class UiGameOverScene extends Scene {

	private R.GameAtlas atlas;

	private Stage stage;

	private int scoreCurrent = 0;

	private Label lableScore;
	private Label bestScore;

	public UiGameOverScene(int scoreCurrent) {
		super();
		G.sceneManager.setClearScreen(false);
		this.scoreCurrent = scoreCurrent;

		// The flag is read and then inverted. If it is true, this game over uses the first
		// provider and sets it false, so the next game over uses the second and sets it back to
		// true.
		if(C.showAds){
			C.showAds = false;
			G.flatformNative.showFullScreen(C.ADS.ADMOB, true);
		}else {
			C.showAds = true;
			G.flatformNative.showFullScreen(C.ADS.STARTAPP, true);
		}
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
		stage.getCamera().position.set(640 / 2, 960 / 2, 1);
		addInputProcessorFirst(stage);
		createContent();
		createButton();

		// The tile score read from config is posted here, after the UI is built, not the
		// scoreCurrent value passed in.
		G.flatformNative.postScore(G.config.getTileScoreGame());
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
	 * Unlike the exit overlay, this neither closes the scene nor sets any state, so a back press
	 * leaves the game-over screen in place.
	 */
	@Override
	public boolean back() {
		return true;
	}

	private void createContent() {

		Image imgBg = new Image(atlas.black);
		imgBg.setSize(640, 960);
		imgBg.setColor(1, 1, 1, 0.7f);
		stage.addActor(imgBg);

		Label label = new Label(G.t.strTileGameOver,
				G.uiFactory.createLabelStype(
						bag.getAs(G.r.font_uvn_60, BitmapFont.class),
						Color.WHITE));

		label.setPosition(640 / 2 - label.getPrefWidth() / 2, 960 / 2);
		stage.addActor(label);

		// Builds the sentence by wrapping the numeric score in the prefix and suffix strings.
		Label labelYourScore = new Label(G.t.strBeforeScore + scoreCurrent
				+ G.t.strAffterScore, G.uiFactory.labelstyle22);


		// Centred at x = 320 - prefWidth/2, below the title, which sits at y = 480.
		labelYourScore.setPosition(640 / 2 - labelYourScore.getPrefWidth()
				/ 2, 430);
		stage.addActor(labelYourScore);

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
		// This smaller-font style is shared by the Rate, MoreGame and share buttons.
		TextButton.TextButtonStyle rateStyle = G.uiFactory.createTextbuttonStyle(
				atlas.NullTextureRegion, atlas.bscore,
				G.uiFactory.labelstyle22.font);

		TextButton.TextButtonStyle tryAgainStyle = G.uiFactory
				.createTextbuttonStyle(atlas.NullTextureRegion, atlas.bscore,
						G.uiFactory.labelstyle32.font);

		TextButton tryAgainButton = G.uiFactory.createTextButton(
				"Try Again", tryAgainStyle, new Runnable() {

					@Override
					public void run() {
						G.sceneManager
								.goTo(new UiGameScene());
					}
				});
		// Centred horizontally, unlike the exit overlay's pair, because Try Again stands alone on
		// its row.
		tryAgainButton.setPosition(320 - tryAgainButton.getWidth() / 2, 80 + 200);
		tryAgainButton.setColor(Color.GRAY);
		stage.addActor(tryAgainButton);

		TextButton rateButton = G.uiFactory.createTextButton(
				"Rate", rateStyle, new Runnable() {
					@Override
					public void run() {
						G.flatformNative
								.openBrow("market://details?id=com.app.game.app.hotgirls2048");
					}
				});
		// Its right edge is kept 20 px from the right side of the screen.
		rateButton.setPosition(640 - (rateButton.getWidth() + 20), 80);
		rateButton.setColor(Color.GRAY);
		stage.addActor(rateButton);

		TextButton moreButton = G.uiFactory.createTextButton(
				"MoreGame", rateStyle, new Runnable() {
					@Override
					public void run() {
						G.flatformNative
								.openBrow("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
					}
				});
		// Centred and then shifted 40 px right, on the same row (y = 80) as the Rate and share
		// buttons.
		moreButton.setPosition(320 - moreButton.getWidth() / 2 + 40, 80);
		moreButton.setColor(Color.GRAY);
		stage.addActor(moreButton);

		TextButton facebookButton = G.uiFactory.createTextButton(
				"Share FaceBook", rateStyle, new Runnable() {

					@Override
					public void run() {
						// When not logged in, the profile request runs first, and publishing
						// happens only inside its callback, after the flag is set. This way a
						// share never starts before the request has finished.
						if(!G.config.loggedInFacebook){
							MyFb.requestMe(G.codeExecutor, new Runnable(){
								@Override
								public void run() {
									if(!G.config.loggedInFacebook){
										// Setting the flag makes later presses take the direct
										// publish path below.
										G.config.loggedInFacebook = true;
									}
									MyFb.publish(G.codeExecutor, new Runnable(){
										@Override
										public void run() {
											G.flatformNative.showBackgroundMessage(G.t.sms_share_facebook_success);
										}});
								}});
						} else{
							// Already logged in, so the post goes out at once and the success
							// message is shown from the publish callback.
							MyFb.publish(G.codeExecutor, new Runnable(){
								@Override
								public void run() {
									G.flatformNative.showBackgroundMessage(G.t.sms_share_facebook_success);
								}});
						}
					}
				});
		facebookButton.setPosition(60, 80);
		facebookButton.setColor(Color.GRAY);
		stage.addActor(facebookButton);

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
		// Same size as the exit overlay's Restart button: the score box region, 10 px narrower and
		// 30 px shorter.
		restartButton.setSize(atlas.bscore.getRegionWidth() - 10,
				atlas.bscore.getRegionHeight() - 30);
		stage.addActor(restartButton);
	}
}
