/*
 * Creates fresh elements for an ObjectPool built with a factory.
 */
package com.game.engine.core.pool;

public interface PoolFactory<E extends Poolable> {
    E create();
}
