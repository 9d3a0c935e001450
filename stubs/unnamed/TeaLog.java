// Stand-in for the AppLog SDK (not served): the SDK's internal log; to the listener if set, to logcat when debug is on.
package unnamed;

import android.util.Log;

public class TeaLog {
    public static volatile boolean debug;
    public static volatile LogListener listener;

    public static void log(String message, Throwable error) {
        LogListener l = listener;
        if (l != null) {
            l.onLog(message, error);
        }
        if (debug) {
            Log.d("TeaLog", message, error);
        }
    }
}
