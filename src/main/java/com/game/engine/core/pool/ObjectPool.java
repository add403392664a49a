/*
 * Keeps a free list of elements for reuse and creates new ones through a factory or a no-argument
 * constructor when the list is empty. obtain stamps each element with this pool. free takes an
 * element back only if that stamp matches, then clears the stamp. With reuse off, obtain always
 * creates a new element and free drops the element.
 */
package com.game.engine.core.pool;

import com.a.a.a.text.StringUtils;
import com.badlogic.gdx.utils.Array;

public class ObjectPool<T extends Poolable> {
    private final Class<T> type;
    private final PoolFactory<T> factory;

    protected Array<T> freeElements;
    protected boolean reuseEnabled;

    private int createdCount;
    private int reusedCount;
    private Class<T> objectClass;

    public ObjectPool(int capacity, PoolFactory<T> factory) {
        this(capacity, null, factory);
    }

    public ObjectPool(int capacity, Class<T> type) {
        this(capacity, type, null);
    }

    public ObjectPool(int capacity, Class<T> type, PoolFactory<T> factory) {
        this.type = type;
        this.factory = factory;
        // Unordered array, so removing index 0 moves the last element into that slot instead of
        // shifting the rest.
        this.freeElements = new Array<T>(false, capacity);
        reuseEnabled = true;
        createdCount = 0;
        reusedCount = 0;
        objectClass = null;
    }

    /**
     * With no type given, this creates one element through the factory just to read its class;
     * that element is not added to the free list.
     */
    public Class<T> getObjectClass() {
        if (objectClass == null) {
            if (type != null) {
                objectClass = type;

            } else {
                objectClass = (Class<T>) newElement().getClass();
            }
        }

        return objectClass;
    }

    public void setReuseEnabled(boolean reuse) {
        this.reuseEnabled = reuse;
    }

    /**
     * Tops the free list up to size and reports whether anything was added: with 3 free and size
     * 10 it creates 7 and returns true, and with 10 free it returns false. Elements made here do
     * not count toward createdCount.
     */
    public boolean preFill(int size) {
        boolean result = false;
        if (reuseEnabled) {
            int n = size - freeElements.size;
            if (n > 0) {
                for (int i = 0; i < n; ++i) {
                    freeElements.add(newElement());
                }
                result = true;
            }
        }

        return result;
    }

    public T obtain() {
        T object;

        if (reuseEnabled && freeElements.size > 0) {
            object = freeElements.removeIndex(0);
            ++reusedCount;

        } else {
            object = newElement();
            ++createdCount;
        }

        object.setPool(this);
        return object;
    }

    public int getFreeCount() {
        return freeElements.size;
    }

    public int getCreatedCount() {
        return createdCount;
    }

    public int getReusedCount() {
        return reusedCount;
    }

    public void clear() {
        freeElements.clear();
    }

    public void free(T e) {
        // Because free sets the stamp to null, freeing the same element twice throws on the second
        // call.
        if (e.getPool() != this) {
            throw new RuntimeException("Can not free a element that not obtain from same pool");
        }

        if (reuseEnabled) {
            freeElements.add(e);
        }

        e.setPool(null);
    }

    protected T newElement() {
        T element;

        // The factory takes precedence when both a factory and a type are given.
        if (factory != null) {
            element = factory.create();

        } else {
            try {
                element = type.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(StringUtils.buildString(
                        "Can not create new instance with zero paramenter constructor of a pool element " +
                                "with class ", this.type), e);
            }
        }

        return element;
    }
}
