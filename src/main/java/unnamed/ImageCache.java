/*
 * Caches images at two levels: an in-memory LRU of decoded bitmaps keyed by URL plus target size,
 * and an on-disk LRU of raw bytes keyed by an MD5 hex of the URL. The constructor sizes the memory
 * cache and starts a thread that opens the disk cache. Every disk read or write holds lock and
 * waits on it until diskCacheReady is set, so early callers block rather than miss the cache. Once
 * ready, a disk cache that failed to open stays null, and disk calls then return null or write
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageCache {

    static {
        Environment.getExternalStorageDirectory().toString();
    }

    public static ImageCache instance;
    private static final String LOGTAG = "LX.IMAGE";

    // 一级缓存
    public LruCache<String, Bitmap> memoryCache;
    // 二级缓存
    public DiskLruCache diskCache;

    /**
     * Monitor guarding diskCache and diskCacheReady; it is held for the whole of each disk read or
     * write, so those operations run one at a time.
     */
    public final Object lock = new Object();
    public boolean diskCacheReady = false;
    public String diskCacheDir = "";

    public ImageCache() {
        Log.d(LOGTAG, "initMemCache");
        // The budget is an eighth of the maximum heap divided by 1024, then capped at 32: a 256
        // MiB heap gives 268435456 * 0.125 / 1024 = 32768, which the cap cuts to 32. The unit of
        // this number depends on how BitmapLruCache measures entries.
        float maxM = Runtime.getRuntime().maxMemory() * 0.125f;
        int maxMemory =  Math.round(maxM / 1024f);
        if (maxMemory > 32) { // 上限为32
            maxMemory = 32;
        }
        memoryCache = new BitmapLruCache(this, maxMemory);

        // Disk setup runs off the constructing thread; disk accessors called before it finishes
        // wait on lock instead of seeing a null cache.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initDiskCache(false);
            }
        }).start();
    }

    public void addBitmapToMemCache(Bitmap bitmap, String url, int width, int height) {
        Log.d(LOGTAG, "addBitmapToMemCache url = " + url + " width = " + width + " height = " + height);
        if (!TextUtils.isEmpty(url) && bitmap != null && memoryCache != null) {
            // The key includes width and height, so one URL decoded at two sizes takes two
            // entries; a null bitmap, an empty URL or a missing cache is ignored.
            memoryCache.put(buildCacheKey(url, width, height), bitmap);
        }
    }

    // 写入磁盘
    public void addStreamToDiskCache(String url, InputStream is) {
        Log.d(LOGTAG, "addStreamToDiskCache url = " + url);
        synchronized (lock) {
            // Loops instead of waiting once so spurious wakeups are handled; an interrupt is
            // logged and the wait resumes, so the thread stays blocked until initialization
            // completes.
            while (!diskCacheReady) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger2.error(null, e);
                }
            }

            if (diskCache != null) {
                String key = hashKey(url);
                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                DiskLruCache.Editor editor = null;
                try {
                    // DiskLruCache.edit returns null while another edit of the same key is open,
                    // and in that case the stream is not copied at all.
                    editor = diskCache.edit(key);
                    if (editor != null) {
                        in = new BufferedInputStream(is);
                        out = new BufferedOutputStream(editor.newOutputStream(0));
                        int b = 0;
                        // Copies byte by byte through buffers; the entry becomes visible to
                        // readers only at commit, and any exception aborts the edit so a partial
                        // file is not published.
                        while ((b = in.read()) != -1) {
                            out.write(b);
                        }
                        out.flush();
                        editor.commit();
                    }
                } catch (Exception e) {
                    Logger2.error(null, e);
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (IOException abortError) {
                            Logger2.error(null, abortError);
                        }
                    }
                } finally {
                    try {
                        // Closing the buffered input also closes the caller's stream, so the
                        // caller cannot reuse it after this call.
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        Logger2.error(null, e);
                    }
                }
            }
        }
    }

    public Bitmap getBitmapFromZipDiskCache(String url, int width, int height) {
        Log.d(LOGTAG, "getBitmapFromZipDiskCache url = " + url + " width = " + width + " height = " + height);
        // The disk key ignores width and height; only the hash of the URL selects the entry.
        String key = hashKey(url);

        synchronized (lock) {
            while (!diskCacheReady) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger2.error(null, e);
                }
            }

            if (diskCache != null) {

                Bitmap bitmap = null;
                InputStream is = null;
                try {
                    DiskLruCache.Snapshot snapShot = diskCache.get(key);
                    if (snapShot != null) {
                        is = snapShot.getInputStream(0);
                        if (is != null) {
                            // The snapshot stream is decoded whole through
                            // ApkDownloader.decodeStream; on an IOException the result stays null
                            // and the stream is still closed.
                            bitmap = ApkDownloader.decodeStream((FileInputStream) is, "preview.png");
                        }
                    }
                } catch (IOException e) {
                    Logger2.error(null, e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Logger2.error(null, e);
                        }
                    }
                }
                return bitmap;

            } else {
                return null;
            }
        }
    }

    public Object getBitmapFromDiskCache(String url, int width, int height) {
        Log.d(LOGTAG, "getBitmapFromDiskCache url = " + url + " width = " + width + " height = " + height);
        String key = hashKey(url);

        synchronized (lock) {
            while (!diskCacheReady) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger2.error(null, e);
                }
            }

            if (diskCache != null) {

                Object bitmap = null;
                InputStream is = null;
                try {
                    DiskLruCache.Snapshot snapShot = diskCache.get(key);
                    if (snapShot != null) {
                        is = snapShot.getInputStream(0);
                        if (is != null) {
                            // Decodes with the requested width and height, and IOExceptions here
                            // are dropped without logging, so any failure just returns null.
                            bitmap = ApkDownloader.decodeSampled(is, width, height);
                        }
                    }
                } catch (IOException e) {
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return bitmap;

            } else {
                return null;
            }
        }
    }

    public final String buildCacheKey(String imgUrl, int width, int height) {
        // For a URL u with width 100 and height 200, the key is u#W100#H200.
        return imgUrl + "#W" + width + "#H" + height;
    }

    /**
     * MD5 yields 16 bytes, each printed as two lowercase hex digits for a 32-character key; a byte
     * 0x0A prints as "a" and is padded to "0a". If MD5 is unavailable, the decimal String.hashCode
     * is used instead.
     */
    public final String hashKey(String string) {
        String key;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(string.getBytes());
            byte[] bytes = mDigest.digest();
            StringBuilder sbBuilder = new StringBuilder();
            for (byte b : bytes) {
                String tmp = Integer.toHexString(b & 0xFF);
                if (tmp.length() == 1) { // 每个字节，要补齐两位
                    sbBuilder.append('0');
                }
                sbBuilder.append(tmp);
            }
            key = sbBuilder.toString();
        }
        catch (NoSuchAlgorithmException e) {
            key = String.valueOf(string.hashCode());
        }
        return key;
    }

    // 初始化二级缓存
    public void initDiskCache(boolean onBootCompleted) {
        Log.d(LOGTAG, "initDiskCache");
        synchronized (lock) {
            // Opens when there is no cache yet, when it is closed, or when forced. A
            // forced reopen closes the current cache first.
            if (diskCache == null || diskCache.isClosed() || onBootCompleted) {
                // 新建或载入硬盘缓存cache
                if (diskCache != null && onBootCompleted) {
                    try {
                        diskCache.close();
                    } catch (IOException e) {
                        Log.d(LOGTAG, "mDiskLruCache delete=" + e);
                    }
                    // Clearing the field after closing makes the open below start from scratch; if
                    // that reopen fails, the cache stays null.
                    diskCache = null;
                }
                File dir = AppUtils.getCacheFile(diskCacheDir);
                if (!dir.exists()) {
                    Log.d(LOGTAG, "mkdirs for diskcache");
                    dir.mkdirs();
                }

                long diskCacheSize;
                long uspace = dir.getUsableSpace();
                // Under 10 MiB of usable space, a size of -1 means no cache is opened. Otherwise
                // 400 MiB is halved until it fits: 150 MiB usable goes 400, 200, then 100 MiB.
                if (uspace < 10 * 1024 * 1024) { // in case the available size < 10M
                    diskCacheSize = -1;
                } else {
                    // just create a disk cache size < available size, simply pick a magic number
                    diskCacheSize = 400 * 1024 * 1024; // 400M
                    while (diskCacheSize > uspace) {
                        diskCacheSize /= 2;
                    }
                }
                Log.d(LOGTAG, "initDiskCache diskCacheSize ＝ " + diskCacheSize);
                if (diskCacheSize > 0) {
                    try {
                        // The arguments are the directory, app version 2, one value per entry and
                        // the chosen size; DiskLruCache drops existing entries on open when the
                        // stored version differs.
                        diskCache = DiskLruCache.open(dir, 2, 1, diskCacheSize);
                    } catch (IOException e) {
                        diskCache = null;
                        Logger2.error(null, e);
                    }
                } else {
                    Logger2.error(null, "disk space not enough! space = " + dir.getUsableSpace());
                }
            }

            // 标记已经初始化完成，并通知等待的线程
            diskCacheReady = true;
            // Ready is set even when opening failed or space was short, so waiting readers and
            // writers wake and take the null-cache branch instead of blocking forever.
            lock.notifyAll();
        }
    }

    /**
     * Returns false when no disk cache exists, or when its directory has lost read or write
     * access; in the second case it also starts a forced reinitialization in the background. It
     * reads diskCache without taking lock.
     */
    public boolean isDiskCacheReady() {
        if (diskCache == null) {
            return false;
        }

        File dir = AppUtils.getCacheFile(diskCacheDir);
        if (!(dir.exists() && dir.canRead() && dir.canWrite())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initDiskCache(true);
                }
            }).start();
            return false;
        }

        return true;
    }
}
