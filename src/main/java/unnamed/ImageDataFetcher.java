/*
 * Contract for fetching image data of type T: loadData reports through the nested callback either
 * a resource, which may be null, or an exception, while getType and getDataSource describe what is
 * fetched.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface ImageDataFetcher<T> {
    void loadData(@NonNull Priority priority, @NonNull ImageDataCallback<? super T> imageDataCallback);

    void cleanup();

    @NonNull
    Class<T> getType();

    void cancel();

    @NonNull
    DataSource getDataSource();

    interface ImageDataCallback<T> {
        /**
         * Data may be null even on the ready path, so receivers must check it.
         */
        void onResourceReady(@Nullable T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
