/*
 * Keeps up to twenty released objects in a queue for reuse. acquire takes the oldest pooled one,
 * or calls create when the queue is empty, and release drops objects once twenty are held.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools.Poolable;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {

    private static final int MAX_OBJECT_POOL_SIZE = 20;

    public final Queue<T> pool;

    public abstract T create();

    public ObjectPool() {
        pool = new ArrayDeque<>(MAX_OBJECT_POOL_SIZE);
    }

    public T acquire() {
        T object = pool.poll();
        return object == null ? create() : object;
    }

    public void release(T object) {
        if (pool.size() < MAX_OBJECT_POOL_SIZE) {
            pool.offer(object);
        }
    }
}
