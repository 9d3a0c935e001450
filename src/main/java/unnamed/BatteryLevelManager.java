package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The current battery level from the sticky battery broadcast.
 */
public class BatteryLevelManager {
    public static final BatteryLevelManager instance = new BatteryLevelManager();

    public static BatteryLevelManager getInstance() {
        return instance;
    }

    /** Level in percent, or 0 when the system gives no reading. */
    public int getBatteryLevel() {
        Intent intent = AppUtils2.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return 0;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? 0 : level * 100 / scale;
    }
}
