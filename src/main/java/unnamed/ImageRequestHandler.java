package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestHandler implements ImageRequestAction {

    @Override
    public final void applyOption(ImageLoader2 imageLoader, ImageRequestBuilder<Drawable> imageRequestBuilder) {
        int option = imageLoader.option;
        if (option <= 0 || imageRequestBuilder == null) {
            return;
        }
        RequestOptions options = imageRequestBuilder.getOptions(false);
        // Codes 1000–1003 select ALL, RESOURCE, DATA and NONE caching in that order.
        if (option == 1000) {
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            return;
        }
        if (option == 1001) {
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else {
            if (option == 1002) {
                options.diskCacheStrategy(DiskCacheStrategy.DATA);
                return;
            }
            if (option == 1003) {
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
        }
    }

    @Override
    public final void applyAction(ImageLoader2 imageLoader, ImageRequestBuilder<Drawable> imageRequestBuilder) {
        int action = imageLoader.action;
        if (action == 1) {
            imageRequestBuilder.start();
        } else if (action == 2) {
            imageRequestBuilder.cancel();
        } else if (action == 3) {
            imageRequestBuilder.pause();
        }
    }
}
