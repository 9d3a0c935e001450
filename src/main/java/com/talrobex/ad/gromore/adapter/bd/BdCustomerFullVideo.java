/*
 * Bridges the Baidu full-screen video into the mediation full-video loader. load creates the ad on
 * a background thread and forwards each SDK callback to the matching call method; in bidding mode
 * a successful load also reports the parsed eCPM. isReadyCondition checks readiness on a pool
 * thread and waits at most 500 ms, showAd posts the show, and receiveBidResult reports a win price
 * or a loss code. The ad field is shared by these threads and cleared on destroy, which turns
 * later show and bid calls into no-ops.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ThreadUtils;

/**
 * 百度广告-全屏视频
 */
public class BdCustomerFullVideo extends MediationCustomFullVideoLoader {

    /**
     * Volatile because it is written on the loading thread and read from the readiness check, the
     * show task and bid results.
     */
    volatile FullScreenVideoAd mFullScreenVideoAd;

    /**
     * Only bidding type 1 counts as bidding; any other value reports a load without a price.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> submit = ThreadUtils.submit(() -> {
            if (mFullScreenVideoAd != null && mFullScreenVideoAd.isReady()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // A timeout, an interruption or a task failure all end in the catch and count as not
            // ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = submit.get(500, TimeUnit.MILLISECONDS);
            return adIsReadyStatus != null ? adIsReadyStatus : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.execute(() -> {
            // The field is assigned before load() runs, so the listener's onAdLoaded can read it.
            mFullScreenVideoAd = new FullScreenVideoAd(context, serviceConfig.getADNNetworkSlotId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
                @Override
                public void onAdShow() {
                    BdCustomerConfig.logD("full_screen_video_ad", "onAdShow");
                    callFullVideoAdShow();
                }

                @Override
                public void onAdClick() {
                    BdCustomerConfig.logD("full_screen_video_ad", "onAdClick");
                    callFullVideoAdClick();
                }

                @Override
                public void onVideoDownloadSuccess() {
                    BdCustomerConfig.logD("full_screen_video_ad", "onVideoDownloadSuccess");
                }

                @Override
                public void onVideoDownloadFailed() {
                    BdCustomerConfig.logD("full_screen_video_ad", "onVideoDownloadFailed");
                }

                @Override
                public void playCompletion() {
                    BdCustomerConfig.logD("full_screen_video_ad", "playCompletion");
                    callFullVideoComplete();
                }

                @Override
                public void onAdClose(float v) {
                    BdCustomerConfig.logD("full_screen_video_ad", "onAdClose");
                    callFullVideoAdClosed();
                }

                @Override
                public void onAdSkip(float v) {
                    BdCustomerConfig.logD("full_screen_video_ad", "onAdSkip");
                    callFullVideoSkippedVideo();
                }

                @Override
                public void onAdFailed(String s) {
                    BdCustomerConfig.logD("full_screen_video_ad", "onAdFailed: ", s);
                    // Each load failure is reported with code 40000 and the SDK's message.
                    callLoadFail(40000, s);
                }

                @Override
                public void onAdLoaded() {
                    BdCustomerConfig.logD("full_screen_video_ad", "load suc");
                    if (isBidding()) {
                        // Null when the loader was destroyed before the SDK reported the load.
                        if (mFullScreenVideoAd == null) {
                            return;
                        }
                        String ecpmLevel = mFullScreenVideoAd.getECPMLevel();
                        BdCustomerConfig.logD("full_screen_video_ad", "ecpm = ", ecpmLevel);
                        // Starts at -1 so an unparsable or null level ends below zero: "abc"
                        // reports 0, while "12.5" reports 12.5.
                        float ecpm = -1;
                        try {
                            ecpm = Float.parseFloat(ecpmLevel);
                        } catch (NumberFormatException | NullPointerException ignore) {
                        }
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        callLoadSuccess(ecpm);
                    } else {
                        callLoadSuccess();
                    }
                }
            });
            mFullScreenVideoAd.load();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BdCustomerConfig.logD("full_screen_video_ad", "onDestroy");
        // Clearing the field makes later readiness checks report not ready and later shows and bid
        // results do nothing.
        mFullScreenVideoAd = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BdCustomerConfig.logD("full_screen_video_ad", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BdCustomerConfig.logD("full_screen_video_ad", "onResume");
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        if (mFullScreenVideoAd != null) {
            BdCustomerConfig.logD("full_screen_video_ad", win ? "sendWinNotification" : "sendLossNotification");
            if (win) {
                // The winning price is passed as text, so 12.5 becomes "12.5".
                mFullScreenVideoAd.biddingSuccess(String.valueOf(winnerPrice));
            } else {
                // Loss reason 1 maps to "203", 2 to "100", and any other value to "900".
                String code = "900";
                if (loseReason == 1) {
                    code = "203";
                } else if (loseReason == 2) {
                    code = "100";
                }
                mFullScreenVideoAd.biddingFail(code);
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The null check runs inside the posted task, so a destroy before it runs skips the show.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mFullScreenVideoAd != null) {
                    mFullScreenVideoAd.show();
                }
            }
        });
    }
}
