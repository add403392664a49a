/*
 * Tests ObjectPool with PoolObject. An obtained object knows its pool until it is freed, and
 * freeing resets it and puts it on the free list for the next obtain. The counters record objects
 * created, reused and free. The second test covers freeing into the wrong pool, freeing twice,
 * prefilling, turning reuse off and a class the pool cannot instantiate.
 */
package com.game.engine.core.pool;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectPoolTest {
    public static class Bullet extends PoolObject {
        int hits;

        @Override
        protected void reset() {
            // Freeing calls reset, so hits reads 0 after b.free().
            hits = 0;
        }
    }

    @Test
    public void obtainFreeAndReuse() {
        ObjectPool<Bullet> pool = new ObjectPool<Bullet>(4, Bullet.class);
        Bullet b = pool.obtain();
        b.hits = 3;
        assertSame(pool, b.getPool());
        b.free();
        assertEquals(0, b.hits);
        assertNull(b.getPool());
        assertEquals(1, pool.getFreeCount());
        // The freed object comes back instead of a new one, so the counts are one created and one
        // reused.
        assertSame(b, pool.obtain());
        assertEquals(1, pool.getCreatedCount());
        assertEquals(1, pool.getReusedCount());
        assertEquals(0, pool.getFreeCount());
    }

    @Test
    public void rulesOfOwnershipPrefillAndNoReuse() {
        final int[] made = {0};
        ObjectPool<Bullet> pool = new ObjectPool<Bullet>(2, () -> {
            made[0]++;
            return new Bullet();
        });
        ObjectPool<Bullet> other = new ObjectPool<Bullet>(2, Bullet.class);
        Bullet b = pool.obtain();
        try {
            // b belongs to pool, so the other pool refuses it and throws.
            other.free(b);
            fail();
        } catch (RuntimeException expected) {
        }
        b.free();
        b.free(); // only warns
        // The second free added nothing, so b is on the free list only once.
        assertEquals(1, pool.getFreeCount());
        try {
            // Freeing an object that was already freed throws when done through the pool, while
            // b.free() only warns.
            pool.free(b);
            fail();
        } catch (RuntimeException expected) {
        }

        assertTrue(pool.preFill(3));
        assertFalse(pool.preFill(2));
        assertEquals(3, pool.getFreeCount());
        assertEquals(Bullet.class, pool.getObjectClass());
        assertEquals(4, made[0]);

        pool.clear();
        // With reuse off, a freed object is detached from the pool but not kept. The next obtain
        // builds a new object, and preFill returns false.
        pool.setReuseEnabled(false);
        Bullet c = pool.obtain();
        c.free();
        assertNull(c.getPool());
        assertEquals(0, pool.getFreeCount());
        assertNotSame(c, pool.obtain());
        assertFalse(pool.preFill(1));

        try {
            // obtain cannot create an object from the class given here, so it throws.
            new ObjectPool<PoolObject>(1, (Class) Poolable.class).obtain();
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
