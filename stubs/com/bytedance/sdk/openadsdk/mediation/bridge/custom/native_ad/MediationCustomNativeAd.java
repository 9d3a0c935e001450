// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: one feed ad a custom network adapter hands to GroMore.
// The stand-in runs no mediation: the settings and call* events reach no one, and no slot bids.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public abstract class MediationCustomNativeAd {
    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public boolean hasDislike() {
        return false;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public boolean isClientBidding() {
        return false;
    }

    public boolean isServerBidding() {
        return false;
    }

    public void setBiddingPrice(double price) {
    }

    public void setExpressAd(boolean expressAd) {
    }

    public void setAdImageMode(int mode) {
    }

    public void setInteractionType(int type) {
    }

    public void callAdClick() {
    }

    public void callAdShow() {
    }

    public void callRenderFail(View view, int code, String message) {
    }

    public void callRenderSuccess(float width, float height) {
    }

    public void callDislikeShow() {
    }

    public void callDislikeCancel() {
    }

    public void callDislikeSelected(int position, String value) {
    }
}
