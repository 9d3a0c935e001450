package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.lx.sdk.il.LXImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads images for LXImageView in the background (AsyncLoadTask) and keeps the decoded results
 * in memory. Each view is bound to its latest LoadTask; results of older tasks are dropped.
 */
public class ImageLoader {
    public static volatile ImageLoader instance;

    private static final Map<ImageView, LoadTask> BOUND = Collections.synchronizedMap(new WeakHashMap<ImageView, LoadTask>());

    public final Config config = new Config();
    public final Object pauseWorkLock = new Object();
    public final Cache cache = new Cache();

    public static class Config {
        public String packageName;
    }

    /** Decoded images (Bitmap or Movie) by url. */
    public static class Cache {
        public final LruCache<String, Object> images = new LruCache<>(32);

        public Object getFromCache(String key, int reqWidth, int reqHeight) {
            return images.get(key);
        }

        public Object getFromZipCache(String url, int reqWidth, int reqHeight) {
            return images.get("zip:" + url);
        }
    }

    public static LoadTask getLoadTask(ImageView view) {
        return view == null ? null : BOUND.get(view);
    }

    public void load(LXImageView view, String url, LoadSource source, DisplayMode mode, int policy, int loadId) {
        LoadTask previous = getLoadTask(view);
        if (previous != null) {
            previous.cancelled.set(true);
        }
        LoadTask task = new LoadTask(this, view, url, source, mode);
        BOUND.put(view, task);
        view.isLoading = true;
        view.isLoad = false;
        view.isLoadFail = false;
        task.status = AsyncLoadTask.Status.RUNNING;
        AsyncLoadTask.THREAD_POOL_EXECUTOR.execute(task.future);
    }

    public static class LoadTask extends AsyncLoadTask<Object, Void, Object> {
        public final ImageLoader loader;
        public final WeakReference<LXImageView> imageViewRef;
        public final Context context;
        public final String url;
        public final LoadSource sourceType;
        public final DisplayMode showOption;
        /** 1 bitmap, 2 gif movie. */
        public final int imageType;
        public String urlSuffix = "";
        public final int reqWidth;
        public final int reqHeight;

        public LoadTask(ImageLoader loader, LXImageView view, String url, LoadSource sourceType, DisplayMode showOption) {
            this.loader = loader;
            this.imageViewRef = new WeakReference<>(view);
            this.context = view.getContext().getApplicationContext();
            this.url = url;
            this.sourceType = sourceType == null ? LoadSource.NET : sourceType;
            this.showOption = showOption;
            this.imageType = url.toLowerCase().endsWith(".gif") ? 2 : 1;
            this.reqWidth = view.getWidth();
            this.reqHeight = view.getHeight();
        }

        public Object loadFromNet(int type) {
            Object image = decode(AppUtils.download(context, url), type);
            if (image != null) {
                loader.cache.images.put(type == 3 ? url + urlSuffix : url, image);
            }
            return image;
        }

        public Object loadFromZip() throws IOException {
            byte[] zip = AppUtils.download(context, url);
            if (zip == null) {
                return null;
            }
            try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    if (!entry.isDirectory()) {
                        Object image = decode(readAll(in), entry.getName().toLowerCase().endsWith(".gif") ? 2 : 1);
                        if (image != null) {
                            loader.cache.images.put("zip:" + url, image);
                            return image;
                        }
                    }
                }
            }
            return null;
        }

        public Object loadFromFile() throws IOException {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            try (InputStream in = new FileInputStream(new File(path))) {
                return decode(readAll(in), imageType);
            }
        }

        public Object loadFromAssets() throws IOException {
            try (InputStream in = context.getAssets().open(url)) {
                return decode(readAll(in), imageType);
            }
        }

        private Object decode(byte[] data, int type) {
            if (data == null || data.length == 0) {
                return null;
            }
            if (type == 2) {
                Movie movie = Movie.decodeByteArray(data, 0, data.length);
                if (movie != null) {
                    return movie;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (reqWidth > 0 && reqHeight > 0
                    && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            return bitmap;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
