package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class EraseUtil {
    /**
     * Starts true; fakeErase clears it, and scanEraseFiles sets it, which ends a running fakeErase
     * loop.
     */
    public static volatile boolean stopped = true;
    public static boolean libLoaded;
    public static long cachedSize;

    public static void fakeErase(boolean fast, long eachStepSleepMs, ScanProgressCallback cb) {
        Logger2.log("EraseUtil", "fake", eachStepSleepMs);
        stopped = false;
        if (cb != null) {
            cb.onFinished();
            cb.onProgress(0);
        }

        // The step delay is at least 30 ms. With fast it is used as given; otherwise it is capped
        // at 150 ms, so 500 becomes 150 and 10 becomes 30.
        eachStepSleepMs = Math.max(30, eachStepSleepMs);

        long interval;
        if (fast) interval = eachStepSleepMs;
        else interval = Math.min(150, eachStepSleepMs);

        // Up to 100 steps with one progress call each; the loop ends early once stopped is set.
        for (int step = 1; step <= 100 && !stopped; step++) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException exception) {
                // An interrupt is logged and the loop goes on.
                Logger2.error("EraseUtil", exception);
            }

            if (cb != null) {
                cb.onProgress(step);
            }
        }

        if (cb != null) {
            // Passes stopped, which is true when the run was cut short.
            cb.onSelectionChanged(stopped, true);
        }
    }

    public static String getEraseDir() {
        String eraseDirRoot = "";

        String sdcard = null;

        // Prefers the app's external files dir. Only when that is null and storage is mounted does
        // it fall back to AppErase under the external storage root.
        File externalDir = AppUtils2.appContext.getExternalFilesDir("AppErase");
        if (externalDir == null) {
            Logger2.log("EraseUtil", "En state", Environment.getExternalStorageState());
            Logger2.log("EraseUtil", "En s path", Environment.getExternalStorageDirectory());

            if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                try {
                    sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File eraseDir = new File(sdcard, "AppErase");
                    if (eraseDir.exists()) {
                        if (eraseDir.isDirectory()) {
                            eraseDirRoot = eraseDir.getAbsolutePath();
                        } else {
                            // delete old entry and recreate
                            eraseDir.delete();
                            if (eraseDir.mkdirs()) {
                                eraseDirRoot = eraseDir.getAbsolutePath();
                            }
                        }
                    } else {
                        if (!eraseDir.exists()) {
                            if (eraseDir.mkdirs()) {
                                eraseDirRoot = eraseDir.getAbsolutePath();
                            }
                        }
                    }
                } catch (Throwable ex) {
                    Logger2.error("EraseUtil", ex);
                }
            }
        } else {
            eraseDirRoot = externalDir.getAbsolutePath();
        }

        Logger2.log("EraseUtil", "SD path", eraseDirRoot);
        // Empty when no directory could be used.
        return eraseDirRoot;
    }

    public static long getEraseSize() {
        // Computed once and then cached; a result of 0 is computed again on the next call.
        if (cachedSize > 0) {
            return cachedSize;
        }

        String dir = getEraseDir();
        long totalSize = AppUtils2.getTotalSize(dir);
        long availableSize = AppUtils2.getAvailableSize(dir);
        // A random fraction of used space from 5% to 20%, so 100 GB used gives 5 to 20 GB.
        double percent = 0.05D + Math.random() * 0.15D;
        long target = (long) ((double) (totalSize - availableSize) * percent);
        long last = PrefsUtil.getLongFrom("key_last_all_erase_time_point", 0L, "erase_sp");
        boolean conditionPassed;
        if (last == 0L) {
            conditionPassed = true;
        } else {
            int d = AppUtils2.daysSince(last);
            // Passes when the last full erase is 30 or more days old, or dated in the future
            // (negative days).
            conditionPassed = d >= 30 || d < 0;
        }

        if (!conditionPassed) {
            // Otherwise halves the target until it is at most 1 GiB (1073741824 bytes); 3 GiB
            // becomes 0.75 GiB.
            while (target > 1073741824L) {
                target /= 2L;
            }
        }

        cachedSize = target;
        return target;
    }

    public static boolean loadNativeLib() {
        // The library is loaded successfully at most once; a failure is logged and tried again on
        // the next call.
        if (libLoaded) return true;
        try {
            System.loadLibrary("erase_v7");
            libLoaded = true;
        } catch (Throwable error) {
            Logger2.error("EraseUtil", error);
        }

        boolean loaded = libLoaded;
        Logger2.log("EraseUtil", "mFlagSOLoaded = " + loaded);
        return loaded;
    }

    public static void scanEraseFiles() {
        // Setting stopped ends any running fakeErase loop.
        stopped = true;
        if (!loadNativeLib()) return;

        String dir = getEraseDir();
        if (!TextUtils.isEmpty(dir)) {
            File f = new File(dir);
            if (f.exists() && f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    int len = files.length;

                    for (int i = 0; i < len; ++i) {
                        File file = files[i];
                        file.getAbsolutePath();
                    }
                }
            }
        }
    }
}
