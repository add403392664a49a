/*
 * Builds an overlay menu on a 640x960 stage with score and best-score panels, a column of text
 * buttons and a separate Restart button. The constructor takes the two scores to show and counts
 * each construction in C.curentshow. create checks that count to decide whether to request a
 * full-screen ad, then resets it. requireResources lists the atlas and a font that create and
 * createButton read back from bag. Closing runs through back, which Resume also calls, so
 * closeScene is reached only once.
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

public class UiMenuScene extends Scene {
	private int scoreCurrent = 0;
	private int bestScoew = 0;
	private R.GameAtlas atlas;
	private Stage stage;
	private Label lableScore, bestScore;
	/**
	 * Set on the first back call so closeScene runs at most once, even if Resume is tapped and
	 * back is also pressed.
	 */
	private boolean isBack = false;

	public UiMenuScene(int scoreCurrent, int bestScoew) {

		G.sceneManager.setSnapshotsEnabled(false);
		this.scoreCurrent = scoreCurrent;
		this.bestScoew = bestScoew;
		// Each new menu adds one here; create resets it to 0 once it reaches 3.
		C.curentshow++;
	}

	@Override
	public ResourceBag requireResources() {
		ResourceGroup resourceGroup = new ResourceGroup();
		resourceGroup.add(G.r.atlas);
		resourceGroup.add(G.r.font_uvn_34);
		ResourceBag resourceBag = G.resourceManager.loadGroup(resourceGroup);
		return resourceBag;
	}

	@Override
	public void create() {
		atlas = bag.getUserData(G.r.atlas);
		stage = new Stage(640, 960, false);
		stage.getCamera().position.set(320, 480, 1);
		addInputProcessorFirst(stage);
		// Content is added before the buttons, and a stage draws actors in the order they were
		// added, so the buttons sit above the translucent backdrop.
		createContent();
		createButton();

		// every third showing alternates between the two ad networks
		if(C.showAds && C.curentshow>=3){
			C.showAds=false;
			G.flatformNative.showFullScreen(C.ADS.ADMOB,true);
			C.curentshow=0;
			
		}else if(C.curentshow>=3){
			C.showAds=true;
			G.flatformNative.showFullScreen(C.ADS.STARTAPP,true);
			C.curentshow=0;

		} 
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
		if (!isBack) {
			isBack = true;
			closeScene();
		}
		// Returns true on every call, including repeats after the scene is already closing.
		return true;
	}

	private void createContent() {

		// Drawn at 70% alpha, so this layer covers the whole stage without being opaque.
		Image black = new Image(atlas.black);
		black.setSize(640, 960);
		black.setColor(1, 1, 1, 0.7f);
		stage.addActor(black);

		Image logo = new Image(atlas.mIcon);
		logo.setPosition(10, 730);
		stage.addActor(logo);

		Label labelNote = new Label(G.t.noteText,
				G.uiFactory.labelstyle22);
		labelNote.setPosition(190, 660);
		labelNote.setColor(Color.GRAY);
		stage.addActor(labelNote);
		final Label tilescore = new Label(G.t.strTileScore
				+ G.config.getTileScoreGame(),
				G.uiFactory.labelstyle12);
		tilescore
				.setPosition(250, 735);
		// Twice the panel width; with a 200-pixel panel the label runs from x 250 to 650.
		tilescore.setWidth(atlas.bscore.getRegionWidth()*2);
		tilescore.setColor(Color.GRAY);
		stage.addActor(tilescore);
		Image scoreBg = new Image(atlas.bscore);
		scoreBg.setColor(C.colorbg[0],C.colorbg[1],C.colorbg[2], 1);
		scoreBg.setPosition(250, 760);
		stage.addActor(scoreBg);

		Label lableNewScore = new Label(G.t.strNewScore,
				G.uiFactory.labelstyle22);
		// Each caption and value label takes the panel's width and centres its text, so the text
		// stays centred over the panel whatever its length.
		lableNewScore.setWidth(scoreBg.getWidth());
		// center alignment
		lableNewScore.setAlignment(Align.center);
		// Captions sit at the panel's vertical middle and values 7 above its bottom: for a
		// 100-high panel at y 760, the caption is at 810 and the value at 767.
		lableNewScore.setPosition(scoreBg.getX(),
				scoreBg.getY() + scoreBg.getHeight() / 2);
		lableNewScore.setColor(Color.GRAY);
		stage.addActor(lableNewScore);

		lableScore = new Label("" + scoreCurrent,
				G.uiFactory.labelstyle22);
		lableScore.setWidth(scoreBg.getWidth());
		lableScore.setAlignment(Align.center);
		lableScore.setPosition(scoreBg.getX(), scoreBg.getY() + 7f);
		lableScore.setColor(Color.WHITE);
		stage.addActor(lableScore);

		Image bestScoreBg = new Image(atlas.bscore);
		bestScoreBg.setPosition(450, 760);
		bestScoreBg.setColor(C.colorbg[0],C.colorbg[1],C.colorbg[2], 1);
		stage.addActor(bestScoreBg);

		Label lableBest = new Label(G.t.strBestScore,
				G.uiFactory.labelstyle22);
		lableBest.setWidth(bestScoreBg.getWidth());
		lableBest.setAlignment(Align.center);
		lableBest.setPosition(bestScoreBg.getX(), bestScoreBg.getY()
				+ bestScoreBg.getHeight() / 2);
		lableBest.setColor(Color.GRAY);
		lableBest.invalidate();
		stage.addActor(lableBest);

		bestScore = new Label("" + bestScoew, G.uiFactory.labelstyle22);
		bestScore.setWidth(bestScoreBg.getWidth());
		bestScore.setAlignment(Align.center);
		bestScore.setPosition(bestScoreBg.getX(),
				bestScoreBg.getY() + 7f);
		bestScore.setColor(Color.WHITE);
		stage.addActor(bestScore);
	}

	private void createButton() {

		TextButton.TextButtonStyle textButtonStyle = G.uiFactory
				.createTextbuttonStyle(atlas.NullTextureRegion,
						atlas.bscore,
						bag.getAs(G.r.font_uvn_34, BitmapFont.class));
		// Buttons stack downward from y 580, each placed at the previous one's y minus its own
		// height, so with 80-high buttons the six land at 580, 500, 420, 340, 260 and 180.
		final float startY=580f;
		float currentY =startY;
		TextButton buttonboard = G.uiFactory.createTextButton(
				"Leaderboard", textButtonStyle, new Runnable() {

					@Override
					public void run() {
						G.flatformNative.showLeaderBoard();
					}
				});

		buttonboard.setPosition(
				320 - buttonboard.getWidth() / 2, currentY);
		buttonboard.setColor(Color.GRAY);
		stage.addActor(buttonboard);
		currentY = buttonboard.getY();
		
		//setting
		TextButton buttonSetting = G.uiFactory.createTextButton(
				"Setting", textButtonStyle, new Runnable() {

					@Override
					public void run() {
						G.sceneManager.goToOnTop(new UiSettingScene());
					}
				});

		buttonSetting.setPosition(
				320 - buttonSetting.getWidth() / 2, currentY - buttonSetting.getHeight());
		buttonSetting.setColor(Color.GRAY);
		stage.addActor(buttonSetting);
		currentY = buttonSetting.getY();
		//End Setting
		
		TextButton buttonRate = G.uiFactory.createTextButton(
				"Rate", textButtonStyle, new Runnable() {

					@Override
					public void run() {
						G.flatformNative.openBrow("market://details?id=com.example.app");
					}
				});

		buttonRate.setPosition(
				320 - buttonRate.getWidth() / 2, currentY - buttonRate.getHeight());
		buttonRate.setColor(Color.GRAY);
		stage.addActor(buttonRate);
		currentY = buttonRate.getY();


		
		TextButton buttonMoreGame = G.uiFactory.createTextButton(
				"MoreGame", textButtonStyle, new Runnable() {

					@Override
					public void run() {
						G.flatformNative
						.openBrow("https://play.google.com/store/apps/developer?id=ExampleStudio");
					}
				});

		buttonMoreGame.setPosition(
				320 - buttonMoreGame.getWidth() / 2, currentY - buttonMoreGame.getHeight());
		buttonMoreGame.setColor(Color.GRAY);
		stage.addActor(buttonMoreGame);
		currentY = buttonMoreGame.getY();

		
		
		TextButton buttonShare = G.uiFactory.createTextButton(
				"Share FaceBook", textButtonStyle, new Runnable() {

					@Override
					public void run() {
						// The message is built with String.format, which puts the current tile
						// score from G.config in place of %d.
						G.flatformNative.fbPublish("Hot Girls 2048 Puzzle", "Hot Girl 2048 Puzzle", String.format("I have play Hot Girl 2048 Puzzle and have %d Tiles .How about you ?", G.config.getTileScoreGame()), "https://play.google.com/store/apps/developer?id=ExampleStudio", "https://cdn.example/icon.png", null);
					}
				});

		buttonShare.setPosition(
				320 - buttonShare.getWidth() / 2, currentY - buttonShare.getHeight());
		buttonShare.setColor(Color.GRAY);
		stage.addActor(buttonShare);
		currentY = buttonShare.getY();
		
		
		
		TextButton buttonResume = G.uiFactory.createTextButton(
				"Resume", textButtonStyle, new Runnable() {

					@Override
					public void run() {
						// Goes through back so that Resume shares the isBack guard.
						UiMenuScene.this.back();
					}
				});

		buttonResume.setPosition(
				320 - buttonResume.getWidth() / 2, currentY
				- buttonResume.getHeight());
		buttonResume.setColor(Color.GRAY);
		stage.addActor(buttonResume);
		currentY = buttonResume.getY();

		// Restart has its own style built on labelstyle32's font and is placed at fixed
		// coordinates, outside the stacked column.
		TextButton buttonRestart = G.uiFactory.createTextButton("Restart",
				G.uiFactory.createTextbuttonStyle(
						atlas.NullTextureRegion, atlas.bscore,
						G.uiFactory.labelstyle32.font),
				new Runnable() {

					@Override
					public void run() {
						// Uses goTo with a new UiGameScene, where Setting uses goToOnTop.
						G.sceneManager.goTo(new UiGameScene());
					}
				});
		buttonRestart.getLabel().setColor(Color.ORANGE);
		buttonRestart.setPosition(23, 660);
		// Sized 10 narrower and 30 shorter than the score panel region.
		buttonRestart.setSize(atlas.bscore.getRegionWidth()-10, atlas.bscore.getRegionHeight()-30);
		stage.addActor(buttonRestart);
		
	
	}

}
