/*
 * Contract for pool elements: hold the owning pool and free themselves.
 */
package com.game.engine.core.pool;

public interface Poolable {
    void setPool(ObjectPool pool);

    ObjectPool getPool();

    void free();
}
