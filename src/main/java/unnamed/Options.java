/*
 * Holds a request's options as a map from Option to value and acts as a cache key. Equality and
 * hash come from the map, and updateDiskCacheKey feeds each entry's key bytes and value into a
 * digest through that option's own updater.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {

    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Nullable
    public  <T> T getOption(@NonNull Option<T> option) {
        // containsKey is checked so a stored null comes back as null, while an absent option
        // yields its default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }

    public void putAll(@NonNull Options options) {
        values.putAll(options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options that = (Options) o;
            return values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Entries are fed in the map's index order, so the digest depends on the keys, the values
        // and that order.
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            updateDiskCacheKey(key, values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void updateDiskCacheKey(
            Option<T> option, Object value, MessageDigest messageDigest) {
        Option.CacheKeyUpdater<T> updater = option.cacheKeyUpdater;
        // 键的字节在首次使用时才生成
        if (option.keyBytes == null) {
            option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
        }
        // keyBytes live on the shared Option, so every Options holding it reuses the same array;
        // the value is cast unchecked to the option's type.
        updater.update(option.keyBytes, (T) value, messageDigest);
    }

}
