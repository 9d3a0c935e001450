package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTargetAdapter extends SimpleTarget {
    public final DrawableLoader.PushContent callback;

    /**
     * imageRequestHandler is not kept; only the callback is stored.
     */
    public DrawableTargetAdapter(ImageRequestHandler imageRequestHandler, DrawableLoader.PushContent callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            // The resource is cast to Drawable, so a resource of another type throws
            // ClassCastException.
            callback.onDrawableReady((Drawable) resource);
    }

    /**
     * Clearing is ignored; the callback hears only ready and failed.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        callback.onFailed();
    }
}
