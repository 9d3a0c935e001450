// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: privacy switches.
// The stand-in reads no device data, so they are dropped.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
