package com.app.assets.loader;

import com.a.a.a.asset.TrueTypeFont;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;

public class FreeTypeFontLoader extends AsynchronousAssetLoader<TrueTypeFont, FreeTypeFontLoader.FreeTypeFontParameter>{
    /**
     * Only the part before "::" names the font file, so one font file can be loaded under several
     * asset names with different parameters.
     */
    public final static String SEPARATOR = "::";

    /**
     * Created in loadAsync and released in loadSync; it lives only between the two calls of a
     * single load.
     */
    private FreeTypeFontGenerator generator;

    public FreeTypeFontLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    public void loadGenerator(AssetManager manager, String fileName, FileHandle file, FreeTypeFontParameter parameter) {
        String[] paths = fileName.split(SEPARATOR);
        // Runs off the rendering thread, so only the file is opened here; texture creation waits
        // for loadSync.
        generator = new FreeTypeFontGenerator(resolve(paths[0]));
    }

    public TrueTypeFont generateFont(AssetManager manager, String fileName, FileHandle file, FreeTypeFontParameter parameter){
        // The parameter is checked only here, after the generator has already been created in
        // loadAsync, so the generator is released before the throw.
        if (parameter == null) {
            generator.dispose();
            generator = null;
            throw new RuntimeException("JTrueTypeFont must be load with parameters");
        }
        else {          
            // Glyph bitmaps and their textures are generated on the rendering thread because they
            // create GL textures.
            FreeTypeFontGenerator.FreeTypeBitmapFontData data = generator.generateData(parameter.fontSize, parameter.characters, parameter.flipY);
            TrueTypeFont font = new TrueTypeFont(data, data.getTextureRegions(), parameter.genMipMaps);
            for (TextureRegion r : font.getRegions()) r.getTexture().setFilter(parameter.minFilter, parameter.magFilter);
            // The generator is disposed after each font, so every load opens the file again.
            generator.dispose();
            generator = null;
            return font;
        }
    }

    public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle file, FreeTypeFontParameter parameter){
        // A font has no asset dependencies.
        return null;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, FreeTypeFontParameter parameter) {
        loadGenerator(manager, fileName, file, parameter);
    }

    @Override
    public TrueTypeFont loadSync(AssetManager manager, String fileName, FileHandle file, FreeTypeFontParameter parameter) {
        return generateFont(manager, fileName, file, parameter);
    }

    @Override
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, FreeTypeFontParameter parameter) {
        return collectDependencies(fileName, file, parameter);
    }

    static public class FreeTypeFontParameter extends AssetLoaderParameters<TrueTypeFont> {
        public final int fontSize;
        public final String characters;
        public final boolean flipY;
        public final boolean genMipMaps;
        public final Texture.TextureFilter minFilter, magFilter;
        /** Creates new parameters for a TrueTypeFont.
         * @param fontSize The size passed to the font generator.
         * @param characters The characters that should be rendered by the font.
         * @param flipY Whether the generated font data is flipped.
         * @param genMipMaps Flag passed to the TrueTypeFont constructor.
         * @param minFilter The min-filter set on the font textures.
         * @param magFilter The mag-filter set on the font textures.
         */
        public FreeTypeFontParameter(int fontSize, String characters, boolean flipY, boolean genMipMaps, Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
            this.fontSize = fontSize;
            this.characters = characters;
            this.flipY = flipY;
            this.genMipMaps = genMipMaps;
            this.minFilter = minFilter;
            this.magFilter = magFilter;
        }
    }
}
