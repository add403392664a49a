/*
 * Base pool element that remembers its owning pool and returns itself there on free.
 */
package com.game.engine.core.pool;

import com.a.a.a.log.Log;
import com.a.a.a.text.StringUtils;

public class PoolObject implements Poolable {

    protected ObjectPool pool;

    @Override
    public void setPool(ObjectPool pool) {
        this.pool = pool;
    }

    @Override
    public ObjectPool getPool() {
        return pool;
    }

    @Override
    public void free() {
        // reset runs before the pool takes the element back; with no pool, only a warning is
        // logged.
        if (pool != null) {
            reset();
            pool.free(this);

        } else {
            Log.warning(StringUtils.buildString("Pool element (", getClass().getName(), ") does not have pool " +
                    "to free to"));
        }
    }

    protected void reset() {

    }
}
