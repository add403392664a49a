/*
 * A board tile actor that shows an image from a shared texture array together with a label for its
 * value. A new tile is 2 (index 0) or 4 (index 1). increaseNumber doubles the value, moves to the
 * next texture, records the best tile in G.config and plays a sound. Touch is disabled so the tile
 * ignores input.
 */
package com.app.game.app.hotgirls2048;

import com.app.game.app.common.AudioManager;
import com.app.game.app.common.G;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Number extends Group {

	private int number_id;
	private int point;
	private Image image;
	private Label numberLable;

	private TextureRegion[] textureRegion;

	public Number(float width, float height, TextureRegion[] textureRegion) {

		number_id = G.rand.nextInt(2) + 1;
		point = 0;
		this.textureRegion = textureRegion;
		this.setSize(width, height);
		// Sets the value and texture index before createContent reads them.
		randonNumber();
		createContent();
		this.setTouchable(Touchable.disabled);
	}

	/**
	 * Builds a tile with a given value and texture index, such as one restored from SaveData.
	 * point must be a valid index into textureRegion.
	 */
	public Number(float width, float height, int number_id, int point,
			TextureRegion[] textureRegion) {

		this.number_id = G.rand.nextInt(2) + 1;
		this.point = 0;
		this.textureRegion = textureRegion;
		this.setSize(width, height);
		this.number_id = number_id;
		this.point = point;
		createContent();

		this.setTouchable(Touchable.disabled);
	}

	private void createContent() {
		image = new Image(textureRegion[point]);
		image.setSize(getWidth(), getHeight());
		this.addActor(image);

		numberLable = new Label(number_id + "", G.uiFactory.labelstyle32);
		numberLable.setSize(getWidth(), getHeight() / 3);
		numberLable.setWrap(true);
		numberLable.setAlignment(Align.right, Align.bottom);
		// The label is as wide as the tile, so x is width - (width + 10), which is -10. For a
		// 100-wide tile, the label's right edge sits 10 inside the tile's right edge.
		numberLable.setPosition(getWidth() - (numberLable.getWidth() + 10), 0);
		numberLable.setColor(Color.GRAY);
		this.addActor(numberLable);
		
		
	}

	private void randonNumber() {
		// nextInt(100) gives 0 to 99: values 0 to 89 (90 cases) make a 2, and values 90 to 99 make
		// a 4.
		int rand = G.rand.nextInt(100);
		if (rand<90) {
			number_id = 2;
			point = 0;
		} else {
			number_id = 4;
			point = 1;
		}
	}

	public int increaseNumber() {
		// Example: 8 at index 2 becomes 16 at index 3. Past the last texture the index stays
		// clamped while the value keeps doubling, so higher tiles reuse the last image.
		number_id *= 2;
		point++;
		if (point > textureRegion.length - 1) {
			point = textureRegion.length - 1;
		}
		numberLable.setText(number_id + "");
		image.setDrawable(new TextureRegionDrawable(textureRegion[point]));
		// Raises the stored best tile when this tile passes it.
		if(number_id > G.config.getTileScoreGame())
		{
			G.config.setTileScoreGame(number_id);
		}
		AudioManager.playSound(G.r.soundNum);
		return number_id;
		
	}



	public int getID() {
		return number_id;
	}

	public int getIndex() {
		return point;
	}

}
