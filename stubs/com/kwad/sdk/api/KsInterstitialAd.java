// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: a loaded interstitial.
// Showing it reports show, play start, play end, close and page dismiss, in that order. ecpm is 0; the bid price is
// dropped.
package com.kwad.sdk.api;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class KsInterstitialAd {
    private AdInteractionListener interactionListener;

    KsInterstitialAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final AdInteractionListener l = interactionListener;
        if (l != null) {
            PlaceholderAd.post(l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd, l::onAdClosed, l::onPageDismiss);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
