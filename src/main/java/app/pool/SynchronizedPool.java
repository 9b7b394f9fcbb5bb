/*
 * Wraps SimplePool so that acquire and release each run while holding one shared lock, letting
 * several threads use the pool.
 */
package app.pool;

import androidx.core.util.Pools;

final public class SynchronizedPool<T> extends Pools.SimplePool<T> {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    final public T acquire() {
        // This uses the same lock as release, so the two calls never interleave.
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    final public boolean release(T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }
}
