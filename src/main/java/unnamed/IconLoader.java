/*
 * Loads image thumbnails, video frames and APK icons for file views on a worker thread and caches
 * them by path. request first tries sCache through tryLoad; on a miss it records the view in
 * pending and posts message 1, which starts or wakes a LoaderThread. That thread fills each entry
 * in state 0 and posts message 2 back, where the main handler applies the results, schedules
 * another pass for what is left, and quits the worker once nothing is pending.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class IconLoader implements Handler.Callback {
    /**
     * Keyed by view, so a second request for the same ImageView replaces its earlier path; both
     * the main handler and the worker read it.
     */
    public final ConcurrentHashMap<ImageView, LoadRequest> pending = new ConcurrentHashMap<>();
    public final Context context;
    public LoaderThread loaderThread;
    public final IconTarget host;
    /**
     * A Handler built without a looper uses the constructing thread's looper, so messages 1 and 2
     * run on the thread that created this loader, which must have a looper.
     */
    public final Handler handler = new Handler(this);
    /**
     * Keeps more than one message 1 from being queued at a time; it is set before posting and
     * cleared when the message is handled.
     */
    public boolean scheduled = false;
    /**
     * Static, so every IconLoader shares icons by file path; soft references let the collector
     * reclaim the images under memory pressure.
     */
    public static final ConcurrentHashMap<String, CacheEntry> sCache = new ConcurrentHashMap<>();

    public static class DrawableEntry extends CacheEntry {
        public SoftReference<Drawable> drawableRef;

        @Override // unnamed.IconLoader.CacheEntry
        public boolean isEmpty() {
            // Only a value that was never set or was set to null counts as empty; a soft reference
            // cleared by the collector is caught by applyTo instead.
            return this.drawableRef == null;
        }

        @Override // unnamed.IconLoader.CacheEntry
        public void setValue(Object obj) {
            this.drawableRef = obj == null ? null : new SoftReference<>((Drawable) obj);
        }

        @Override // unnamed.IconLoader.CacheEntry
        public boolean applyTo(ImageView imageView) {
            // A reclaimed image returns false, so tryLoad puts the entry back to state 0 and it is
            // loaded again.
            if (this.drawableRef.get() == null) {
                return false;
            }
            imageView.setImageDrawable(this.drawableRef.get());
            return true;
        }
    }

    public static class BitmapEntry extends CacheEntry {
        public SoftReference<Bitmap> bitmapRef;

        @Override // unnamed.IconLoader.CacheEntry
        public boolean isEmpty() {
            return this.bitmapRef == null;
        }

        @Override // unnamed.IconLoader.CacheEntry
        public void setValue(Object obj) {
            this.bitmapRef = obj == null ? null : new SoftReference<>((Bitmap) obj);
        }

        @Override // unnamed.IconLoader.CacheEntry
        public boolean applyTo(ImageView imageView) {
            if (this.bitmapRef.get() == null) {
                return false;
            }
            imageView.setImageBitmap(this.bitmapRef.get());
            return true;
        }
    }

    public interface IconTarget {
    }

    // what 1: start a loading pass on the worker thread; what 2: apply finished icons to waiting views
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            this.scheduled = false;
            // The worker is created on demand and again after message 2 has quit it.
            if (this.loaderThread == null) {
                LoaderThread loaderThread = new LoaderThread();
                this.loaderThread = loaderThread;
                loaderThread.start();
            }
            LoaderThread loaderThread2 = this.loaderThread;
            // The worker's Handler is made only after start(), because getLooper blocks until the
            // thread has a looper.
            if (loaderThread2.handler == null) {
                loaderThread2.handler = new Handler(loaderThread2.getLooper(), loaderThread2);
            }
            loaderThread2.handler.sendEmptyMessage(0);
            return true;
        } else if (what == 2) {
            // Removing through the iterator is allowed on a ConcurrentHashMap key set even while
            // the worker is reading the map.
            Iterator<ImageView> it = this.pending.keySet().iterator();
            while (it.hasNext()) {
                ImageView next = it.next();
                LoadRequest loadRequest = this.pending.get(next);
                // tryLoad returns true for an entry in state 2, whether it applied an image or the
                // load produced nothing; entries still in state 0 or 1 stay pending.
                if (tryLoad(next, loadRequest.path, loadRequest.type)) {
                    it.remove();
                    // host must be a FileIconBinder. A view hidden while its icon loaded is made
                    // visible again once the icon is set.
                    Objects.requireNonNull((FileTypeIconHelper) this.host);
                    ImageView hiddenView = FileTypeIconHelper.iconCache.get(next);
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                        FileTypeIconHelper.iconCache.remove(next);
                    }
                }
            }
            // Views that are still pending trigger another pass; that pass only loads entries that
            // tryLoad has put back to state 0.
            if (!this.pending.isEmpty() && !this.scheduled) {
                this.scheduled = true;
                this.handler.sendEmptyMessage(1);
            } else if (this.pending.isEmpty() && this.loaderThread != null) {
                // Nothing left to load: stop the worker. The next pass starts a new one.
                this.loaderThread.quit();
                this.loaderThread = null;
            }
            return true;
        } else {
            return false;
        }
    }

    public static abstract class CacheEntry {
        /**
         * 0 means waiting for the worker, 1 means being loaded, and 2 means finished, with or
         * without an image.
         */
        public int state;

        public abstract boolean applyTo(ImageView imageView);

        public abstract boolean isEmpty();

        public abstract void setValue(Object obj);

        public CacheEntry() {
        }
    }

    public static class LoadRequest {
        public String path;
        public int type;

        public LoadRequest(String path, long time, int type) {
            this.path = path;
            this.type = type;
        }
    }

    public class LoaderThread extends HandlerThread implements Handler.Callback {
        public Handler handler;

        public LoaderThread() {
            super("FileIconLoader");
        }

        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message message) {
            // Iterates a live view of pending, so requests added during the pass may or may not be
            // seen, which ConcurrentHashMap permits without error.
            for (LoadRequest loadRequest : IconLoader.this.pending.values()) {
                CacheEntry cacheEntry = sCache.get(loadRequest.path);
                // Only state-0 entries are taken, so a path that several views wait on is decoded
                // once.
                if (cacheEntry != null && cacheEntry.state == 0) {
                    cacheEntry.state = 1;
                    int type = loadRequest.type;
                    Object obj = null;
                    // Types 0 and 2 are decoded as 56x56 bitmaps, and type 2 falls back to a video
                    // thumbnail; type 3 loads an APK icon; any other type loads nothing but still
                    // ends in state 2.
                    if (type != 0 && type != 2) {
                        if (type == 3) {
                            String path = loadRequest.path;
                            Context context = IconLoader.this.context;
                            PackageManager packageManager = context.getPackageManager();
                            PackageInfo packageInfo = null;
                            try {
                                if (ApkChecker.isApkFile(path)) {
                                    packageInfo = packageManager.getPackageArchiveInfo(path, 1);
                                }
                            } catch (Exception ignored) {
                            }
                            if (packageInfo != null) {
                                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                // getApplicationIcon reads resources from these directories, so
                                // pointing both at the archive lets the icon come from an APK that
                                // is not installed.
                                applicationInfo.sourceDir = path;
                                applicationInfo.publicSourceDir = path;
                                try {
                                    obj = packageManager.getApplicationIcon(applicationInfo);
                                } catch (Exception ignored) {
                                }
                            }
                            if (obj != null) {
                                cacheEntry.setValue(obj);
                            }
                        }
                    } else {
                        boolean isVideo = type == 2;
                        if (isVideo) {
                            String path = loadRequest.path;
                            Bitmap bitmap = AnimatorUtils.decodeBitmap(path, 56, 56);
                            if (bitmap == null) {
                                try {
                                    // ThumbnailUtils is called by reflection, and a failure in
                                    // either call leaves obj null; if only the 56x56 crop throws,
                                    // the uncropped frame is used.
                                    Class<?> cls = Class.forName("android.media.ThumbnailUtils");
                                    Bitmap createVideoThumbnail = (Bitmap) cls.getMethod("createVideoThumbnail", String.class, Integer.TYPE).invoke(cls, path, 1);
                                    try {
                                        obj = (Bitmap) cls.getMethod("extractThumbnail", Bitmap.class, Integer.TYPE, Integer.TYPE, Integer.TYPE).invoke(cls, createVideoThumbnail, 56, 56, 2);
                                    } catch (Exception ignored) {
                                        obj = createVideoThumbnail;
                                    }
                                } catch (Exception ignored) {
                                }
                            } else {
                                obj = bitmap;
                            }
                        } else {
                            obj = AnimatorUtils.decodeBitmap(loadRequest.path, 56, 56);
                        }
                        if (obj != null) {
                            cacheEntry.setValue(obj);
                        }
                    }
                    // State 2 is set even when nothing was decoded, so tryLoad treats the path as
                    // finished with no image instead of loading it again.
                    cacheEntry.state = 2;
                    sCache.put(loadRequest.path, cacheEntry);
                }
            }
            // One message 2 per pass hands the results back to the handler's thread.
            IconLoader.this.handler.sendEmptyMessage(2);
            return true;
        }
    }

    public IconLoader(Context context, IconTarget iconTarget) {
        // Holding the application context keeps the loader from holding on to an Activity.
        this.context = context.getApplicationContext();
        this.host = iconTarget;
    }

    /**
     * Returns true when the view needs no more work: the cached image was applied, or the load
     * finished with nothing. On a first miss it caches a BitmapEntry for types 0 and 2 or a
     * DrawableEntry for type 3; any other type returns false without caching.
     */
    public final boolean tryLoad(ImageView imageView, String path, int type) {
        ConcurrentHashMap<String, CacheEntry> cache = sCache;
        CacheEntry cacheEntry = cache.get(path);
        if (cacheEntry == null) {
            if (type == 0 || type == 2) {
                cacheEntry = new BitmapEntry();
            } else if (type == 3) {
                cacheEntry = new DrawableEntry();
            }
            if (cacheEntry == null) {
                return false;
            }
            cache.put(path, cacheEntry);
        } else if (cacheEntry.state == 2) {
            if (cacheEntry.isEmpty()) {
                return true;
            }
            if (cacheEntry.applyTo(imageView)) {
                return true;
            }
        }
        // New entries, entries in state 0 or 1, and finished entries whose image was reclaimed all
        // end here in state 0, queued for the worker.
        cacheEntry.state = 0;
        return false;
    }

    /**
     * Returns true if the view needs no more work right away; false means the view is queued and a
     * later message 2 will fill it.
     */
    public boolean request(ImageView imageView, String path, long time, int type) {
        boolean tryLoad = tryLoad(imageView, path, type);
        if (tryLoad) {
            // Dropping an older pending request for this view keeps its old path from being
            // applied later.
            this.pending.remove(imageView);
        } else {
            this.pending.put(imageView, new LoadRequest(path, time, type));
            if (!this.scheduled) {
                this.scheduled = true;
                this.handler.sendEmptyMessage(1);
            }
        }
        return tryLoad;
    }
}
