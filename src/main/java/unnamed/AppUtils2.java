package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide app state and small helpers. AppBootstrap fills the fields at start
 * (application, appContext, appConfig); the helpers read them.
 */
public final class AppUtils2 {

    public static Application application;
    public static Context appContext;
    /** App metadata: the same object as Global.appConfig. */
    public static AppConfig appConfig;

    public static final Device deviceInfo = new Device();
    public static final ChannelInfo channelInfo = new ChannelInfo();
    public static final LauncherChecker launcherChecker = new LauncherChecker();
    public static final MonitorSwitch monitorSwitch = new MonitorSwitch();
    public static final Platform platformInfo = new Platform();

    /** Names of this app as shown on the launcher (shortcut checks compare against them). */
    public static String[] appNames = new String[0];

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private AppUtils2() {
    }

    // ---- start ----

    /** Fills the context fields if AppBootstrap has not done so yet. */
    public static void initApp(Application app) {
        if (application == null) {
            application = app;
        }
        if (appContext == null) {
            appContext = app.getApplicationContext();
        }
        if (appConfig == null) {
            appConfig = Global.appConfig;
        }
    }

    /**
     * Called once the user has accepted the privacy terms: from then on the device identifiers
     * may be read (they read as "" before), and the mid is worked out off the main thread.
     */
    public static void initSdk(Application app) {
        initApp(app);
        deviceInfo.allowed = true;
        ThreadUtils.execute(deviceInfo::getMid);
    }

    public static void initAppNames(String[] names) {
        appNames = names == null ? new String[0] : names;
    }

    // ---- collections and text ----

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /** Keeps the items for which the filter answers Boolean.TRUE. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> filterList(List<T> list, Transformer filter) {
        List<T> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (T item : list) {
            if (Boolean.TRUE.equals(filter.apply(item))) {
                out.add(item);
            }
        }
        return out;
    }

    /** Folds the list from the left: acc = fn(item, acc), starting with initial. */
    public static <T, R> R reduce(List<T> list, R initial, ReduceFunction<T, R, R> fn) {
        R acc = initial;
        if (list != null) {
            for (T item : list) {
                acc = fn.apply(item, acc);
            }
        }
        return acc;
    }

    public static SpannableStringBuilder colored(CharSequence text, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (text == null) {
            return sb;
        }
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    // ---- sizes, units, dates ----

    public static double toMb(long bytes) {
        return bytes / (double) MB;
    }

    public static double toGb(long bytes) {
        return bytes / (double) GB;
    }

    /**
     * Human-readable size: compact ("1.5GB", one decimal, no space) or full ("1.52 GB").
     */
    public static String formatSize(long bytes, boolean compact) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = Math.max(bytes, 0L);
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) value + (compact ? "" : " ") + units[0];
        }
        return String.format(Locale.getDefault(), compact ? "%.1f%s" : "%.2f %s", value, units[unit]);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** "yyyy-MM-dd" in the device's time zone. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** Calendar days from the day of {@code from} to the day of {@code to}; negative if to is earlier. */
    public static int daysBetween(long from, long to) {
        // rounded, as a day across a daylight-saving change is 23 or 25 hours long
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600_000.0));
    }

    public static int daysSince(long time) {
        return daysBetween(time, System.currentTimeMillis());
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- memory and storage ----

    public static long getTotalMemKb() {
        return memoryInfo().totalMem / KB;
    }

    public static long getFreeMemKb() {
        return memoryInfo().availMem / KB;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(mi);
        }
        return mi;
    }

    public static long getTotalSize(String dir) {
        try {
            return new StatFs(dir).getTotalBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getAvailableSize(String dir) {
        try {
            return new StatFs(dir).getAvailableBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    // ---- files ----

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /** Deletes a file, or a directory with everything under it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String readText(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- packages and APKs ----

    public static boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A syntactically valid package name other than this app's own. */
    public static boolean isValidPackage(String packageName) {
        return !TextUtils.isEmpty(packageName)
                && packageName.matches("[A-Za-z][\\w]*(\\.[A-Za-z_][\\w]*)+")
                && !packageName.equals(appContext.getPackageName());
    }

    public static boolean isApkOfPackage(String apkPath, String packageName) {
        PackageInfo info = archiveInfo(apkPath, 0);
        return info != null && TextUtils.equals(info.packageName, packageName);
    }

    /**
     * True when the file is a readable APK, its MD5 matches (when one is given) and, if asked, it
     * carries a signature.
     */
    @SuppressWarnings("deprecation")
    public static boolean verifyApk(String apkPath, String md5, boolean checkSignature) {
        PackageInfo info = archiveInfo(apkPath, checkSignature ? PackageManager.GET_SIGNATURES : 0);
        if (info == null) {
            return false;
        }
        if (checkSignature && (info.signatures == null || info.signatures.length == 0)) {
            return false;
        }
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(fileMd5(new File(apkPath)));
    }

    private static PackageInfo archiveInfo(String apkPath, int flags) {
        if (!fileExists(apkPath)) {
            return null;
        }
        try {
            return appContext.getPackageManager().getPackageArchiveInfo(apkPath, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }

    /** Opens the system installer for the APK at path. */
    public static void installApk(String path) {
        if (!fileExists(path)) {
            return;
        }
        try {
            appContext.startActivity(installIntent(appContext, new File(path)));
        } catch (Exception e) {
            Logger2.error("AppUtils2", "installApk", e);
        }
    }

    /**
     * An installer intent for the APK; on N+ through the app's FileProvider
     * ("<package>.fileprovider") when one is declared, else a file URI.
     */
    public static Intent installIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception ignored) {
                // no FileProvider declared: keep the file URI
            }
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        setNewTaskFlag(intent);
        return intent;
    }

    public static void setNewTaskFlag(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // ---- process and system ----

    public static boolean isMainProcess(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                if (p.pid == pid) {
                    return context.getPackageName().equals(p.processName);
                }
            }
        }
        return true;
    }

    /** A system property (android.os.SystemProperties), or "" when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class, String.class).invoke(null, key, "");
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isVibrateEnabled(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    // ---- permissions ----

    @SuppressWarnings("deprecation")
    public static boolean hasUsageStatsPermission(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canJumpUsageSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    // ---- network ----

    public static boolean isNetworkAvailable() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileNetwork() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** "wifi", "2g".."5g", "mobile" or "none". */
    @SuppressWarnings("MissingPermission")
    public static String getNetworkType() {
        if (isWifiConnected()) {
            return "wifi";
        }
        if (!isMobileNetwork()) {
            return "none";
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getDataNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                default:
                    return "mobile";
            }
        } catch (Exception e) {
            return "mobile";
        }
    }

    private static NetworkCapabilities capabilities() {
        if (appContext == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return null;
        }
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    // ---- feature switches ----

    /** Lists are loaded only once the user has accepted the privacy terms. */
    public static boolean canLoadData() {
        return PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app") >= 1;
    }

    /** Downloads go ahead on Wi-Fi, or on mobile data once the user allowed it. */
    public static boolean isDownloadAllowed() {
        return isWifiConnected() || PrefsUtil.getBooleanFrom("allow_mobile_download", false, "app");
    }

    public static boolean isWebViewEnabled() {
        try {
            return appContext.getPackageManager().hasSystemFeature("android.software.webview");
        } catch (Exception e) {
            return false;
        }
    }

    /** Pop-up ads are switched off by the user in the function settings. */
    public static boolean isPopDisabled() {
        return PrefsUtil.getBooleanFrom("pop_disabled", false, "app");
    }

    // ---- toasts ----

    public static void showToast(int resId) {
        if (appContext != null) {
            showToast(appContext.getString(resId));
        }
    }

    public static void showToast(CharSequence text) {
        if (appContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> {
            Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            fixToast(toast);
            toast.show();
        });
    }

    /**
     * On Android 7.1 a toast whose window token is gone throws BadTokenException from its
     * handler; this wraps that handler so the exception is dropped.
     */
    public static void fixToast(Toast toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler inner = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(inner.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        inner.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                        // the toast's window is gone
                    }
                }
            });
        } catch (Exception ignored) {
            // other ROMs: nothing to fix
        }
    }

    // ---- nested state objects ----

    /** Device identifiers sent with feedback and config requests. */
    public static final class Device {
        private volatile String mid;
        volatile boolean allowed;

        /**
         * A stable per-device id: ANDROID_ID, or a random id kept in prefs when there is none;
         * "" until the privacy terms are accepted.
         */
        public synchronized String getMid() {
            if (!allowed) {
                return "";
            }
            if (mid == null) {
                String id = null;
                try {
                    id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception ignored) {
                    // fall through to the stored id
                }
                if (TextUtils.isEmpty(id)) {
                    id = PrefsUtil.getStringFrom("device_mid", null, "app");
                    if (TextUtils.isEmpty(id)) {
                        id = java.util.UUID.randomUUID().toString().replace("-", "");
                        PrefsUtil.putString("device_mid", id, "app");
                    }
                }
                mid = id;
            }
            return mid;
        }

        /** MD5 of the mid with the device's brand and model. */
        public String getM2() {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                return hex(md.digest((getMid() + Build.BRAND + Build.MODEL).getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * The install channel compared with the build's own channel (appConfig.channel): the first
     * channel is the build's own, a second channel is a sub-channel of it ("baidu_2").
     */
    public static final class ChannelInfo {
        /** App-store channels whose rules forbid asking for permissions at start. */
        private static final String[] NO_PERMISSION_CHANNELS = {"huawei", "honor", "xiaomi", "oppo", "vivo"};

        private String current() {
            return ChannelState.channel != null ? ChannelState.channel : appConfig == null ? "" : appConfig.channel;
        }

        public boolean isFirstChannel() {
            return appConfig != null && TextUtils.equals(current(), appConfig.channel);
        }

        public boolean isSecondChannel() {
            return appConfig != null && current().startsWith(appConfig.channel + "_");
        }

        public boolean needsPermissions() {
            String channel = current();
            for (String c : NO_PERMISSION_CHANNELS) {
                if (channel.startsWith(c)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Whether the device offers live wallpapers (the splash may set one up). */
    public static final class LauncherChecker {
        public boolean isSupported() {
            return appContext != null
                    && appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
        }
    }

    /** Switch for page-stay monitoring of activities. */
    public static final class MonitorSwitch {
        public volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class Platform {
        public boolean isMmsSupported() {
            PackageManager pm = appContext.getPackageManager();
            return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING);
        }
    }
}
