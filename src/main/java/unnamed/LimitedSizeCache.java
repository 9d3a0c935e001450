/*
 * Extends LruDiskUsage with a fixed maximum size; a zero or negative size throws
 * IllegalArgumentException.
 */
package unnamed;

public class LimitedSizeCache extends LruDiskUsage {
    public final long maxSize;
    
    public LimitedSizeCache(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }
    
}
