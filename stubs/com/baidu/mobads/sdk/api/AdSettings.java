// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: version info.
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    private AdSettings() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
