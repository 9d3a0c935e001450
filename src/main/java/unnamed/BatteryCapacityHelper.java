/*
 * Works out the battery's design capacity and whether the device is charging in one particular
 * way. getBatteryCapacity tries a kernel uevent file first, then the platform PowerProfile through
 * reflection, then a fixed default of 2000, so it always returns a positive number. isCharging
 * reads a BatteryState and requires plug type 1 on a battery that is not full. The single instance
 * is created lazily on the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 电池容量帮助类
 * 获取电池容量
 *
 */
public class BatteryCapacityHelper {
    public static final String TAG = "t51";

    public static BatteryCapacityHelper instance;
    public SharedPreferences batteryInfo = PrefsUtil.getPreferences("batteryMonitor");

    public static BatteryCapacityHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new BatteryCapacityHelper();
        }
        return instance;
    }

    /**
     * True only when plugged in, not full and the plug type equals 1; any other plug type returns
     * false even while power is connected.
     */
    public static boolean isCharging(Context ctx) {
        BatteryStatus bs = BatteryStatusFactory.create(ctx);
        BatteryState bst = (BatteryState) bs;
        boolean isCharging = bst.powerInfo.isPluggedIn();

        if (isCharging && !bst.isFull()) {
            int chargePlug = bst.powerInfo.getPlugType();
            boolean pluggedMatch = chargePlug == 1;
            return pluggedMatch;
        } else {
            return false;
        }
    }

    public int getBatteryCapacity() {
        int batteryCapacity = 0;
        File localFile = new File("/sys/class/power_supply/newbattery/uevent");
        if (localFile.exists()) {
            String result = AppUtils.readValue(localFile,
                    "POWER_SUPPLY_CHARGE_FULL_DESIGN=");
            if (!"".equals(result)) {
                try {
                    batteryCapacity = Integer.valueOf(result);
                    // Large readings are scaled down by 1000, e.g. 4000000 becomes 4000; a parse
                    // failure leaves 0, so the PowerProfile path runs.
                    if (batteryCapacity > 100000)
                        batteryCapacity = batteryCapacity / 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        double capacity = batteryCapacity;
        if (capacity == 0.0) {
            final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

            try {
                Object mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                        .getConstructor(Context.class).newInstance(AppUtils2.appContext);
                capacity = (Double) Class
                        .forName(POWER_PROFILE_CLASS)
                        .getMethod("getBatteryCapacity").invoke(mPowerProfile_);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reflection failure or a reading of 1000 or less counts as unknown, e.g. 800
            // becomes 0 and the 2000 default is used.
            if (capacity <= 1000.0) {
                capacity = 0.0;
            }
        }
        batteryCapacity = (int) capacity;
        if (batteryCapacity <= 0) {
            batteryCapacity = 2000;
        }

        return batteryCapacity;
    }
}
