// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: base of a custom network's feed loader.
// With no GroMore slot settings, every slot asks for express (template) rendering.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {
    public boolean isNativeAd() {
        return false;
    }

    public boolean isExpressRender() {
        return true;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
    }
}
