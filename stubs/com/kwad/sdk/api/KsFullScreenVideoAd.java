// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: a loaded full-screen video.
// Showing it plays nothing: it reports play start, play end and page dismiss, in that order. ecpm is 0; the bid
// price is dropped.
package com.kwad.sdk.api;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener interactionListener;

    KsFullScreenVideoAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = interactionListener;
        if (l != null) {
            PlaceholderAd.post(l::onVideoPlayStart, l::onVideoPlayEnd, l::onPageDismiss);
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
