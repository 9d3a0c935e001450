// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: version info.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
