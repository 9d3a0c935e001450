package unnamed;

import android.os.BatteryManager;

/**
 * The battery as the last system battery broadcast describes it: level, charge state and the power
 * source plugged in.
 */
public class BatteryState extends BatteryStatus {
    public int level;
    public int scale = 100;
    public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    public final PowerInfo powerInfo = new PowerInfo();

    public boolean isFull() {
        return status == BatteryManager.BATTERY_STATUS_FULL || (scale > 0 && level >= scale);
    }

    /** The power source: 0 none, else a BatteryManager.BATTERY_PLUGGED_* value (1 is AC). */
    public static class PowerInfo {
        public int plugType;

        public boolean isPluggedIn() {
            return plugType != 0;
        }

        public int getPlugType() {
            return plugType;
        }
    }
}
