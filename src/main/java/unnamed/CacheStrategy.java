/*
 * Five fixed policies that decide, for each load, whether source data and decoded resources are
 * written to the disk cache and whether cached data or resources may be decoded back. A caller
 * queries the chosen constant with the DataSource the load came from. For resources, it also
 * passes the encode strategy and whether an alternate cache key was used. Each policy is an
 * anonymous subclass created once in the static initializer.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * 定义缓存策略的抽象类
 */
public abstract class CacheStrategy {

    /**
     * 只缓存原始数据，不缓存解码后的资源。
     */
    public static final CacheStrategy DATA;
    /**
     * 缓存远程原始数据和解码后的资源。
     */
    public static final CacheStrategy ALL;
    /**
     * 不缓存原始数据、资源和转码后的资源。
     */
    public static final CacheStrategy NONE;
    /**
     * 只缓存解码后的资源。
     */
    public static final CacheStrategy RESOURCE;
    /**
     * 远程数据缓存原始数据；本地数据（或备用 key 的磁盘缓存数据）缓存经过变换的资源。
     */
    public static final CacheStrategy AUTOMATIC;

    public CacheStrategy() {
    }

    /**
     * 是否缓存原始数据
     */
    public abstract boolean isDataCacheable(DataSource dataSource);

    /**
     * 是否缓存解码后的资源
     */
    public abstract boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    /**
     * 是否从缓存的资源解码
     */
    public abstract boolean decodeCachedResource();

    /**
     * 是否从缓存的原始数据解码
     */
    public abstract boolean decodeCachedData();

    static {
        // DATA writes data from every source except the data disk cache and the memory cache. For
        // example, a REMOTE or LOCAL load is written, but a DATA_DISK_CACHE hit is not written
        // again.
        DATA = new CacheStrategy() {
            @Override
            public boolean isDataCacheable(DataSource dataSource) {
                return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
            }

            @Override
            public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return false;
            }

            @Override
            public boolean decodeCachedResource() {
                return false;
            }

            @Override
            public boolean decodeCachedData() {
                return true;
            }
        };

        // ALL writes source data only for REMOTE loads. It writes resources for every source
        // except the resource disk cache and the memory cache, and it decodes from both kinds of
        // cached entry.
        ALL = new CacheStrategy() {
            @Override
            public boolean isDataCacheable(DataSource dataSource) {
                return dataSource == DataSource.REMOTE;
            }

            @Override
            public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
            }

            @Override
            public boolean decodeCachedResource() {
                return true;
            }

            @Override
            public boolean decodeCachedData() {
                return true;
            }
        };

        // NONE returns false everywhere, so nothing is written to or decoded from the disk cache.
        NONE = new CacheStrategy() {
            @Override
            public boolean isDataCacheable(DataSource dataSource) {
                return false;
            }

            @Override
            public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return false;
            }

            @Override
            public boolean decodeCachedResource() {
                return false;
            }

            @Override
            public boolean decodeCachedData() {
                return false;
            }
        };

        // RESOURCE never writes source data and decodes only from cached resources, not cached
        // data. Like ALL, it skips resource writes for loads that came from the resource disk
        // cache or the memory cache.
        RESOURCE = new CacheStrategy() {
            @Override
            public boolean isDataCacheable(DataSource dataSource) {
                return false;
            }

            @Override
            public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
            }

            @Override
            public boolean decodeCachedResource() {
                return true;
            }

            @Override
            public boolean decodeCachedData() {
                return false;
            }
        };

        AUTOMATIC = new CacheStrategy() {
            @Override
            public boolean isDataCacheable(DataSource dataSource) {
                return dataSource == DataSource.REMOTE;
            }

            @Override
            public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                // A resource is cached only when its encode strategy is TRANSFORMED and it came
                // either from a LOCAL source or from the data disk cache under an alternate key. A
                // REMOTE load with TRANSFORMED is not cached as a resource; isDataCacheable stores
                // its source data instead.
                return (isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.LOCAL) && encodeStrategy == EncodeStrategy.TRANSFORMED;
            }

            @Override
            public boolean decodeCachedResource() {
                return true;
            }

            @Override
            public boolean decodeCachedData() {
                return true;
            }
        };

    }
}
