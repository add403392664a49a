/*
 * Tests ResourceManager, ResourceBag, ResourcePointer and AssetCache, using a Res asset that is
 * loaded synchronously by path. Pointers count the bags that hold them. A non-persistent resource
 * is disposed when the last bag holding it is disposed, and a persistent one stays until
 * releaseUnused finds it unreferenced. Other tests check the exact errors bags raise, redirection
 * into a vn subfolder by ResourceRedirector, and an AssetCache that keeps its assets until
 * cleared.
 */
package com.a.a.a.asset;

import static org.junit.Assert.*;

import com.app.game.app.common.ResourceRedirector;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Bags, pointers and the asset cache over an in-memory asset type, no natives needed. */
public class ResourceManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The in-memory asset: the path it was loaded from. */
    public static class Res implements Disposable {
        public final String path;
        /**
         * Set by dispose, so a test can see when the manager unloaded the asset.
         */
        boolean disposed;

        Res(String path) { this.path = path; }

        public void dispose() { disposed = true; }
    }

    /**
     * Resolves a name to a handle on that exact path. The Res loader never reads the file, so only
     * the redirect test needs real files.
     */
    static final FileHandleResolver FILES = name -> new FileHandle(name);

    static void addLoader(AssetManager manager) {
        // The loader makes a Res from the handle's path and declares no dependencies; tests read
        // the path back to see which file a pointer resolved to.
        manager.setLoader(Res.class, new SynchronousAssetLoader<Res, AssetLoaderParameters<Res>>(FILES) {
            public Res load(AssetManager m, String name, FileHandle file, AssetLoaderParameters<Res> p) {
                return new Res(file.path());
            }

            public Array<AssetDescriptor> getDependencies(String name, FileHandle file, AssetLoaderParameters<Res> p) {
                return null;
            }
        });
    }

    /**
     * Registers the Res loader on the manager's inner AssetManager before anything is loaded; the
     * redirector may be null.
     */
    public static ResourceManager manager(FileRedirector redirector) {
        ResourceManager rm = new ResourceManager(FILES, redirector);
        addLoader(rm.assetManager);
        return rm;
    }

    @Test
    public void bagsShareCountedPointersAndUnloadOnLastRelease() {
        ResourceManager rm = manager(null);
        ResourcePointer shared = new ResourcePointer(Res.class, "a", false);
        ResourcePointer own = new ResourcePointer(Res.class, "b", false);
        // Pointer a is in both bags, so its count reaches 2, while b is held by the first bag
        // alone.
        ResourceBag first = rm.loadPointers(shared, own);
        ResourceBag second = rm.loadPointers(shared);
        // Loading is asynchronous, so the first bag is not ready until await.
        assertFalse(first.checkReady());
        first.await();
        second.await();
        Res a = first.get(shared);
        Res b = first.get(own);
        assertSame(a, second.get(shared));
        assertEquals(2, shared.getRefCount());

        // Disposing the first bag drops b's only reference and disposes it, while a is still held
        // by the second bag and stays loaded.
        first.dispose();
        assertTrue(b.disposed);
        assertFalse(own.isLoaded());
        assertSame(a, second.get(shared));
        second.dispose();
        assertTrue(a.disposed);
        assertFalse(shared.isLoaded());
    }

    @Test
    public void persistentPointersStayUntilReleaseUnused() {
        ResourceManager rm = manager(null);
        // The third argument true makes the pointer persistent.
        ResourcePointer kept = new ResourcePointer(Res.class, "k", true);
        ResourceBag first = rm.loadPointers(kept);
        first.await();
        Res k = first.get(kept);
        // A persistent pointer stays loaded with no bag holding it, so a new bag is ready at once
        // and returns the same instance.
        first.dispose();
        assertTrue(kept.isLoaded());
        ResourceBag again = rm.loadPointers(kept);
        assertTrue(again.checkReady());
        assertSame(k, again.get(kept));
        // releaseUnused returns how many resources it unloaded: 0 while a bag still holds kept, 1
        // once the last bag is gone.
        assertEquals(0, rm.releaseUnused());
        again.dispose();
        assertFalse(k.disposed);
        assertEquals(1, rm.releaseUnused());
        assertTrue(k.disposed);
        assertFalse(kept.isLoaded());
    }

    @Test
    public void bagsGiveOnlyTheirOwnLoadedPointersAndUserData() {
        ResourceManager rm = manager(null);
        ResourcePointer plain = new ResourcePointer(Res.class, "p", false);
        // The last argument converts the loaded asset into user data, giving "user c" for path c.
        ResourcePointer converted = new ResourcePointer(Res.class, "c", null, false, null, r -> "user " + ((Res) r).path);
        ResourceBag bag = rm.loadPointers(plain, converted);
        // Messages are compared exactly, so their spelling must stay as the bags raise it. Before
        // await, get is refused.
        assertFails("Bag is not available", () -> bag.get(plain));
        bag.await();
        assertEquals("user c", bag.getUserData(converted));
        assertFails("Resource pointer does not contains user data.", () -> bag.getUserData(plain));
        // A bag hands out only the pointers it was given, and a pointer already managed by one
        // manager cannot be loaded by another.
        assertFails("Can not get resource that not added to bag", () -> rm.loadPointers().get(plain));
        assertFails("Diferent resource managers try to modify 1 resource pointer", () -> manager(null).loadPointers(plain));
    }

    /**
     * Passes only when the code throws a runtime exception with exactly this message.
     */
    private static void assertFails(String message, Runnable code) {
        try {
            code.run();
            fail("no error, expected: " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void redirectsToAnExistingFileInTheVnFolder() throws Exception {
        // Folder fn holds vn/f.txt, but there is no vn/g.txt.
        File dir = tmp.newFolder("fn");
        new File(dir, "vn").mkdir();
        new File(dir, "vn/f.txt").createNewFile();
        String f = dir.getPath() + "/f.txt", g = dir.getPath() + "/g.txt";
        ResourceManager rm = manager(new ResourceRedirector());
        ResourcePointer pf = new ResourcePointer(Res.class, f, false);
        ResourcePointer pg = new ResourcePointer(Res.class, g, false);
        // f is redirected to vn/f.txt because that file exists, while g keeps its own path.
        ResourceBag bag = rm.loadPointers(pf, pg);
        bag.await();
        assertEquals(dir.getPath() + "/vn/f.txt", bag.<Res>get(pf).path);
        assertEquals(g, bag.<Res>get(pg).path);

        // AssetCache given the same redirector resolves f the same way.
        AssetCache cache = new AssetCache(FILES, new ResourceRedirector());
        addLoader(cache.assetManager);
        assertEquals(dir.getPath() + "/vn/f.txt", cache.loadAsset(f, Res.class).path);
    }

    @Test
    public void assetCacheKeepsAssetsUntilCleared() {
        AssetCache cache = new AssetCache(FILES);
        addLoader(cache.assetManager);
        Res a = cache.loadAsset("a", Res.class);
        assertSame(a, cache.loadAsset("a", Res.class));
        // loadAsync returns true when it queues a load and false once the asset is already loaded.
        assertTrue(cache.loadAsync("b", Res.class));
        while (cache.getProgress() < 1f) cache.update();
        assertFalse(cache.loadAsync("b", Res.class));
        assertEquals("b", cache.loadAsset("b", Res.class).path);

        // clear disposes the cached assets, so loading a again makes a new instance.
        cache.clear();
        assertTrue(a.disposed);
        Res again = cache.loadAsset("a", Res.class);
        assertNotSame(a, again);
        assertFalse(again.disposed);
    }
}
