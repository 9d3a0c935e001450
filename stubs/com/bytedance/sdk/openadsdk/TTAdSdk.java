// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: SDK entry point.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    /** Starts the SDK (the entry TTAdSdk.Callback implementations are handed to); always succeeds. */
    public static void start(final Callback callback) {
        initSuccess = true;
        if (callback != null) {
            PlaceholderAd.post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
