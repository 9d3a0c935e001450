/*
 * Glide model loader that turns a media-store content Uri into a File. The factory builds the
 * loader, handles accepts only media-store Uris, and each load gets a fetcher that reads the row's
 * _data column through the content resolver and delivers a File for that path. The Uri itself is
 * the cache key, and fetched data is reported as LOCAL, which cache strategies use when deciding
 * what to store.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public final class UriModelLoader2 implements ModelLoader {
    public final Context context;

    // 重写于 ModelLoader
    @Override
    public boolean handles(@NonNull Object o) {
        // The model is cast to Uri, so any other model type throws ClassCastException here.
        return MediaStoreUtil.isMediaStoreUri((Uri) o);
    }

    // 重写于 ModelLoader
    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object o, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) o;
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new MediaStoreFileFetcher(this.context, uri));
    }

    public UriModelLoader2(Context context) {
        this.context = context;
    }

    public static final class UriLoaderFactory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public UriLoaderFactory(Context context) {
            this.context = context;
        }

        /**
         * The multi-model factory argument is ignored; every loader built shares this factory's
         * context.
         */
        @Override
        @NonNull
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory unused) {
            return new UriModelLoader2(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public static class MediaStoreFileFetcher implements DataFetcher<File> {
        public static final String[] PROJECTION = new String[]{"_data"};
        public final Context context;
        public final Uri uri;

        public MediaStoreFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * Cancel and cleanup do nothing: the query runs, and its cursor is closed, entirely within
         * loadData.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super File> callback) {
            // The query runs on the calling thread and may return null; path then stays null and
            // the load fails.
            Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Only the first row is read. getColumnIndexOrThrow throws if the result
                        // has no _data column, and the finally block still closes the cursor.
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    cursor.close();
                }
            }
            // A null or empty path is reported as a FileNotFoundException naming the Uri instead
            // of delivering a File.
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
            } else {
                callback.onDataReady(new File(path));
            }
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
