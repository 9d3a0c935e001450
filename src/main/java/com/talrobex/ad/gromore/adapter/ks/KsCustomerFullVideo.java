package com.talrobex.ad.gromore.adapter.ks;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.KsFullVideoLoadTask;
import unnamed.ThreadUtils;

/**
 * Full-screen video loader. The ad field is volatile because the load callback, the readiness
 * worker and the main-thread show all touch it.
 */
public class KsCustomerFullVideo extends MediationCustomFullVideoLoader {

    volatile KsFullScreenVideoAd mKsFullScreenVideoAd;

    /**
     * Bidding type 1 marks a bidding slot. In that case load success carries the ad's eCPM as the
     * price.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is read on a worker thread and waited for at most 500 ms. A timeout,
        // interruption or task failure all report not ready.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
            if (mKsFullScreenVideoAd != null && mKsFullScreenVideoAd.isAdEnable()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        });
        try {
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
        // The reference is cleared on a worker thread, so a show posted just before may still see
        // the ad.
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
        // Showing is posted to the main thread. It does nothing if no ad is held.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mKsFullScreenVideoAd != null) {
                    mKsFullScreenVideoAd.showFullScreenVideoAd(activity, null);
                }
            }
        });

    }

}
