/*
 * Turns lists of resource pointers into bags and drives their loading through one AssetManager.
 * loadBag resolves each pointer's path once, queues an AssetManager load only for the first bag
 * waiting on a pointer, and counts waiting bags as preloads; updateBag then steps AssetManager and
 * hands finished assets to the pointers. releaseBag lowers reference counts, unloading
 * non-persistent assets at zero and parking persistent ones until releaseUnused. A pointer tied to
 * one manager's id rejects count changes from another.
 */
package com.a.a.a.asset;

import com.app.assets.loader.FreeTypeFontLoader;
import com.app.assets.loader.SkinWithFontsLoader;
import com.app.assets.loader.TextureRegionLoader;
import com.a.a.a.filehandle.EncryptedFiles;
import com.a.a.a.t.widget.FontSkin;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ResourceManager implements Disposable {
    private static int nextId = 1;

    /**
     * Ids start at 1, so a pointer whose managerId is 0 is not tied to any manager.
     */
    final int id; // use for resource pointer sharing, get id in this class
    protected final FileHandleResolver resolver;
    protected final FileRedirector redirector;
    protected final AssetManager assetManager;
    /**
     * Bags still loading, in request order; updateBag finishes them front to back.
     */
    private final ArrayList<ResourceBag> bags;
    /**
     * Persistent pointers whose count reached zero, awaiting releaseUnused.
     */
    private final Set<ResourcePointer> pending;

    public ResourceManager(FileHandleResolver resolver, FileRedirector redirector) {
        this.id = nextId++;
        this.resolver = resolver;
        this.redirector = redirector;
        assetManager = new AssetManager(this.resolver);
        assetManager.setLoader(TrueTypeFont.class, new FreeTypeFontLoader(resolver));
        assetManager.setLoader(FontSkin.class, new SkinWithFontsLoader(resolver));

        assetManager.setLoader(TextureRegion.class, new TextureRegionLoader(resolver));
        assetManager.setLoader(TiledMap.class, new TmxMapLoader(resolver));

        bags = new ArrayList<ResourceBag>();
        pending = new HashSet<ResourcePointer>();
    }

    public ResourceManager(FileHandleResolver resolver) {
        this(resolver, null);
    }

    public ResourceManager(byte[] fileConfig, FileRedirector redirector) {
        this(EncryptedFiles.internalResolver(fileConfig), redirector);
    }

    public ResourceManager(byte[] fileConfig) {
        this(fileConfig, null);
    }

    public ResourceManager() {
        this((byte[]) null, null);
    }

    @Override
    public void dispose() {
        assetManager.dispose();
    }

    public ResourceBag loadPointers(ResourcePointer... pointers) {
        if (pointers.length == 0) {
            return loadList(new ArrayList<ResourcePointer>());
        } else {
            ArrayList<ResourcePointer> list = new ArrayList<ResourcePointer>();
            int l = pointers.length;
            for (int i = 0; i < l; i++) {
                list.add(pointers[i]);
            }
            return loadList(list);
        }
    }

    public ResourceBag loadGroup(ResourceGroup group) {
        return loadList(group.pointers);
    }

    public ResourceBag loadList(ArrayList<ResourcePointer> list) {
        return loadBag(null, list);
    }

    public ResourceBag loadGroupInto(ResourceBag bag, ResourceGroup group) {
        return loadBag(bag, group.pointers);
    }

    protected ResourceBag loadBag(ResourceBag bag, ArrayList<ResourcePointer> pointers) {
        // return a ResourceBag by request
        if (bag == null) {
            bag = new ResourceBag(this, pointers);
        } else {
            bag.append(this, pointers);
        }
        int countLoaded = 0;
        String path;
        int l = pointers.size();
        for (int i = 0; i < l; i++) {
            ResourcePointer ptr = pointers.get(i);
            // Already loaded pointers count as references at once; the others count as preloads
            // that finishLoad later turns into references.
            if (ptr.isLoaded()) {
                ptr.incrementRef(this);
                countLoaded++;
            } else {
                if (!ptr.isResolved()) {
                    path = ptr.getPath();
                    if (redirector != null) {
                        FileHandle fileHandle = resolver.resolve(path);
                        FileHandle resolved = redirector.redirect(resolver, fileHandle);
                        if (resolved != null && resolved.exists()) {
                            path = resolved.path();
                            ptr.setResolvedPath(path);
                        }
                    }
                    ptr.setResolved(true);
                }
                // Example: two bags asking for the same unloaded pointer queue one AssetManager
                // load; preloadCount becomes 2 and both count once it finishes.
                if (ptr.getPreloadCount() == 0) { // only load if no previous load, need resolved path
                    assetManager.load(ptr.getResolvedPath(), (Class) ptr.getType(), (AssetLoaderParameters) ptr.getParameters());
                }
                ptr.increasePreload(this);
            }
        }
        // An empty list counts as fully loaded, so its bag is available immediately and never
        // queued.
        if (countLoaded == pointers.size()) {
            bag.available = true;
        } else {
            bag.available = false;
            // Keeps a bag appended to while still loading from being queued twice.
            if (!bags.contains(bag)) {
                bags.add(bag);
            }
        }
        return bag;
    }

    /**
     * Each call advances AssetManager one update step and returns true only when the given bag,
     * and every bag queued before it, has all its pointers loaded; that bag is then dropped from
     * the queue. Throws when nothing is queued.
     */
    boolean updateBag(ResourceBag bag) {
        int l = bags.size();
        if (l == 0) {
            throw new RuntimeException("There is no bag in list to load");
        }
        assetManager.update();
        for (int i = 0; i < l; i++) {
            ResourceBag b = bags.get(i);
            int n = b.pointers.size();
            boolean done = true;
            if (n > 0) {
                for (int j = 0; j < n; j++) {
                    final ResourcePointer ptr = b.pointers.get(j);
                    // ignore if already loaded
                    if (!ptr.isLoaded()) {
                        if (!assetManager.isLoaded(ptr.getResolvedPath())) {
                            done = false;
                            break;
                        }
                        // The pointer turns its preload count into a reference count and runs its
                        // post-processor and converter.
                        ptr.finishLoad(this, assetManager.get(ptr.getResolvedPath()));
                    }
                }
            }
            if (done) {
                if (b == bag) {
                    bags.remove(i);
                    return true;
                }
            } else {
                // bags are finished in order, stop at the first unfinished one
                break;
            }
        }
        return false;
    }

    void releaseBag(ResourceBag bag) {
        int l = bag.pointers.size();
        for (int i = 0; i < l; i++) {
            final ResourcePointer ptr = bag.pointers.get(i);
            ptr.decrementRef(this);
            // Persistent assets stay in AssetManager so a later bag can take them without
            // reloading.
            if (ptr.getRefCount() == 0) {
                if (!ptr.isPersistent()) {
                    unloadPointer(ptr);
                } else {
                    pending.add(ptr);
                }
            }
        }
    }

    /**
     * Pointers referenced again since their release now have a count above zero and are kept; the
     * set is emptied either way. Returns how many were unloaded.
     */
    public int releaseUnused() {
        int count = 0;
        for (ResourcePointer ptr : pending) {
            if (ptr.getRefCount() == 0) {
                count++;
                unloadPointer(ptr);
            }
        }
        pending.clear();
        return count;
    }

    /**
     * A null manager and resource clear the pointer's resource and, with no preloads pending,
     * reset its manager tie to 0, so the next load starts fresh.
     */
    void unloadPointer(ResourcePointer ptr) {
        assetManager.unload(ptr.getResolvedPath());
        ptr.finishLoad(null, null);
    }
}
