/*
 * Looks for a source's data in the disk cache by trying each cache key in turn. It hands the first
 * cached file it can load to the callback, with DATA_DISK_CACHE as the source. startNext advances
 * through the keys and, for a key with a cached file, through that file's model loaders until one
 * builds a fetcher with a load path. That fetcher reports back through onDataReady or
 * onLoadFailed, which forward to the callback with the current key. cancel stops the fetcher last
 * built.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

//磁盘缓存数据获取器生成器
public class DiskCacheGenerator implements DataFetcherGenerator,
        DataFetcher.DataCallback<Object> {
    public final List<CacheKey> cacheKeys;
    public final DecodeHelper<?> helper;
    public final DataFetcherGenerator.FetcherReadyCallback callback;

    /**
     * Starts at -1 so the first increment in startNext reads key 0.
     */
    public int sourceIndex = -1;
    public int loaderIndex;
    public List<ModelLoader<File, ?>> fileLoaders;
    public File cacheFile;
    public volatile ModelLoader.LoadData<?> loadData;
    public CacheKey currentKey;
    public DiskCacheGenerator(List<CacheKey> cacheKeys, DecodeHelper<?> helper,
                              DataFetcherGenerator.FetcherReadyCallback cb) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = cb;
    }

    public DiskCacheGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    @Override
    public boolean startNext() {
        while (true) {
            boolean started = false;
            if (fileLoaders != null && hasNextModelLoader()) {
                loadData = null;
                // Loaders are tried in order, and one whose load data is null or whose data class
                // has no load path is skipped. If all remaining loaders fail, this call returns
                // false and a later call moves on to the next key.
                while (!started && hasNextModelLoader()) {
                    ModelLoader<File, ?> modelLoader = fileLoaders.get(loaderIndex++);
                    loadData =
                            modelLoader.buildLoadData(
                                    cacheFile, helper.width, helper.height, helper.options);
                    if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                        started = true;
                        loadData.fetcher.loadData(helper.priority, this);
                    }
                }
                return started;
            }

            sourceIndex++;
            if (sourceIndex >= cacheKeys.size()) {
                return false;
            }
            CacheKey sourceId = cacheKeys.get(sourceIndex);
            DataCacheKey originalKey = new DataCacheKey(sourceId, helper.signature);
            // The disk-cache key combines the source key with the request signature. When no file
            // is cached for a key, the previous key's loaders are already used up, so the loop
            // goes on to the next key.
            cacheFile = helper.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.currentKey = sourceId;
                fileLoaders = helper.glideContext.registry.getModelLoaders(cacheFile);
                loaderIndex = 0;
            }
        }
    }

    @Override
    public void cancel() {
        // Read into a local once because loadData is volatile and startNext may replace it between
        // the null check and the call.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // The current key is passed both as the source key and as the attempted key.
        callback.onDataFetcherReady(currentKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, currentKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(currentKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    private boolean hasNextModelLoader() {
        return loaderIndex < fileLoaders.size();
    }
}
