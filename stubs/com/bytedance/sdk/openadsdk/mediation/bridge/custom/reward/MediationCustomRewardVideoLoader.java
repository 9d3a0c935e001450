// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: base of a custom network's reward video loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public void callRewardVideoAdShow() {
    }

    public void callRewardVideoAdClick() {
    }

    public void callRewardVideoAdClosed() {
    }

    public void callRewardVideoComplete() {
    }

    public void callRewardVideoError() {
    }

    public void callRewardVideoSkippedVideo() {
    }

    public void callAdVideoCache() {
    }

    public void callRewardVideoRewardVerify(MediationRewardItem rewardItem) {
    }
}
