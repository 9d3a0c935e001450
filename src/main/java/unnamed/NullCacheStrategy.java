/*
 * Disk cache that stores nothing: put ignores its writer, and get returns null on every call, so
 * every lookup misses.
 */
package unnamed;

import java.io.File;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * 不缓存的策略
 */
public class NullCacheStrategy implements DiskCache {
    @Override
    public void put(Key key, DiskCache.Writer writer) {

    }

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }
}
