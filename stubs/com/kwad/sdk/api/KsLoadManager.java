// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: ad loading.
// A scene with a positive position id is filled with one placeholder ad; any other gets the no-fill error. Callbacks
// arrive on the main thread.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    private static boolean noFill(KsScene scene) {
        return scene.posId <= 0;
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        if (noFill(scene)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<KsFeedAd> ads = Collections.singletonList(new KsFeedAd());
        PlaceholderAd.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        if (noFill(scene)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
        PlaceholderAd.post(() -> listener.onFullScreenVideoResult(ads), () -> listener.onFullScreenVideoAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        if (noFill(scene)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd());
        PlaceholderAd.post(() -> listener.onRequestResult(ads.size()), () -> listener.onInterstitialAdLoad(ads));
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        if (noFill(scene)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        PlaceholderAd.post(() -> listener.onRewardVideoResult(ads), () -> listener.onRewardVideoAdLoad(ads));
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        if (noFill(scene)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final KsSplashScreenAd ad = new KsSplashScreenAd();
        PlaceholderAd.post(() -> listener.onRequestResult(1), () -> listener.onSplashScreenAdLoad(ad));
    }

    /** The content (short video) page: a placeholder page, or null for a scene without a position id. */
    public KsContentPage loadContentPage(KsScene scene) {
        return noFill(scene) ? null : new KsContentPage();
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
