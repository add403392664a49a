package com.a.a.a.asset;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
* BitmapFont subtype used as the asset type for fonts built by FreeTypeFontLoader.
*/
public class TrueTypeFont extends BitmapFont {
	/**
	 * A separate type lets font loading go to FreeTypeFontLoader rather than the bitmap font
	 * loader.
	 */
	public TrueTypeFont(BitmapFontData data, TextureRegion[] pageRegions, boolean integer) {
		super(data, pageRegions, integer);
	}
}
