// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: SDK entry point. Nothing to set up.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
