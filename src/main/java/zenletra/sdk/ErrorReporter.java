package zenletra.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Failures of the module go to the log under their key (no upload).
 */
public class ErrorReporter {

    public static void report(Context context, String key, Throwable throwable) {
        Log.w("zenletra", "error " + key, throwable);
    }
}
