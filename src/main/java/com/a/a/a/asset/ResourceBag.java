/*
 * Holds the pointers one load request asked for and gates access to their resources until the
 * owning ResourceManager reports them all loaded. checkReady polls the manager, get and
 * getUserData check availability and membership before returning, and dispose hands the pointers
 * back to the manager to release their references.
 */
package com.a.a.a.asset;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only allow to get loaded data through the bag, easy to manage
 */
public class ResourceBag implements Disposable {
    /**
     * Shared by all bags, so each bag gets a distinct id starting at 1; pointers start with owner
     * id 0, which no bag has.
     */
    private static int nextId = 1;

    protected final ArrayList<ResourcePointer> pointers;
    private final int id;
    private final ResourceManager manager;
    boolean available;
    private boolean disposed;

    ResourceBag(ResourceManager manager, List<ResourcePointer> list) {
        this.pointers = new ArrayList<ResourcePointer>();
        this.id = nextId++;
        this.manager = manager;
        this.pointers.addAll(list);
        // ResourceManager.loadBag overwrites this right after construction, depending on how many
        // pointers were already loaded.
        this.available = true; // bag available by default
        this.disposed = false;
    }

    void append(ResourceManager manager, List<ResourcePointer> list) {
        if (disposed) {
            throw new RuntimeException("Can not append resource pointer to a disposed resource bag");
        }
        if (manager != this.manager) {
            throw new RuntimeException("Different resource manager is not allowed for a resource bag");
        }
        this.pointers.addAll(list);
    }

    /**
     * Once true it stays true, so the manager is asked only while loading is pending.
     */
    public boolean checkReady() {
        if (!available) {
            available = manager.updateBag(this);
        }
        return available;
    }

    public void await() {
        while (!checkReady()) {}
    }

    /**
     * Example: an unavailable bag with 3 of 4 pointers loaded reports 0.75; an unavailable empty
     * bag reports 0.
     */
    public float getProgress() {
        if (available) {
            return 1;
        }
        if (pointers.size() > 0) {
            int count = 0;
            for (ResourcePointer pointer : pointers) {
                if (pointer.isLoaded()) {
                    count++;
                }
            }
            return count * 1.0f / pointers.size();
        }
        return 0;
    }

    public <T> T get(ResourcePointer pointer) {
        requireAvailable(pointer);
        return (T) pointer.getResource();
    }

    public <T> T getAs(ResourcePointer pointer, Class<T> type) {
        return this.get(pointer);
    }

    /**
     * Skips the availability check, so the result may be null while loading.
     */
    public <T> T getIfInBag(ResourcePointer pointer, Class<T> type) {
        if (pointers.contains(pointer)) {
            return (T) pointer.getResource();
        } else {
            return null;
        }
    }

    public <T> T getUserData(ResourcePointer pointer) {
        requireAvailable(pointer);
        if (pointer.getUserData() == null) {
            throw new RuntimeException("Resource pointer does not contains user data.");
        }
        return (T) pointer.getUserData();
    }

    public <T> T getUserDataAs(ResourcePointer pointer, Class<T> type) {
        return this.getUserData(pointer);
    }

    /**
     * The owner id caches the last bag that proved membership, so repeated gets from one bag skip
     * the list scan; a pointer shared with another bag is rescanned after that bag stamps it.
     */
    private void requireAvailable(ResourcePointer pointer) {
        if (!available) {
            throw new RuntimeException("Bag is not available");
        }
        // Avoid searching a list for best performance
        if (pointer.getOwnerId() != id) {
            if (!pointers.contains(pointer)) {
                throw new RuntimeException("Can not get resource that not added to bag");
            }
        }
        pointer.setOwnerId(id);
        if (!pointer.isLoaded()) {
            throw new RuntimeException("Resource is not load or disposed outside the bag.");
        }
    }

    @Override
    public void dispose() {
        // A bag still loading is not released here, and a second call does nothing.
        if (available) {
            manager.releaseBag(this);
            pointers.clear();
            available = false;
            disposed = true;
        }
    }
}
