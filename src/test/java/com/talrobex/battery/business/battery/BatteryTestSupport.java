package com.talrobex.battery.business.battery;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.startMain;
import static com.power.leidiandianchiyouhua.TabSupport.tap;

import android.content.Intent;
import android.os.BatteryManager;

import com.talrobex.battery.home.MainActivity;

/** Shared steps of the battery tests. */
public final class BatteryTestSupport {
    private BatteryTestSupport() {
    }

    /** The system battery broadcast: level in percent, plug (0 unplugged), tenths of a degree, millivolts. */
    public static void battery(int level, int plugged, int temperature, int voltage) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged != 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        idle();
    }

    /** Taps a view of the home tab and returns the screen it starts. */
    public static Intent fromHome(int viewId) {
        MainActivity main = startMain(MainActivity.TAB_HOME);
        tap(main.homeFragment.getView(), viewId);
        return nextStarted();
    }
}
