/*
 * Glide bitmap transformation that center-crops to the requested size. Its equality, hash and disk
 * cache key ignore instance state, so every instance is interchangeable for caching.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CenterCropTransform extends BitmapTransformation {
    /**
     * These bytes feed the disk cache key, so cached results are keyed by this fixed class-name
     * string alone.
     */
    public static final byte[] CENTER_CROP_ID_BYTES =
            ("com.bumptech.glide.load.resource.bitmap.CenterCrop")
                    .getBytes(Key.CHARSET);


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int width,
                                     int height) {
        return TransformationUtils.centerCrop(pool, toTransform, width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        // A fixed value, which agrees with equals treating every instance as equal.
        return -599754482;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CENTER_CROP_ID_BYTES);
    }
}
