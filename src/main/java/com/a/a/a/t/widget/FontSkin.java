/*
 * A Skin built from an atlas and a skin file that answers every BitmapFont lookup with the single
 * TrueTypeFont it was given.
 */
package com.a.a.a.t.widget;

import com.a.a.a.asset.TrueTypeFont;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class FontSkin extends Skin {

    protected TrueTypeFont font;

    public FontSkin(FileHandle skinFile, TextureAtlas atlas, TrueTypeFont ttfFont) {
        super(atlas);
        this.font = ttfFont;
        load(skinFile);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String name, Class<T> type) {
    	// For BitmapFont the name is ignored and the stored font is returned; any other type goes
    	// through Skin's normal named lookup.
    	return (T) ((type == BitmapFont.class) ? this.font : super.get(name, type));
    }
}
