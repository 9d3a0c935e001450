// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: a loaded reward video.
// Showing it plays nothing: it reports play start, reward verify, play end and page dismiss, in that order. ecpm is
// 0; the bid price is dropped.
package com.kwad.sdk.api;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class KsRewardVideoAd {
    private RewardAdInteractionListener interactionListener;

    KsRewardVideoAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final RewardAdInteractionListener l = interactionListener;
        if (l != null) {
            PlaceholderAd.post(l::onVideoPlayStart, l::onRewardVerify, l::onVideoPlayEnd, l::onPageDismiss);
        }
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
