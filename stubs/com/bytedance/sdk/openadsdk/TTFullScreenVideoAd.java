// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: a loaded full-screen video.
// Showing it plays nothing: it reports show, video complete and close, in that order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class TTFullScreenVideoAd {
    private final MediationBaseManager mediationManager;
    private final long expirationTimestamp = System.currentTimeMillis() + PlaceholderAd.VALID_MILLIS;
    private FullScreenVideoAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.mediationManager = new MediationBaseManager(slot.codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = interactionListener;
        if (l != null) {
            PlaceholderAd.post(l::onAdShow, l::onVideoComplete, l::onAdClose);
        }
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

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
