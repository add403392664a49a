/*
 * Builds resource pointers for common libGDX asset types with shared loader settings and acts as
 * their post-processor. Textures, texture regions and bitmap fonts get linear filtering, and fonts
 * use integer positions. After a pointer's asset loads, postProcess applies those settings to the
 * textures and fonts inside atlases, fonts and skins, which are created here with no loader
 * parameters. Subclasses call the protected factory methods to declare their resources and can
 * override setupParameters to change the defaults.
 */
package com.a.a.a.asset;

import com.app.assets.loader.FreeTypeFontLoader;
import com.app.assets.loader.SkinWithFontsLoader;
import com.app.assets.loader.TextureRegionLoader;
import com.a.a.a.text.StringUtils;
import com.a.a.a.t.widget.FontSkin;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Map;

public class ResourceParameters implements ResourcePointer.PostProcessor {
    protected TextureLoader.TextureParameter textureParameters;
    protected TextureRegionLoader.TextureRegionParameter textureRegionParameters;
    protected BitmapFontLoader.BitmapFontParameter bitmapFontParameters;
    /**
     * Used in postProcess and copied as the integer flag into each TrueType font parameter.
     */
    protected boolean bitmapFontUseIntegerPostion;

    public ResourceParameters() {
        setupParameters();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers.
     */
    protected void setupParameters() {
        textureParameters = new TextureLoader.TextureParameter();
        textureParameters.minFilter = Texture.TextureFilter.Linear;
        textureParameters.magFilter = Texture.TextureFilter.Linear;

        textureRegionParameters = new TextureRegionLoader.TextureRegionParameter();
        textureRegionParameters.minFilter = Texture.TextureFilter.Linear;
        textureRegionParameters.magFilter = Texture.TextureFilter.Linear;

        bitmapFontParameters = new BitmapFontLoader.BitmapFontParameter();
        bitmapFontParameters.minFilter = Texture.TextureFilter.Linear;
        bitmapFontParameters.maxFilter = Texture.TextureFilter.Linear;

        bitmapFontUseIntegerPostion = true;
    }

    @Override
    public void postProcess(Object obj) {
        // Atlas textures are filtered here because atlas pointers carry no loader parameters.
        if (obj instanceof TextureAtlas) {
            for (Texture texture : ((TextureAtlas) obj).getTextures()) {
                texture.setFilter(textureParameters.minFilter, textureParameters.magFilter);
            }
        } else if (obj instanceof BitmapFont) {
            ((BitmapFont) obj).setUseIntegerPositions(bitmapFontUseIntegerPostion);
        } else if (obj instanceof Skin) {
            Skin skin = (Skin) obj;
            for (Texture texture : skin.getAtlas().getTextures()) {
                texture.setFilter(textureParameters.minFilter, textureParameters.magFilter);
            }
            // A FontSkin's file names no bitmap fonts (its TrueType font answers every font
            // lookup), so a skin may hold none.
            ObjectMap<String, BitmapFont> fonts = skin.getAll(BitmapFont.class);
            if (fonts != null) for (BitmapFont bf : fonts.values()) {
                bf.setUseIntegerPositions(bitmapFontUseIntegerPostion);
                TextureRegion[] regs = bf.getRegions();
                for (TextureRegion reg : regs) {
                    // Font page textures get the bitmap-font filters rather than the texture
                    // filters, though both default to linear.
                    reg.getTexture().setFilter(bitmapFontParameters.minFilter, bitmapFontParameters.maxFilter);
                }
            }
        }
    }

    /**
     * Passes the shared textureParameters object itself, so changing its fields later affects
     * every texture pointer not yet loaded.
     */
    protected ResourcePointer texture(String path, boolean persistent) {
        return new ResourcePointer(Texture.class, path, textureParameters, persistent, this);
    }

    protected ResourcePointer texture(String path) {
        return texture(path, false);
    }

    /**
     * The path is a format pattern given the index: "bg_%d.png" with count 3 gives bg_0.png,
     * bg_1.png and bg_2.png. A count of 0 returns an empty array.
     */
    protected ResourcePointer[] arrayTexture(String path, int count, boolean persistent) {
        ResourcePointer[] pointers = new ResourcePointer[count];
        for (int i = 0; i < count; i++) {
            pointers[i] = texture(String.format(path, i), persistent);
        }
        return pointers;
    }

    protected ResourcePointer textureRegion(String path, boolean persistent) {
        return new ResourcePointer(TextureRegion.class, StringUtils.buildSharedString(path, "::"), textureRegionParameters, persistent, this);
    }

    protected ResourcePointer textureRegion(String path) {
        return textureRegion(path, false);
    }

    private ResourcePointer textureAtlas(String path, boolean persistent, ResourcePointer.Converter converter) {
		return new ResourcePointer(TextureAtlas.class, path, null, persistent, this, converter);
	}

    /**
     * With a class, the converter builds an instance through its TextureAtlas constructor and
     * stores it as the pointer's user data; if reflection fails it prints the trace and yields
     * null, so ResourceBag.getUserData then throws. A null class means no converter.
     */
    protected ResourcePointer textureAtlas(String path, boolean persistent, final Class<?> atlasClass) {
		return textureAtlas(path, persistent, atlasClass == null ? null : new ResourcePointer.Converter() {
			@Override
			public Object convert(Object obj) {
				try {
					return atlasClass.getConstructor(TextureAtlas.class).newInstance((TextureAtlas) obj);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		});
	}

	/**
	 * Flip, integer positioning and filters are copied from the bitmap-font settings at call time,
	 * so later changes to them don't reach this pointer; the size is also built into the path.
	 */
	protected ResourcePointer fontTrueType(String path, int size, String chars, boolean persistent) {
        return new ResourcePointer(TrueTypeFont.class, StringUtils.buildString(path, "::", size),
            new FreeTypeFontLoader.FreeTypeFontParameter(size, chars, bitmapFontParameters.flip, bitmapFontUseIntegerPostion,
                bitmapFontParameters.minFilter, bitmapFontParameters.maxFilter), persistent, this, null);
    }

    protected ResourcePointer fontBitmap(String path, boolean persistent) {
        return new ResourcePointer(BitmapFont.class, path, bitmapFontParameters, persistent, this);
    }

    /**
     * Skins and particles are always non-persistent and load with default parameters.
     */
    protected ResourcePointer skin(String path) {
        return new ResourcePointer(Skin.class, path, null, false, this);
    }

    /**
     * The map of font pointers travels to SkinWithFontsLoader inside the loader parameter.
     */
    protected ResourcePointer skinWithTrueTypeFont(String path, Map<String, ResourcePointer> fontPoiters, boolean persisent) {
        return new ResourcePointer(FontSkin.class, path, new SkinWithFontsLoader.SkinParameter(null, fontPoiters), persisent, this);
    }

    protected ResourcePointer particle(String path) {
        return new ResourcePointer(ParticleEffect.class, path, null, false, this);
    }

    protected ResourcePointer sound(String path, boolean persistent) {
        return new ResourcePointer(Sound.class, path, null, persistent, this);
    }

    protected ResourcePointer MapTMX(String path, boolean persistent) {
        return new ResourcePointer(TiledMap.class, path, null, persistent, this);
    }

}
