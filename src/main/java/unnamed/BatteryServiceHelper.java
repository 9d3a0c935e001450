package unnamed;

import android.content.Intent;

/**
 * Starts the app's background services.
 */
public class BatteryServiceHelper {
    /** Pid of the process that last started the services on coming to the foreground. */
    public static int lastStartPid;

    /**
     * Starts the service; a refused start (background-start limits, missing component) is logged
     * and returns false.
     */
    public static boolean startServiceSafely(Intent intent) {
        try {
            return AppUtils2.appContext.startService(intent) != null;
        } catch (Exception e) {
            Logger2.log("StartService", "start failed", intent, e);
            return false;
        }
    }
}
