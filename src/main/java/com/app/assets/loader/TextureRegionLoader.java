package com.app.assets.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a TextureRegion either from a whole Texture, or from a named region of a
 * TextureAtlas when the file name has the form "atlasPath::regionName".
 * If the atlas has no such region, it throws an exception.
 */
public class TextureRegionLoader extends SynchronousAssetLoader<TextureRegion, TextureRegionLoader.TextureRegionParameter> {
    public final static String SEPARATOR = "::";

    public TextureRegionLoader (FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * These fields carry state from getDependencies to load, so one loader instance handles only
     * one region request at a time.
     */
    private AssetDescriptor<Texture> textureDescriptor;
    private AssetDescriptor<TextureAtlas> atlasDescriptor;
    private String regionName;

    @Override
    public TextureRegion load (AssetManager assetManager, String fileName, FileHandle file, TextureRegionParameter parameter) {
        return loadRegion(assetManager, fileName, file, parameter);
    }

    @Override
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextureRegionParameter parameter) {
        return collectDependencies(fileName, file, parameter);
    }

    public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle file, TextureRegionParameter parameter) {
        Array<AssetDescriptor> deps = new Array();
        // "ui/pack.atlas::button" splits into the atlas path and region name "button"; a name
        // without the separator is treated as a whole texture. Anything after a second separator
        // is ignored.
        String[] parts = fileName.split(SEPARATOR);
        if (parts.length == 1){
            // Only one of the two descriptors is set per request, which is how loadRegion tells
            // the two forms apart.
            textureDescriptor = new AssetDescriptor(resolve(parts[0]), Texture.class, null);
            deps.add(textureDescriptor);
        } else if (parts.length > 1){
            atlasDescriptor = new AssetDescriptor(resolve(parts[0]), TextureAtlas.class, null);
            regionName = parts[1];
            deps.add(atlasDescriptor);
        }
        return deps;
    }

    /**
     * @param file the {@link FileHandle} to get the {@link TextureRegion} from
     * @param parameter parameter to specify the min and mag filters
     */
    public TextureRegion loadRegion(AssetManager manager, String fileName, FileHandle file, TextureRegionParameter parameter) {
        TextureRegion region;

        // Relies on collectDependencies having run for this same file name just before.
        if (textureDescriptor != null){
            region = new TextureRegion( manager.get(textureDescriptor) );
        } else {
            // A missing region fails the load rather than returning null.
            region = manager.get(atlasDescriptor).findRegion(regionName);
            if (region == null) throw new RuntimeException("Texture atlas is loaded but can not found correct region.");
        }
        // The filter is set on the shared texture, so for an atlas region it also affects every
        // other region on that page. Without parameters the texture keeps the filter it has.
        if (parameter != null) region.getTexture().setFilter(parameter.minFilter, parameter.magFilter);

        // Clearing the fields keeps a stale descriptor from leaking into the next request.
        textureDescriptor = null;
        atlasDescriptor = null;
        regionName = null;
        return region;
    }

    static public class TextureRegionParameter extends AssetLoaderParameters<TextureRegion> {
        /** the min filter to apply to the {@link Texture} **/
        public TextureFilter minFilter;
        /** the mag filter to apply to the {@link Texture} **/
        public TextureFilter magFilter;

        /** Construct a new TextureRegionParameter
         * @param minFilter the minFilter
         * @param magFilter the magFilter */
        public TextureRegionParameter (TextureFilter minFilter, TextureFilter magFilter) {
            this.minFilter = minFilter;
            this.magFilter = magFilter;
        }

        /** Construct a new TextureRegionParameter
         * @param textureFilter the texture filter to apply */
        public TextureRegionParameter (TextureFilter textureFilter) {
            this(textureFilter, textureFilter);
        }

        /** Construct a new TextureRegionParameter
         * using Nearest for both filters. */
        public TextureRegionParameter () {
            // Nearest is the default for both min and mag filters.
            this(TextureFilter.Nearest);
        }
    }
}
