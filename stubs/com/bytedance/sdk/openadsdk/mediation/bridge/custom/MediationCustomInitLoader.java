// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: base of a custom network's init adapter.
// GroMore creates the adapters; the stand-in runs no mediation, so callInitSuccess reaches no one.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract void initializeADN(Context context, MediationCustomInitConfig initConfig, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public abstract String getBiddingToken(Context context, Map<String, Object> extra);

    public void callInitSuccess() {
    }
}
