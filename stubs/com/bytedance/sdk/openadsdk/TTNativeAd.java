// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: a loaded native ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeAd {
    final Context context;
    final AdSlot slot;
    private final MediationBaseManager mediationManager;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediationManager = new MediationBaseManager(slot.codeId);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
