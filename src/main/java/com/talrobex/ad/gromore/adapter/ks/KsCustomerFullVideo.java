/*
 * Adapts a Ks full-screen video ad to the GroMore custom full-video loader. load hands a
 * KsFullVideoLoadTask to ThreadUtils, and FullVideoLoadListener receives the result. The listener
 * stores the first ad in the shared volatile field and reports failure, or success with a clamped
 * eCPM when bidding. It then attaches a FullVideoInteractionListener that forwards playback
 * events. isReadyCondition and showAd read that field, and onDestroy clears it.
 */
package com.talrobex.ad.gromore.adapter.ks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils2;
import unnamed.KsFullVideoLoadTask;
import unnamed.ThreadUtils;

public class KsCustomerFullVideo extends MediationCustomFullVideoLoader {

    /**
     * Written by the load listener, read by the readiness task and the main-thread show, and
     * cleared by onDestroy; volatile keeps each write visible across those threads.
     */
    volatile KsFullScreenVideoAd mKsFullScreenVideoAd;

    /**
     * True only when the base loader reports bidding type 1; that picks the priced callLoadSuccess
     * in the load listener.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is worked out in a submitted task; a null ad, or one the SDK no longer reports
        // as enabled, gives AD_IS_NOT_READY.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
            if (mKsFullScreenVideoAd != null && mKsFullScreenVideoAd.isAdEnable()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        });
        try {
            // The caller waits at most 500 ms. A timeout, interruption or task failure lands in
            // the catch and comes back as not ready instead of being thrown, and a null result is
            // treated the same way.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            return result != null ? result : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.execute(new KsFullVideoLoadTask(this, mediationCustomServiceConfig));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KsCustomerConfig.logD("full_screen_video_ad", "onDestroy");
        // Clearing goes through ThreadUtils.execute rather than inline; once it has run,
        // isReadyCondition reports not ready and showAd does nothing.
        ThreadUtils.execute(()-> {
            if (mKsFullScreenVideoAd != null) {
                mKsFullScreenVideoAd = null;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        KsCustomerConfig.logD("full_screen_video_ad", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KsCustomerConfig.logD("full_screen_video_ad", "onResume");
    }

    @Override
    public void showAd(Activity activity) {
        KsCustomerConfig.logD("full_screen_video_ad", "自定义的showAd");
        // Showing is posted to the main thread; if no ad is held, nothing is shown and no event is
        // reported.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mKsFullScreenVideoAd != null) {
                    mKsFullScreenVideoAd.showFullScreenVideoAd(activity, null);
                }
            }
        });

    }

    public static class FullVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {

        public final KsCustomerFullVideo fullVideo;

        public FullVideoLoadListener(KsCustomerFullVideo fullVideo) {
            this.fullVideo = fullVideo;
        }

        @Override
        public void onError(int i, String s) {
            KsCustomerConfig.logD("full_screen_video_ad", "load error, code = ", i, "message: ", s);
            // The SDK's code and message pass through unchanged.
            fullVideo.callLoadFail(i, s);
        }

        /**
         * 全屏视频广告 加载，待渲染对象列表回调
         */
        @Override
        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            // A null or empty list fails with code 40000 and returns before the field is touched,
            // so any earlier ad stays stored.
            if (AppUtils2.isEmpty(list)) {
                KsCustomerConfig.logD("full_screen_video_ad", "load error, code = 40000, message: list is null");
                fullVideo.callLoadFail(40000, "list is null");
                return;
            }
            // Only the first ad is kept; any others in the list are dropped.
            fullVideo.mKsFullScreenVideoAd = list.get(0);
            KsCustomerConfig.logD("full_screen_video_ad", "load suc");
            if (fullVideo.isBidding()) {
                int ecpm = fullVideo.mKsFullScreenVideoAd.getECPM();
                // Negative prices are clamped to zero, so an eCPM of -1 is reported as 0 and 350
                // stays 350.
                ecpm = ecpm < 0 ? 0 : ecpm;
                KsCustomerConfig.logD("full_screen_video_ad", "ecpm = ", ecpm);
                fullVideo.callLoadSuccess(ecpm);
            } else {
                fullVideo.callLoadSuccess();
            }
            // Attached after success is reported; events reach the adapter through this load
            // listener's fullVideo reference.
            fullVideo.mKsFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullVideoInteractionListener(this));
        }

        @Override
        public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

        }
    }

    /**
     * Forwards each Ks playback event to the matching full-video callback on the adapter through
     * loadListener.fullVideo.
     */
    public static class FullVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        public final FullVideoLoadListener loadListener;

        public FullVideoInteractionListener(FullVideoLoadListener loadListener) {
            this.loadListener = loadListener;
        }


        @Override
        public void onAdClicked() {
            KsCustomerConfig.logD("full_screen_video_ad", "onAdClicked");
            loadListener.fullVideo.callFullVideoAdClick();
        }

        @Override
        public void onPageDismiss() {
            KsCustomerConfig.logD("full_screen_video_ad", "onPageDismiss");
            loadListener.fullVideo.callFullVideoAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            KsCustomerConfig.logD("full_screen_video_ad", "onSkippedVideo");
            loadListener.fullVideo.callFullVideoSkippedVideo();
        }

        @Override
        public void onVideoPlayEnd() {
            KsCustomerConfig.logD("full_screen_video_ad", "onVideoPlayEnd");
            loadListener.fullVideo.callFullVideoComplete();
        }

        @Override
        public void onVideoPlayError(int i, int i1) {
            KsCustomerConfig.logD("full_screen_video_ad", "onVideoPlayError");
            // The two error codes are not passed on, because callFullVideoError takes none.
            loadListener.fullVideo.callFullVideoError();
        }

        @Override
        public void onVideoPlayStart() {
            KsCustomerConfig.logD("full_screen_video_ad", "onVideoPlayStart");
            // The start of video playback is what the mediation layer receives as the ad being
            // shown.
            loadListener.fullVideo.callFullVideoAdShow();
        }
    }
}
