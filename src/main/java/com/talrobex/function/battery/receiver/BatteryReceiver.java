package com.talrobex.function.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Process-wide battery broadcast receiver; keeps whether the device is charging. The application
 * unregisters it on terminate (receiver and registered are guarded by the class lock).
 */
public class BatteryReceiver extends BroadcastReceiver {
    public static volatile boolean charging;
    public static boolean registered;
    public static BatteryReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
    }
}
