package unnamed;

import android.graphics.drawable.Drawable;

public class ImageRequestHandler implements ImageRequestAction {

    @Override
    public final void applyOption(ImageLoader2 imageLoader, ImageRequestBuilder<Drawable> imageRequestBuilder) {
        int option = imageLoader.option;
        if (option <= 0 || imageRequestBuilder == null) {
            return;
        }
        RequestOptions2 options = imageRequestBuilder.getOptions(false);
        // Codes 1000–1003 select ALL, RESOURCE, DATA and NONE caching in that order.
        if (option == 1000) {
            options.setCacheStrategy(CacheStrategy.ALL);
            return;
        }
        if (option == 1001) {
            options.setCacheStrategy(CacheStrategy.RESOURCE);
        } else {
            if (option == 1002) {
                options.setCacheStrategy(CacheStrategy.DATA);
                return;
            }
            if (option == 1003) {
                options.setCacheStrategy(CacheStrategy.NONE);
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
