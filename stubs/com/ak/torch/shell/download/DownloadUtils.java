// Stand-in for the Torch (360) ad SDK, not served on Maven Central: app-download hooks.
// The stand-in downloads nothing, so the registered APK listener is kept but never called.
package com.ak.torch.shell.download;

import android.content.Context;

public final class DownloadUtils {
    private static Object apkListener;

    private DownloadUtils() {
    }

    public static void setAPKListener(Context context, String appKey, Object listener) {
        apkListener = listener;
    }
}
