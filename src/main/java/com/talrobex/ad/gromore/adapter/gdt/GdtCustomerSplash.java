/*
 * Adapts a splash ad from the network SDK to the mediation loader. load creates a SplashAD with a
 * fetch delay of 5000 inside ThreadUtils.execute and only fetches it; showAd later places it into
 * a given container. GdtCustomerSplashListener turns the SDK's events into this loader's call
 * methods. The volatile mSplashAD is written by load and cleared by onDestroy. It is read by
 * isReadyCondition, receiveBidResult, showAd and the listener, and each of them does nothing or
 * reports not ready while it is null. Bidding type 2 passes getAdm() when building the ad and
 * re-sets its bid ECPM before showing.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ThreadUtils;

public class GdtCustomerSplash extends MediationCustomSplashLoader {
    /**
     * Assigned inside the runnable in load and read from other call paths, so volatile keeps the
     * latest value visible to them; it is null before loading and after onDestroy.
     */
    volatile SplashAD mSplashAD;

    public GdtCustomerSplash() {
    }

    public boolean isBidding() {
        return this.getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        MediationConstant.AdIsReadyStatus isReady = AdIsReadyStatus.AD_IS_NOT_READY;
        // The check runs through ThreadUtils.submit and is awaited for at most 500 ms; any timeout
        // or exception falls through to AD_IS_NOT_READY.
        Future<AdIsReadyStatus> future = ThreadUtils.submit(() -> this.mSplashAD != null && this.mSplashAD.isValid() ? AdIsReadyStatus.AD_IS_READY : AdIsReadyStatus.AD_IS_NOT_READY);

        try {
            AdIsReadyStatus result = (AdIsReadyStatus)future.get(500L, TimeUnit.MILLISECONDS);
            if (result != null) {
                isReady = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReady;
    }

    public boolean isServerBidding() {
        return this.getBiddingType() == 2;
    }

    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.execute(() -> {
            GdtCustomerSplashListener splashListener = new GdtCustomerSplashListener(this);
            // The same fixed fetch delay is given to the SplashAD constructor in both branches.
            int fetchDelay = 5000;
            if (this.isServerBidding()) {
                this.mSplashAD = new SplashAD(context, serviceConfig.getADNNetworkSlotId(), splashListener, fetchDelay, this.getAdm());
            } else {
                this.mSplashAD = new SplashAD(context, serviceConfig.getADNNetworkSlotId(), splashListener, fetchDelay);
            }

            // This only fetches the ad, without a container; the result arrives at the listener's
            // onADLoaded, and display waits for showAd.
            this.mSplashAD.fetchAdOnly();
        });
    }

    public void onDestroy() {
        super.onDestroy();
        GdtCustomerConfig.logD("splash", "onDestroy");
        // After this, isReadyCondition reports not ready, and bid notifications and showAd are
        // skipped.
        this.mSplashAD = null;
    }

    public void onPause() {
        super.onPause();
        GdtCustomerConfig.logD("splash", "onPause");
    }

    public void onResume() {
        super.onResume();
        GdtCustomerConfig.logD("splash", "onResume");
    }

    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        if (this.mSplashAD != null) {
            GdtCustomerConfig.logD("splash", isWin ? "sendWinNotification" : "sendLossNotification");
            Map<String, Object> adm = new HashMap(4);
            if (isWin) {
                // On a win, winnerPrice is sent as expectCostPrice, with highestLossPrice fixed at
                // -1.
                adm.put("expectCostPrice", winnerPrice);
                adm.put("highestLossPrice", -1);
                this.mSplashAD.sendWinNotification(adm);
            } else {
                int customLossReason;
                // Same mapping as for reward video: 1 stays 1, 2 becomes 10086, and anything else
                // becomes 10001, so loseReason 0 is sent as 10001.
                switch (loseReason) {
                    case 1:
                        customLossReason = 1;
                        break;
                    case 2:
                        customLossReason = 10086;
                        break;
                    default:
                        customLossReason = 10001;
                }

                adm.put("winPrice", winnerPrice);
                adm.put("lossReason", customLossReason);
                adm.put("adnId", 2);
                this.mSplashAD.sendLossNotification(adm);
            }

        }
    }

    public void showAd(final ViewGroup container) {
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                // A null ad or a null container skips showing, and nothing is reported to the
                // mediation side.
                if (GdtCustomerSplash.this.mSplashAD != null && container != null) {
                    // Existing children are removed first, so the splash is the only view in the
                    // container.
                    container.removeAllViews();
                    // For bidding type 2, the ad's current eCPM is set as its bid eCPM before
                    // display.
                    if (GdtCustomerSplash.this.isServerBidding()) {
                        GdtCustomerSplash.this.mSplashAD.setBidECPM(GdtCustomerSplash.this.mSplashAD.getECPM());
                    }

                    GdtCustomerSplash.this.mSplashAD.showAd(container);
                    GdtCustomerConfig.logD("splash", "showAd");
                }

            }
        });
    }
}
