// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: SDK entry point.
// init() always succeeds; until then there is no load manager.
package com.kwad.sdk.api;

import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public final class KsAdSDK {
    private static volatile KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        final KsInitCallback callback = config.initCallback;
        if (callback != null) {
            PlaceholderAd.post(callback::onSuccess);
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
