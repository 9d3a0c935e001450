// Stand-in for the Umeng common SDK's DeviceConfig (not used: see UMConfigure): ids from the device and a locally kept value.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceConfig {
    /** ANDROID_ID, or a random id kept in preferences when the system gives none. */
    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("umeng_device_config", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** Apps don't get the hardware address since Android 6; this is the value the system hands them. */
    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
