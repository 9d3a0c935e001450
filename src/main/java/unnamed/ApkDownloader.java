package unnamed;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;
import com.talrobex.watchdog.wallpaper.CWallpaperService;

/**
 * Device-state helpers used by the home screens and the splash.
 */
public class ApkDownloader {
    /** The runtime permissions the warning button on the main screen asks for. */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static Intent batteryIntent() {
        return AppUtils2.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Estimated minutes left on battery (BatteryTimeEstimator at the current level, with the last
     * power-saving gain); 0 while charging or without a reading.
     */
    public static long getRemainingMinutes() {
        Intent intent = batteryIntent();
        if (intent == null) {
            return 0L;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            return 0L;
        }
        BatteryTimeEstimator estimator = new BatteryTimeEstimator() {
            @Override
            public long getScreenBrightnessScore() {
                return brightnessToScore(screenBrightness);
            }
        };
        estimator.capacityScale = BatteryLevelManager.getInstance().getBatteryLevel();
        return estimator.estimateTotalTime();
    }

    /** The reading of the system battery broadcast, or null without one. */
    public static BatteryInfo getCurrentBatteryInfo() {
        if (batteryIntent() == null) {
            return null;
        }
        BatteryInfo info = new BatteryInfo();
        info.level = BatteryLevelManager.getInstance().getBatteryLevel();
        return info;
    }

    /** Shown when no reading is to be had: the broadcast level, or a full battery. */
    public static BatteryInfo getDefaultBatteryInfo() {
        BatteryInfo info = new BatteryInfo();
        int level = BatteryLevelManager.getInstance().getBatteryLevel();
        info.level = level > 0 ? level : 100;
        return info;
    }

    public static boolean hasAllPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : REQUIRED_PERMISSIONS) {
            if (AppUtils2.appContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the one-key permission setup has been completed (its tools are then not offered). */
    public static boolean isAvailable() {
        return PrefsUtil.getBoolean("one_key_permission_finished", false);
    }

    /** Checked on resume: the super tools go once the setup is done or nothing is missing. */
    public static boolean shouldHideCleanTools() {
        return isAvailable() || hasAllPermissions();
    }

    /** Whether the app's live wallpaper is the current wallpaper. */
    public static boolean hasWallpaperService(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && CWallpaperService.class.getName().equals(info.getServiceName())
                    && context.getPackageName().equals(info.getPackageName());
        } catch (Exception | LinkageError e) {
            // no wallpaper framework on this system (WallpaperManager fails to load): not set
            return false;
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.log("startActivitySafely", intent, e);
            return false;
        }
    }

    /** The full reading of the system battery broadcast (level, temperature, voltage, technology); level 0 without one. */
    public static BatteryInfo getBatteryInfo() {
        return BatteryStateCache.fromIntent(batteryIntent());
    }

    /** Changes the device settings of a power-save mode. */
    public static ModeSetter getSetter(Context context) {
        SettingsAdapter adapter = new SettingsAdapter(context);
        adapter.init();
        return adapter;
    }

    /** Reports the state of the device settings a power-save mode touches. */
    public static ModeSettings getSetterState(Context context) {
        return new SettingsAdapter(context);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Minutes the last one-tap power saving added to the battery time, while it is less than a day
     * old; else 0.
     */
    public static long getLastOptimizeDuration() {
        long last = PrefsUtil.getLong("sp_key_last_optimzie_time", 0L);
        if (last <= 0 || System.currentTimeMillis() - last > 24L * 3600 * 1000) {
            return 0L;
        }
        return PrefsUtil.getLong("sp_key_last_optimize_duration", 0L);
    }

    /** Total memory of the device, bytes. */
    public static long getMemorySize() {
        android.app.ActivityManager am = (android.app.ActivityManager) AppUtils2.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /** A data file the app keeps: the downloaded copy in its files directory, else the bundled asset. */
    public static java.io.InputStream openStream(Context context, String name) throws java.io.IOException {
        java.io.File file = new java.io.File(context.getFilesDir(), name);
        if (file.isFile()) {
            return new java.io.FileInputStream(file);
        }
        return context.getAssets().open(name);
    }

    /** True once the app's metadata is in place (AppUtils2.appConfig, set at start). */
    public static boolean isInitialized() {
        return AppUtils2.appConfig != null;
    }

    /** Decodes a whole image file from its stream; name labels a failure in the log. */
    public static android.graphics.Bitmap decodeStream(java.io.FileInputStream in, String name) {
        try {
            return android.graphics.BitmapFactory.decodeFileDescriptor(in.getFD());
        } catch (java.io.IOException e) {
            Logger2.warn("ApkDownloader", "decode " + name + " failed: " + e);
            return null;
        }
    }

    /** Decodes an image stream scaled down by powers of two to no less than width x height. */
    public static android.graphics.Bitmap decodeSampled(java.io.InputStream in, int width, int height) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
