package unnamed;

import android.content.Intent;
import android.os.BatteryManager;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

/**
 * The last battery reading of the core service's process, served over the "_battery_state"
 * binder. Read and written under the instance's lock.
 */
public class BatteryStateCache {
    private static final BatteryStateCache INSTANCE = new BatteryStateCache();

    /** Null until the first battery broadcast. */
    public BatteryInfo batteryInfo;

    public static BatteryStateCache getInstance() {
        return INSTANCE;
    }

    public synchronized void update(Intent batteryIntent) {
        if (batteryIntent != null) {
            batteryInfo = fromIntent(batteryIntent);
        }
    }

    /** A reading of a battery broadcast; an empty one (level 0) without it. */
    public static BatteryInfo fromIntent(Intent intent) {
        BatteryInfo info = new BatteryInfo();
        if (intent == null) {
            return info;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        info.level = scale > 0 ? level * 100 / scale : level;
        info.scale = 100;
        // The broadcast gives tenths of a degree.
        info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        info.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        info.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        return info;
    }
}
