// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: a full-screen video.
// load() reports onAdLoaded and onVideoDownloadSuccess or, without an ad place id, onAdFailed; show() plays nothing
// and reports onAdShow, playCompletion and onAdClose, in that order. ecpm level "0"; bid results are dropped.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class FullScreenVideoAd {
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        if (!PlaceholderAd.hasSlot(adPlaceId)) {
            PlaceholderAd.post(() -> listener.onAdFailed(PlaceholderAd.NO_FILL_MSG));
            return;
        }
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onVideoDownloadSuccess);
    }

    public void show() {
        if (loaded) {
            PlaceholderAd.post(listener::onAdShow, listener::playCompletion, () -> listener.onAdClose(1f));
        }
    }

    public boolean isReady() {
        return loaded;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void playCompletion();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
