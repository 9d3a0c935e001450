/*
 * Adapts the network's express interstitial ad to the mediation framework's custom interstitial
 * loader. load builds the ad inside a ThreadUtils task and attaches a listener that turns network
 * events into the base class's call* callbacks: load success with or without a price, load
 * failure, show, click and close. The ad is held in one volatile field. load writes it;
 * isReadyCondition, receiveBidResult and showAd read it, and they do nothing useful before load
 * assigns it or after onDestroy's task clears it. In bidding mode the loaded ad's ECPM becomes the
 * success price, and the later bid outcome is reported back to the same ad.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ThreadUtils;

/**
 * 功能描述：百度中插屏广告
 */

public class BdCustomerInterstitial extends MediationCustomInterstitialLoader {

    /**
     * Written from the load task and cleared by the destroy task, so it is volatile: the
     * ready-check and show tasks then see the latest reference without locking.
     */
    volatile ExpressInterstitialAd mExpressInterstitialAd;

    /**
     * True only when the base class reports bidding type 1. It decides whether onADLoaded reports
     * a price.
     */
    public boolean isBidding() {
        //是否为竞价模式
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs as a ThreadUtils task, and its answer is awaited below rather
        // than read directly.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
            if (mExpressInterstitialAd != null && mExpressInterstitialAd.isReady()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        });
        try {
            // Waits at most 500 ms. A timeout, an interruption or an exception inside the task
            // lands in the catch, and the answer falls back to not ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            // A null result is also treated as not ready.
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.execute(() -> {
            // Each load replaces the field with a new ad built for the network slot id taken from
            // the service config.
            mExpressInterstitialAd = new ExpressInterstitialAd(context, serviceConfig.getADNNetworkSlotId());
            // Maps network events to mediation callbacks. Both onNoAd and onAdFailed report a load
            // failure with the network's own code and message, and both onAdClose and onLpClosed
            // report the interstitial as closed.
            mExpressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onADLoaded() {
                    BdCustomerConfig.logD("interstitial","load suc");
                    if (isBidding()) {
                        // The price string comes from the loaded ad itself.
                        String ecpm = mExpressInterstitialAd.getECPMLevel();
                        BdCustomerConfig.logD("interstitial","ecpm = ", ecpm);
                        float price;
                        // "12.5" parses to 12.5. A null string (NullPointerException) or text like
                        // "abc" (NumberFormatException) gives -1, and the check below lifts that
                        // to 0. "-3" also ends as 0, so the reported price is never negative.
                        try {
                            price = Float.parseFloat(ecpm);
                        } catch (NumberFormatException | NullPointerException e) {
                            price = -1f;
                        }
                        if (price < 0) {
                            price = 0;
                        }
                        // The bidding branch reports success with the price widened to a double.
                        // The other branch reports success with no price.
                        callLoadSuccess((double) price);
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onNoAd(int code, String message) {
                    BdCustomerConfig.logD("interstitial","onNoAd, code = ",code, "message: ", message);
                    callLoadFail(code, message);
                }

                @Override
                public void onADExposed() {
                    BdCustomerConfig.logD("interstitial","onADExposed");
                    // Exposure is the event reported to the framework as the interstitial being
                    // shown.
                    callInterstitialShow();
                }

                // Video download results are ignored.
                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                // Exposure failure is only logged; no mediation callback follows.
                @Override
                public void onADExposureFailed() {

                    BdCustomerConfig.logD("interstitial","onADExposureFailed");
                }

                @Override
                public void onAdClick() {
                    BdCustomerConfig.logD("interstitial","onAdClick");
                    callInterstitialAdClick();
                }

                @Override
                public void onAdClose() {
                    BdCustomerConfig.logD("interstitial","onAdClose");
                    callInterstitialClosed();
                }

                @Override
                public void onAdFailed(int code, String message) {
                    BdCustomerConfig.logD("interstitial","onAdFailed, code = ",code, "message: ", message);
                    callLoadFail(code, message);
                }

                @Override
                public void onLpClosed() {
                    BdCustomerConfig.logD("interstitial","onLpClosed");
                    callInterstitialClosed();
                }

                // Cache results are only logged; load success has already been reported from
                // onADLoaded.
                @Override
                public void onAdCacheSuccess() {
                    BdCustomerConfig.logD("interstitial","onAdCacheSuccess");
                }

                @Override
                public void onAdCacheFailed() {
                    BdCustomerConfig.logD("interstitial","onAdCacheFailed");
                }
            });
            //加载广告数据
            mExpressInterstitialAd.load();
        });
    }

    @Override
    public void onDestroy() {
        // The base class is notified first. The ad is then destroyed and the field cleared in a
        // ThreadUtils task, after which ready checks, bid results and show find null and skip.
        super.onDestroy();
        BdCustomerConfig.logD("interstitial","onDestroy");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (mExpressInterstitialAd != null) {
                    mExpressInterstitialAd.destroy();
                    mExpressInterstitialAd = null;
                }
            }
        });
        //销毁广告，释放内存
    }

    @Override
    public void onPause() {
        super.onPause();
        BdCustomerConfig.logD("interstitial","onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BdCustomerConfig.logD("interstitial","onResume");
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // Bid results that arrive before load assigns the ad, or after destroy clears it, are
        // dropped.
        if (mExpressInterstitialAd != null) {
            BdCustomerConfig.logD("interstitial",win ? "sendWinNotification" : "sendLossNotification");
            // A win passes the winning price back as its decimal string; for example, 1.5 is sent
            // as "1.5".
            if (win) {
                //如果竞价成功，传入竞价成功时的ecpm
                mExpressInterstitialAd.biddingSuccess(String.valueOf(winPrice));
            } else {
                String reason;
                // Loss reasons map to fixed network strings: 1 gives "203", 2 gives "100", and any
                // other value, including 0, gives "900".
                if (loseReason == 1) {
                    reason = "203";
                } else if (loseReason == 2) {
                    reason = "100";
                } else {
                    reason = "900";
                }
                mExpressInterstitialAd.biddingFail(reason);
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        BdCustomerConfig.logD("interstitial","自定义的showAd");
        // Showing is handed to ThreadUtils.post. The null check runs inside the task, so an ad
        // cleared before the task runs is not shown.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mExpressInterstitialAd != null) {
                    mExpressInterstitialAd.show(activity);
                }
            }
        });

    }
}
