/*
 * Adapts the network's splash ad to the mediation framework's custom splash loader. load builds
 * the ad inside a ThreadUtils task with fixed request extras and a listener that turns network
 * events into the base class's callbacks: show, click, dismiss and load success or failure. The ad
 * is held in one volatile field. load writes it; isReadyCondition, receiveBidResult and showAd
 * read it, and onDestroy's task destroys and clears it. In bidding mode the loaded ad's ECPM
 * becomes the success price, and the later bid outcome is reported back to the same ad.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ThreadUtils;

/**
 * 功能描述：百度开屏广告
 */

public class BdCustomerSplash extends MediationCustomSplashLoader {

    /**
     * Written and cleared by ThreadUtils tasks and read by others, so it is volatile and each
     * reader sees the latest reference.
     */
    volatile SplashAd mSplashAd;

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
        // The readiness check runs as a ThreadUtils task, and its answer is awaited below.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
            if (mSplashAd != null && mSplashAd.isReady()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        });
        try {
            // Waits at most 500 ms. A timeout, an interruption or an exception inside the task
            // falls through the catch to not ready.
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
            // Every request carries the same two extras as strings: "timeout" set to "5000" and
            // "displayDownloadInfo" set to "true".
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .addExtra("timeout", "5000")
                            .addExtra("displayDownloadInfo", "true")
                    .build();

            // Each load replaces the field with a new ad for the network slot id taken from the
            // service config.
            mSplashAd = new SplashAd(context, serviceConfig.getADNNetworkSlotId(), requestParameters, new SplashInteractionListener() {
                @Override
                public void onAdDismissed() {
                    BdCustomerConfig.logD("splash","onAdDismissed");
                    callSplashAdDismiss();
                }

                @Override
                public void onAdFailed(String reason) {
                    BdCustomerConfig.logD("splash","onAdFailed: ", reason);
                    // Every network failure is reported with the fixed code 40000, with the
                    // network's reason string as the message.
                    callLoadFail(40000, reason);
                }

                @Override
                public void onAdPresent() {
                    BdCustomerConfig.logD("splash","onLpClosed");
                    // Presenting the ad is reported to the framework as the splash being shown.
                    callSplashAdShow();
                }

                @Override
                public void onAdClick() {
                    BdCustomerConfig.logD("splash","onAdClick");
                    callSplashAdClicked();
                }

                @Override
                public void onLpClosed() {
                    // A closed landing page is only logged. Dismissal is reported only through
                    // onAdDismissed.
                    BdCustomerConfig.logD("splash","onLpClosed");
                }

                @Override
                public void onADLoaded() {
                    BdCustomerConfig.logD("splash","load suc");
                    if (isBidding()) {
                        String ecpm = mSplashAd.getECPMLevel();
                        // Starts at -1 so a failed parse falls into the clamp below. "3.5" reports
                        // 3.5, while null, "x" or "-2" all report 0.
                        float price = -1;
                        try {
                            price = Float.parseFloat(ecpm);
                        } catch (NumberFormatException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        if (price < 0) {
                            price = 0;
                        }
                        BdCustomerConfig.logD("splash","ecpm = ", price);
                        callLoadSuccess((double) price);
                    } else {
                        callLoadSuccess();
                    }
                }

                // Cache results are only logged; load success has already been reported from
                // onADLoaded.
                @Override
                public void onAdCacheSuccess() {
                    BdCustomerConfig.logD("splash","onAdCacheSuccess");
                }

                @Override
                public void onAdCacheFailed() {
                    BdCustomerConfig.logD("splash","onAdCacheFailed");
                }
            });
            //加载广告数据
            mSplashAd.load();
        });
    }

    @Override
    public void onDestroy() {
        // The base class is notified first. The ad is then destroyed and the field cleared in a
        // ThreadUtils task, after which ready checks, bid results and show find null and skip.
        super.onDestroy();
        BdCustomerConfig.logD("splash","onDestroy");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (mSplashAd != null) {
                    mSplashAd.destroy();
                    mSplashAd = null;
                }
            }
        });
        //销毁广告，释放内存
    }

    @Override
    public void onPause() {
        super.onPause();
        BdCustomerConfig.logD("splash","onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BdCustomerConfig.logD("splash","onResume");
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // Bid results that arrive while the field is null are dropped.
        if (mSplashAd != null) {
            BdCustomerConfig.logD("splash",win ? "sendWinNotification" : "sendLossNotification");
            // A win passes the winning price back as its decimal string; for example, 0.5 is sent
            // as "0.5".
            if (win) {
                //如果竞价成功，传入竞价成功时的ecpm
                mSplashAd.biddingSuccess(String.valueOf(winPrice));
            } else {
                String reason;
                // Loss reasons map to fixed network strings: 1 gives "203", 2 gives "100", and any
                // other value gives "900".
                if (loseReason == 1) {
                    reason = "203";
                } else if (loseReason == 2) {
                    reason = "100";
                } else {
                    reason = "900";
                }
                mSplashAd.biddingFail(reason);
            }
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // The ad is shown into the caller's container through ThreadUtils.post. The null check and
        // the log both run inside the task.
        ThreadUtils.post(() -> {
            if (mSplashAd != null) {
                BdCustomerConfig.logD("splash", "自定义的show");
                mSplashAd.show(container);
            }
        });

    }

}
