// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: a splash ad.
// load() reports onADLoaded and onAdCacheSuccess or, without an ad place id, onAdFailed; show() puts the placeholder
// in the container and reports onAdPresent and onAdDismissed, in that order. ecpm level "0"; bid results are
// dropped.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        final SplashInteractionListener l = listener;
        if (!PlaceholderAd.hasSlot(adPlaceId)) {
            PlaceholderAd.post(() -> l.onAdFailed(PlaceholderAd.NO_FILL_MSG));
            return;
        }
        PlaceholderAd.post(() -> {
            loaded = true;
            l.onADLoaded();
        }, l::onAdCacheSuccess);
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        final SplashInteractionListener l = listener;
        container.addView(PlaceholderAd.newView(context, l::onAdClick, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PlaceholderAd.post(l::onAdPresent, l::onAdDismissed);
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

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
