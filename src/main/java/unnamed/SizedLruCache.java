package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizedLruCache<T, Y> {
    /**
     * Access-order LinkedHashMap: get and put move an entry to the tail, so iteration starts at
     * the least recently used entry.
     */
    public final Map<T, Y> cache = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    public SizedLruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        return this.cache.get(key);
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y value) {
        long size = (long) this.sizeOf(value);
        // An item as large as maxSize or larger is never stored; it is reported as evicted and
        // null is returned.
        if (size >= this.maxSize) {
            this.onItemEvicted(key, value);
            return null;
        } else {
            if (value != null) {
                this.currentSize += size;
            }

            Y previous = this.cache.put(key, value);
            if (previous != null) {
                this.currentSize -= (long) this.sizeOf(previous);
                // Replacing a value with an equal one is not reported as an eviction.
                if (!previous.equals(value)) {
                    this.onItemEvicted(key, previous);
                }
            }

            this.trimToSize(this.maxSize);
            return previous;
        }
    }

    public synchronized void trimToSize(long size) {
        // Removes from the head, the least recently used entry, until the total fits.
        while (this.currentSize > size) {
            Iterator<Map.Entry<T, Y>> entryIterator = this.cache.entrySet().iterator();
            Map.Entry<T, Y> entry = entryIterator.next();
            Y value = entry.getValue();
            this.currentSize -= this.sizeOf(value);
            T key = entry.getKey();
            entryIterator.remove();
            this.onItemEvicted(key, value);
        }

    }

    /**
     * Counts each entry as 1, so maxSize is an entry count; with maxSize 1 no item is ever stored.
     */
    public int sizeOf(@Nullable Y item) {
        return 1;
    }

    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
    }
}
