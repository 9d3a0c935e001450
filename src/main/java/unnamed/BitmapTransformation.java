/*
 * Adapts a bitmap-only transform to Glide's Transformation interface. transform checks the
 * requested size, resolves the original-size sentinel against the source bitmap, calls the
 * subclass hook with Glide's bitmap pool, and wraps the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    /**
     * Subclass hook. It may return the input bitmap unchanged; transform then hands back the
     * original resource instead of wrapping a new one.
     */
    public abstract Bitmap transformBitmap(@NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    // 重写于 Transformation
    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int width, int height) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        } else {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = resource.get();
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which passes the size check. It
            // is replaced by the bitmap's own dimension, so a 300x200 source requested at
            // SIZE_ORIGINAL in both directions is transformed at 300x200.
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }

            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }

            Bitmap transformed = transformBitmap(bitmapPool, bitmap, width, height);
            Resource<Bitmap> result;
            if (!bitmap.equals(transformed)) {
                result = BitmapResource.obtain(transformed, bitmapPool);
            } else {
                result = resource;
            }
            return result;
        }
    }
}
