/*
 * Loads libGDX assets by path through one AssetManager and keeps each loaded object in a map keyed
 * by its final path. Each request first passes through transformPath, then, when a redirector is
 * set, may switch to a redirected path that exists. loadAsset blocks until the asset is ready,
 * while loadAsync only queues work that update advances and getProgress measures. clear and
 * dispose empty AssetManager and the map together.
 */
package com.a.a.a.asset;

import com.app.assets.loader.FreeTypeFontLoader;
import com.app.assets.loader.SkinWithFontsLoader;
import com.a.a.a.t.widget.FontSkin;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public class AssetCache implements Disposable {
    protected final FileHandleResolver resolver;
    protected final FileRedirector redirector;
    protected final AssetManager assetManager;
    /**
     * Keyed by the resolved path, not the requested name, so two names resolving to one file share
     * an entry.
     */
    protected final HashMap<String, Object> cache;
    protected TextureLoader.TextureParameter textureParameters;
    protected BitmapFontLoader.BitmapFontParameter bitmapFontParameters;
    protected boolean ready;

    public AssetCache(FileHandleResolver resolver, FileRedirector redirector) {
        this.resolver = resolver;
        this.redirector = redirector;
        assetManager = new AssetManager(this.resolver);
        assetManager.setLoader(TrueTypeFont.class, new FreeTypeFontLoader(resolver));
        assetManager.setLoader(FontSkin.class, new SkinWithFontsLoader(resolver));
        cache = new HashMap<String, Object>();

        textureParameters = new TextureLoader.TextureParameter();
        textureParameters.minFilter = Texture.TextureFilter.Linear;
        textureParameters.magFilter = Texture.TextureFilter.Linear;

        bitmapFontParameters = new BitmapFontLoader.BitmapFontParameter();
        bitmapFontParameters.minFilter = Texture.TextureFilter.Linear;
        bitmapFontParameters.maxFilter = Texture.TextureFilter.Linear;

        ready = true;
    }

    public AssetCache(FileHandleResolver resolver) {
        this(resolver, null);
    }

    @Override
    public void dispose() {
        assetManager.dispose();
        cache.clear();
    }

    /**
     * Returns the map entry when present; otherwise queues the asset only if AssetManager lacks
     * it, blocks in finishLoading, and caches what AssetManager returns. The cast is unchecked, so
     * asking for another type than was first cached fails where the caller uses the result.
     */
    public <T> T loadAsset(String asset, Class<T> type) {
        asset = resolvePath(asset);
        Object cached = cache.get(asset);
        if (cached == null) {
            if (!assetManager.isLoaded(asset)) {
                assetManager.load(asset, type, getParameters(asset, type));
                assetManager.finishLoading();
            }
            cached = assetManager.get(asset, type);
            cache.put(asset, cached);
        }
        return (T) cached;
    }

    /**
     * Returns true only when a new load was queued, and puts nothing in the map; a later loadAsset
     * call picks the finished asset up.
     */
    public <T> boolean loadAsync(String asset, Class<T> type) {
        asset = resolvePath(asset);
        if (!cache.containsKey(asset)) {
            if (!assetManager.isLoaded(asset)) {
                assetManager.load(asset, type);
                return true;
            }
        }
        return false;
    }

    /**
     * Example: a redirector mapping "a.png" to an existing "hd/a.png" makes the key "hd/a.png"; a
     * null or non-existent redirected handle keeps the transformed path.
     */
    private String resolvePath(String asset) {
		String path = transformPath(asset);
		if (redirector != null) {
			FileHandle fileHandle = resolver.resolve(path);
			FileHandle resolved = redirector.redirect(resolver, fileHandle);
			if (resolved != null && resolved.exists()) {
				path = resolved.path();
			}
		}
		return path;
	}

    /**
     * Unloads every asset and empties the path cache.
     */
    public void clear() {
        // Both are emptied together so the map never hands out an object AssetManager has already
        // disposed.
        assetManager.clear();
        cache.clear();
    }

    public void update() {
        assetManager.update();
    }

    public float getProgress() {
        return assetManager.getProgress();
    }

    /**
     * Other types get null, leaving their loader's own defaults in force.
     */
    protected <T> AssetLoaderParameters<T> getParameters(String path, Class<T> type) {
        if (type == Texture.class) {
            return (AssetLoaderParameters<T>) textureParameters;
        } else if (type == BitmapFont.class) {
            return (AssetLoaderParameters<T>) bitmapFontParameters;
        }
        return null;
    }

    /**
     * Identity hook for subclasses; its result is what the redirector and the map see.
     */
    protected String transformPath(String name) {
        return name;
    }
}
