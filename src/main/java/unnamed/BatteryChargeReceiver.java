/*
 * Reacts to battery-change broadcasts for the "power_finished_key" slot. When the level reaches
 * 100 while charging, it may briefly wake the screen, then calls schedule(); this happens once
 * each time the battery reaches full charge.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class BatteryChargeReceiver extends PowerConnectedAdItem {

    /**
     * Level seen on the previous broadcast; it starts at 0, so the first full-charge broadcast
     * counts as a new transition.
     */
    public int lastBatteryLevel = 0;

    public BatteryChargeReceiver(@Nullable JSONObject json) {
        super(json);
    }

    @Override
    public String getSlotId() {
        return "power_finished_key";
    }

    @Override
    public String[] getActions() {
        return new String[]{Intent.ACTION_BATTERY_CHANGED};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = BatteryUtils.getBatteryLevel();
        Logger2.debug("general_ad", "当前电量: " + level);
        GeneralAdConfig config = GeneralAdConfig.Holder.INSTANCE;
        boolean skipWake = PostAdRouter.PostAdRouterHolder.INSTANCE.get().skipScreenWake();
        if(level >= 100 && BatteryUtils.isCharging()) {
            // Only the step into 100 acts. For example, readings 99 then 100 schedule once, and
            // later readings of 100 do nothing until the level drops.
            if(lastBatteryLevel != 100) {
                if(!skipWake) {
                    PowerManager powerManager = (PowerManager)AppUtils2.appContext.getSystemService("power");
                    if(!powerManager.isScreenOn()) {
                        // The screen is touched only when it is off and skipWake is false; the
                        // lock is acquired with a 1000 ms timeout and released right after.
                        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(268435466, "my:bright");
                        Logger2.debug("general_ad", "尝试点亮屏幕");
                        wakeLock.acquire(1000L);
                        wakeLock.release();
                    }
                }
                schedule();
            }
        }
        // Updated on every broadcast, charging or not, so a drop below 100 re-arms the next
        // full-charge action.
        lastBatteryLevel = level;
    }
}
