// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: an interstitial.
// load() reports onADLoaded and onAdCacheSuccess or, without an ad place id, onNoAd; show() reports onADExposed and
// onAdClose, in that order. ecpm level "0"; bid results are dropped.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        final ExpressInterstitialListener l = listener;
        if (l == null) {
            return;
        }
        if (!PlaceholderAd.hasSlot(adPlaceId)) {
            PlaceholderAd.post(() -> l.onNoAd(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        PlaceholderAd.post(() -> {
            loaded = true;
            l.onADLoaded();
        }, l::onAdCacheSuccess);
    }

    public void show(Activity activity) {
        final ExpressInterstitialListener l = listener;
        if (loaded && l != null) {
            PlaceholderAd.post(l::onADExposed, l::onAdClose);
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

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
