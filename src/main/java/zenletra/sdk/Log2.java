package zenletra.sdk;

import android.util.Log;

/**
 * Log of the WeChat/QQ clean module. level 2 is verbose (the engine is then asked for its own
 * detailed log); lines are written only in debug mode, warnings and errors always.
 */
public class Log2 {
    private static final String TAG = "zenletra";
    public static int level = 1;

    public static void log(int tagLevel, String msg) {
        if (SdkContext.isDebugMode() && tagLevel <= level) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(int tagLevel, String msg) {
        log(tagLevel, msg);
    }

    public static void warn(int tagLevel, String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(int tagLevel, String msg) {
        Log.e(TAG, msg);
    }
}
