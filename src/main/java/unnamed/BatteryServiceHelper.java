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

    /** Whether this process has not yet started the background services. */
    public static boolean canStart() {
        return lastStartPid != android.os.Process.myPid();
    }

    /**
     * Whether the battery popup may show: the battery notification is switched on in its setting
     * and pop-ups are not switched off.
     */
    public static boolean shouldShowPopup() {
        return PrefsUtil.getBooleanFrom("sp_setting_notify_monitorpower_enable",
                PrefsUtil.getBooleanFrom("key_battery_watch", false, "sp_foreground_notification"), "batteryMonitor")
                && !AppUtils2.isPopDisabled();
    }
}
