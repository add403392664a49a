/*
 * Describes one asset to load and tracks its loaded object and how many bags use it. A pointer
 * moves from unresolved to resolved, collects preloads while its asset loads, and in finishLoad
 * converts them into references, post-processes the asset and optionally derives user data from
 * it. It is tied to a single ResourceManager by id, and each count change checks that tie.
 */
package com.a.a.a.asset;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class ResourcePointer {
    /**
     * Sum of reference counts over all pointers, kept in step by finishLoad, incrementRef and
     * decrementRef.
     */
    protected static int totalRefCount = 0;

    public static int getTotalRefCount() {
        return totalRefCount;
    }

    /**
     * Last bag that confirmed this pointer belongs to it; 0 matches no bag since bag ids start at
     * 1.
     */
    private int ownerId;

    private final Class<?> type;
    private final String path;
    private final AssetLoaderParameters<?> parameters;
    private final boolean persistent;
    private final PostProcessor postProcessor;
    private final Converter converter;
    private boolean resolved;
    private String resolvedPath;
    /**
     * Bags waiting on the asset while it loads; it is zero whenever a resource is set.
     */
    private int preloadCount;
    private int refCount;
    private Object resource;
    /**
     * 0 means no manager yet, since manager ids start at 1.
     */
    private int managerId;
    private Object userData;

    public ResourcePointer(Class<?> type, String path, AssetLoaderParameters<?> parameters,
        boolean persistent, PostProcessor postProcessor, Converter converter) {
        this.type = type;
        this.path = path;
        this.parameters = parameters;
        this.persistent = persistent;
        this.postProcessor = postProcessor;
        this.converter = converter;

        resolved = false;
        // Defaults to the plain path so an unredirected pointer loads under its own name.
        resolvedPath = path;
        preloadCount = 0;
        refCount = 0;
        resource = null;
        managerId = 0;
        userData = null;
    }

    public ResourcePointer(Class<?> type, String path, AssetLoaderParameters<?> parameters,
        boolean persistent, PostProcessor postProcessor) {
        this(type, path, parameters, persistent, postProcessor, null);
    }

    public ResourcePointer(Class<?> type, String path, AssetLoaderParameters<?> parameters,
        boolean persistent) {
        this(type, path, parameters, persistent, null, null);
    }

    public ResourcePointer(Class<?> type, String path, boolean persistent) {
        this(type, path, null, persistent, null, null);
    }

    public Class<?> getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getResolvedPath() {
        return resolvedPath;
    }

    public AssetLoaderParameters<?> getParameters() {
        return parameters;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public int getRefCount() {
        return refCount;
    }

    public boolean isLoaded() {
        return resource != null;
    }

    protected boolean isResolved() {
        return resolved;
    }

    protected void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    protected void setResolvedPath(String path) {
        resolvedPath = path;
    }

    protected Object getResource() {
        return resource;
    }

    protected Object getUserData() {
        return userData;
    }

    protected int getOwnerId() {
        return ownerId;
    }

    protected void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Refuses to replace a resource still in use. With no preloads, the manager tie comes from the
     * argument, which is how unloading with null resets it to 0. Example: preloadCount 2 on finish
     * gives refCount 2 and adds 2 to totalRefCount.
     */
    void finishLoad(ResourceManager manager, Object resource) {
        if (refCount > 0) {
            throw new RuntimeException(
                "Can not set new resource to a resource pointer that have old resource in memory.");
        }
        // in case there is no preloadCount, use resource manager
        if (preloadCount == 0) {
            if (manager != null) {
                managerId = manager.id;
            } else {
                managerId = 0;
            }
        } else if (manager.id != managerId) {
            throw new RuntimeException(
                "Different resource manager between preload and loaded");
        }

        this.resource = resource;
        refCount = preloadCount;
        totalRefCount += refCount;
        preloadCount = 0;
        userData = null;

        // ignore null resource like for ResourceManager.unloadPointer
        if (this.resource != null) {
            if (postProcessor != null) {
                postProcessor.postProcess(this.resource);
            }
            if (converter != null) {
                userData = converter.convert(this.resource);
            }
        }
    }

    /**
     * The first preload ties an untied pointer to this manager; later ones must come from the same
     * manager.
     */
    void increasePreload(ResourceManager manager) {
        if (resource != null) {
            throw new RuntimeException(
                "Can not call increaseRefCountPreload for a loaded resource pointer");
        }
        // set manager to ensure next preload or load use the same manager
        if (managerId == 0) {
            managerId = manager.id;
        }
        checkManager(manager);
        preloadCount++;
    }

    void incrementRef(ResourceManager manager) {
        checkManager(manager);
        refCount++;
        totalRefCount++;
    }

    void decrementRef(ResourceManager manager) {
        checkManager(manager);
        // The count never drops below zero, so an extra release changes nothing.
        if (refCount > 0) {
            refCount--;
            totalRefCount--;
        }
    }

    protected void checkManager(ResourceManager manager) {
        if (managerId != manager.id) {
            throw new RuntimeException(
                "Diferent resource managers try to modify 1 resource pointer");
        }
    }

    /**
     * Called with each newly loaded asset, before any Converter.
     */
    public interface PostProcessor {
        void postProcess(Object resource);
    }

    /**
     * Its result becomes the pointer's user data.
     */
    public interface Converter {
        Object convert(Object resource);
    }
}
