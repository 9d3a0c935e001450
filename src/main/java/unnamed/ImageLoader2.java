package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading for the app's lists and pages: a bundled resource is set at once, a url is
 * loaded with Glide (placeholder while it loads).
 */
public class ImageLoader2 {

    /** Told how a url load ended. */
    public interface PushContent {
        void onFailure();

        void onSuccess(Drawable drawable);
    }

    public static class Builder {
        public final Context context;
        public String url;
        public int resId;
        public int placeholder;

        public Builder(Context context) {
            this.context = context;
        }

        public void into(View view) {
            if (!(view instanceof ImageView)) {
                return;
            }
            ImageView imageView = (ImageView) view;
            if (resId != 0) {
                imageView.setImageResource(resId);
            } else if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(placeholder).into(imageView);
            } else if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        }

        /** Loads url into the view and reports the outcome; an empty url fails at once. */
        public void load(final PushContent callback, ImageView imageView) {
            if (TextUtils.isEmpty(url)) {
                callback.onFailure();
                return;
            }
            Glide.with(context).load(url).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setImageDrawable(resource);
                    callback.onSuccess(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    callback.onFailure();
                }

                @Override
                public void onResourceCleared(@Nullable Drawable placeholder) {
                    view.setImageDrawable(placeholder);
                }
            });
        }
    }
}
