package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Readings of the sticky system battery broadcast.
 */
public class BatteryUtils {

    private static Intent batteryIntent() {
        try {
            return AppUtils2.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            return null;
        }
    }

    /** Plugged in, or reported as charging or full. */
    public static boolean isCharging() {
        Intent intent = batteryIntent();
        if (intent == null) {
            return false;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                || status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Battery temperature in tenths of a degree Celsius (385 is 38.5 °C); 0 without a reading. */
    public static int getTemperature() {
        Intent intent = batteryIntent();
        return intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    /** Charge level in percent; 0 without a reading. */
    public static int getBatteryLevel() {
        Intent intent = batteryIntent();
        if (intent == null) {
            return 0;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100 / scale : level;
    }
}
