/*
 * A string-keyed bitmap cache whose size limit is counted in kilobytes of pixel data.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * 按 KB 计算位图占用的缓存,最小为 1.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {
    public final ImageCache owner;

    public BitmapLruCache(ImageCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Example: 400 row bytes times 100 rows is 40000 bytes, or 39 KB; a 1x1 bitmap rounds to 0
        // and counts as 1.
        int size = value.getRowBytes() * value.getHeight() / 1024;
        return size == 0 ? 1 : size;
    }
}
