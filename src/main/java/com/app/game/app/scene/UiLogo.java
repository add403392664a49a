/*
 * Shows a logo that grows from nothing to full size at the centre of a 640x960 stage on white.
 * Once a fixed-step timer in update reaches the logo width, it moves on to UiGameScene. create
 * also builds G.uiFactory from fonts listed in requireResources, including the labelstyle12 style
 * that UiMenuScene reads.
 */
package com.app.game.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;
import com.a.a.a.filehandle.EncryptedFiles;
import com.app.scene.Scene;
import com.app.game.app.common.C;
import com.app.game.app.common.G;
import com.app.game.app.common.UIFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UiLogo extends Scene {
	private Stage stage;
	private Texture logo;
	private boolean isGoScen = false;
	private float currentLoadingTime = 0;

	@Override
	public ResourceBag requireResources() {
		ResourceGroup resourceGroup = new ResourceGroup();
		resourceGroup.add(G.r.fontButton);
		resourceGroup.add(G.r.font_uvn_22);
		resourceGroup.add(G.r.font_uvn_34);
		resourceGroup.add(G.r.font_uvn_12);
		ResourceBag resourceBag = G.resourceManager.loadGroup(resourceGroup);
		return resourceBag;
	}

	@Override
	public void create() {
		stage = new Stage(640, 960, false);
		stage.getCamera().position.set(320, 480, 1);
		logo = new Texture(EncryptedFiles.internalWithKey(
				C.RESOURCE_KEY, "data/logo.png"));
		logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image image = new Image(logo);
		// Scale 0 with the origin at the image centre makes the one-second scale action grow the
		// logo outward from its middle.
		image.setScale(0);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.addAction(Actions.scaleTo(1, 1, 1f));
		image.setPosition(320 - image.getWidth() / 2,
				480 - image.getHeight() / 2);
		stage.addActor(image);
		G.uiFactory = new UIFactory(
				bag.getAs(G.r.font_uvn_22, BitmapFont.class),
				bag.getAs(G.r.font_uvn_34, BitmapFont.class),
				G.r.soundClick);
		
		G.uiFactory.labelstyle12=G.uiFactory
				.createLabelStype(bag.getAs(G.r.font_uvn_12,BitmapFont.class), Color.WHITE);
	}

	@Override
	public void focus() {

	}

	@Override
	public void dispose() {
		stage.dispose();
		// The texture was created directly in create rather than read from bag, so it has to be
		// released here.
		logo.dispose();
	}

	@Override
	public void update(float delta) {
		// The timer advances 5 per update whatever delta is, and stops at the logo width, so a
		// 400-pixel-wide logo switches scenes after 80 updates.
		currentLoadingTime += 5f;
		if (currentLoadingTime >= logo.getWidth()) {
			currentLoadingTime = logo.getWidth();
			// isGoScen stops goTo from being called again on each later update once the width has
			// been reached.
			if (!isGoScen) {

				if (G.config.isFirstPlayGame()) {
					G.sceneManager.goTo(new UiGameScene());
				}else {
					G.sceneManager.goTo(new UiGameScene());
				}
				isGoScen = true;
			}
		}
		stage.act(delta);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

}
