// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: a loaded reward video.
// Showing it plays nothing: it reports show, reward verify/arrived, video complete and close, in that order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private final MediationBaseManager mediationManager;
    private final long expirationTimestamp = System.currentTimeMillis() + PlaceholderAd.VALID_MILLIS;
    private RewardAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        this.mediationManager = new MediationBaseManager(slot.codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = interactionListener;
        if (l == null) {
            return;
        }
        PlaceholderAd.post(l::onAdShow,
                () -> l.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, ""),
                () -> l.onRewardArrived(true, 0, new Bundle()),
                l::onVideoComplete,
                l::onAdClose);
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
