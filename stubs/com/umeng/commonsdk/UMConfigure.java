// Stand-in for the Umeng common SDK (com.umeng.umsdk:common; not used: it reports to Umeng's servers): keeps the init values, no network.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile Context context;
    public static volatile String appKey;
    public static volatile String channel;

    public static void init(Context ctx, String key, String channelName, int deviceType, String pushSecret) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        channel = channelName;
        Log.d("UMConfigure", "init " + channelName);
    }
}
