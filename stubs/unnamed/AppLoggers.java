// Stand-in for the AppLog SDK (not served): the default logger (logcat).
package unnamed;

import android.util.Log;

public class AppLoggers {
    public static final AppLogger defaultLogger = (message, error) -> Log.d("AppLog", message, error);
}
