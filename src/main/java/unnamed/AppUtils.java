package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Helpers of the embedded ad pages (downloads, video, web pages) and a few device reads.
 */
public final class AppUtils {

    /** Ad width asked from the SDK when nothing else is known: 0 means the screen width. */
    public static int defaultWidth = 0;

    private AppUtils() {
    }

    /** Prefs file holding the download state of ad apps ("<id>_dls", "<id>_dp", paths). */
    public static String getPrefsName() {
        return "lx_download";
    }

    /** The prefs key under which the downloaded file of a click URL is kept. */
    public static String keyOf(String url) {
        return "path_" + md5(url);
    }

    /** The downloaded APK for the click URL if it is still on disk, else "". */
    public static String getApkPath(Context context, String url) {
        String path = context.getSharedPreferences(getPrefsName(), Context.MODE_MULTI_PROCESS)
                .getString(keyOf(url), "");
        return !TextUtils.isEmpty(path) && new File(path).exists() ? path : "";
    }

    /** Broadcasts a download's state and progress (action "<package>.lx.DOWNLOAD_STATUS"). */
    public static void notifyStatus(Context context, String id, int state, int progress) {
        Intent intent = new Intent(context.getPackageName() + ".lx.DOWNLOAD_STATUS");
        intent.setPackage(context.getPackageName());
        intent.putExtra("id", id);
        intent.putExtra("state", state);
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }

    /** An ad download event: recorded in the app's statistics, nothing is sent. */
    public static void reportEvent(String event, Context context, Object data) {
        Logger2.info("lx_ad", event, data);
        Analytics.getInstance().onEvent("lx_ad", event);
    }

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A directory in the app's cache dir ("" is the cache dir itself). */
    public static File getCacheFile(String name) {
        File base = AppUtils2.appContext.getCacheDir();
        return TextUtils.isEmpty(name) ? base : new File(base, name);
    }

    /** The cached icon file of an ad app. */
    public static File packageFile(Context context, String packageName) {
        return new File(new File(context.getCacheDir(), "lx_icons"), md5(packageName));
    }

    /** The body of a GET, or null on any failure. */
    public static byte[] download(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request request = new Request.Builder().url(url).get().tag(context).build();
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? body.bytes() : null;
        } catch (Exception e) {
            Logger2.warn("lx_ad", "download failed", url, e);
            return null;
        }
    }

    /** An opened connection; range, when not empty, goes in the Range header ("bytes=a-b"). */
    public static HttpURLConnection openConnection(String method, String url, int connectTimeout,
                                                   int readTimeout, String range) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setInstanceFollowRedirects(true);
        if (!TextUtils.isEmpty(range)) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.warn("lx_ad", "openApp", packageName, e);
        }
    }

    /** Opens a web page in the browser; the mode is only logged. */
    public static void openUrl(Context context, String url, int mode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.warn("lx_ad", "openUrl", mode, url, e);
        }
    }

    /** A view intent for a downloaded file that isn't an APK, or null if nothing can open it. */
    public static Intent openFileIntent(Context context, String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    /** The app's own icon as a bitmap, for notifications without an ad icon. */
    public static Bitmap defaultIcon(Context context) {
        Drawable d = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        return bitmap;
    }

    /** The context's activity, unwrapping ContextWrappers; null if there is none. */
    public static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Remembers where a video stopped, per video URI. */
    public static void savePlayPosition(Context context, Uri videoUri, int position) {
        if (videoUri == null) {
            return;
        }
        context.getSharedPreferences("lx_video", Context.MODE_PRIVATE).edit()
                .putInt(videoUri.toString(), position).apply();
    }

    /** On destroy: drops the images of the page so its bitmaps can be freed at once. */
    public static void recycle(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            clearImages(content);
        }
    }

    private static void clearImages(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearImages(group.getChildAt(i));
            }
        }
    }

    /** The end-card button pulses gently to draw the eye. */
    public static void initButton(TextView button) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        button.startAnimation(pulse);
    }

    /** The requested ad width: the given width, or the screen width when it is 0. */
    public static int computeWidth(int width, int lastErrorCode) {
        return width > 0 ? width : AppUtils2.getScreenWidth(AppUtils2.appContext);
    }

    /** The value after "KEY=" on the first line that starts with it, or "". */
    public static String readValue(File file, String keyPrefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(keyPrefix)) {
                    return line.substring(keyPrefix.length()).trim();
                }
            }
        } catch (Exception ignored) {
            // unreadable file
        }
        return "";
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return AppUtils2.hex(md.digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return String.valueOf(String.valueOf(s).hashCode());
        }
    }
}
