package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the sticky battery broadcast into a BatteryState; without one the state is unknown and
 * unplugged.
 */
public class BatteryStatusFactory {

    public static BatteryStatus create(Context ctx) {
        BatteryState state = new BatteryState();
        Intent intent = null;
        try {
            intent = ctx.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            Logger2.log("BatteryStatusFactory", "battery broadcast", e);
        }
        if (intent != null) {
            state.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            state.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            state.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            state.powerInfo.plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        }
        return state;
    }
}
