package com.talrobex.battery.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Calendar;

import unnamed.AppUtils2;

/**
 * Battery-side helpers: today's start, notification access, app icons, battery capacity.
 */
public final class Util {

    private Util() {
    }

    /** Local midnight of today, in ms. */
    public static long getZeroTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whether this app holds notification access (its listener is in the enabled list). */
    public static boolean isNotifyServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        for (String flat : enabled.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(flat);
            if (cn != null && context.getPackageName().equals(cn.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** The launcher icon of an installed package, or null. */
    public static Drawable getIconByPkname(String packageName) {
        try {
            PackageManager pm = AppUtils2.appContext.getPackageManager();
            return pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Design capacity in mAh from the framework's power profile; else estimated from the charge
     * counter and level; 0 when neither is known.
     */
    public static int getBatteryCapacity() {
        Context context = AppUtils2.appContext;
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            double mah = (Double) profile.getMethod("getBatteryCapacity").invoke(instance);
            if (mah > 0) {
                return (int) mah;
            }
        } catch (Throwable ignored) {
            // not available on this device
        }
        try {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            int chargeUah = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            int level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (chargeUah > 0 && level > 0) {
                return (int) (chargeUah / 1000L * 100L / level);
            }
        } catch (Throwable ignored) {
            // no battery service
        }
        return 0;
    }
}
