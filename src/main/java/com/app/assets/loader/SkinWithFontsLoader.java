/*
 * Loads a FontSkin through libGDX's AssetManager in its usual phases. getDependencies requires
 * parameters and queues one texture atlas and every font in the parameter map, each font with its
 * own loader parameters. loadAsync does nothing, and loadSync builds the skin from the skin file,
 * the loaded atlas and one loaded font. Both phases derive the atlas path by the same rule, so the
 * lookup in loadSync finds the asset queued earlier.
 */
package com.app.assets.loader;

import com.a.a.a.asset.ResourcePointer;
import com.a.a.a.asset.TrueTypeFont;
import com.a.a.a.t.widget.FontSkin;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

/**
 * <ul>
 * <li>{@link #getDependencies} -collectDependencies</li>
 * <li>{@link #loadAsync} -prepare</li>
 * <li>{@link #loadSync} -createSkin</li>
 * </ul>
 */
public class SkinWithFontsLoader extends AsynchronousAssetLoader<FontSkin, SkinWithFontsLoader.SkinParameter> {
	public SkinWithFontsLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	public void prepare(AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {
		// nothing
	}

	/**
	 * With a null atlasPath, "ui/skin.json" resolves to "ui/skin.atlas". Only the first font that
	 * fonts.values() iterates is passed, so with several fonts the choice follows the map's
	 * iteration order; an empty map makes next() throw NoSuchElementException.
	 */
	public FontSkin createSkin(AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {
		return new FontSkin(
				file,
				manager.get(parameter.atlasPath == null ? file.pathWithoutExtension()+".atlas" : parameter.atlasPath, TextureAtlas.class),
				manager.get(parameter.fonts.values().iterator().next().getResolvedPath(), TrueTypeFont.class)
		);
	}

	public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle file, SkinParameter parameter) {
		// The atlas path and the font list come only from the parameters, so a missing parameter
		// fails here before anything is queued.
		if (parameter == null) {
			throw new RuntimeException("JSkinWithTrueTypeFonts must be load with parameters");
		} else {
			Array<AssetDescriptor> dependencies = new Array();
			String atlasPath = parameter.atlasPath == null ? file.pathWithoutExtension()+".atlas" : parameter.atlasPath;
			dependencies.add(new AssetDescriptor(atlasPath, TextureAtlas.class));
			for (ResourcePointer font : parameter.fonts.values()){
				dependencies.add(new AssetDescriptor(font.getResolvedPath(), TrueTypeFont.class, font.getParameters()));
			}
			return dependencies;
		}
	}
	
	@Override
	public FontSkin loadSync (AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {
		return createSkin(manager, fileName, file, parameter);
	}

	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {
		prepare(manager, fileName, file, parameter);
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, SkinParameter parameter) {
		return collectDependencies(fileName, file, parameter);
	}

	static public class SkinParameter extends AssetLoaderParameters<FontSkin> {
		/**
		 * Null means the atlas sits beside the skin file under the same name with the ".atlas"
		 * extension.
		 */
		public final String atlasPath;
		public final Map<String, ResourcePointer> fonts;

		public SkinParameter(String atlasPath, Map<String, ResourcePointer> fonts) {
			this.atlasPath = atlasPath;
			this.fonts = fonts;
		}
	}
}
