/*
 * Adapts a reward-video ad from the network SDK to the mediation loader. load builds a
 * RewardVideoAD inside ThreadUtils.execute and starts loading it. GdtCustomerRewardListener
 * reports load, show, click, reward and close events back through this loader's call methods, and
 * showAd later displays the ad. The ad lives in the volatile field mRewardVideoAD: load writes it,
 * onDestroy clears it, and isReadyCondition, receiveBidResult and showAd each skip their work
 * while it is null. Bidding type 2 passes getAdm() into the ad and re-sets its bid ECPM before
 * showing, while bidding type 1 makes the listener report an eCPM on load.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ThreadUtils;

public class GdtCustomerReward extends MediationCustomRewardVideoLoader {
    /**
     * Written from the runnable in load and read from other call paths, so volatile makes the
     * latest assignment visible to them; it is null before that runnable runs and after onDestroy.
     */
    volatile RewardVideoAD mRewardVideoAD;

    public GdtCustomerReward() {
    }

    public boolean isBidding() {
        return this.getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        AdIsReadyStatus isReady = AdIsReadyStatus.AD_IS_NOT_READY;
        // The validity check runs through ThreadUtils.submit and is awaited for at most 500 ms; a
        // timeout, interruption or task exception lands in the catch, and the method then returns
        // AD_IS_NOT_READY.
        Future<AdIsReadyStatus> future = ThreadUtils.submit(() -> {
            return this.mRewardVideoAD != null && this.mRewardVideoAD.isValid() ? AdIsReadyStatus.AD_IS_READY : AdIsReadyStatus.AD_IS_NOT_READY;

        });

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
            // A null mediation slot counts as not muted, and the constructor receives the negation
            // of isMuted, so in that case it gets true.
            boolean isMuted = adSlot.getMediationAdSlot() != null && adSlot.getMediationAdSlot().isMuted();
            // The listener keeps adSlot so that reward items can later read the reward amount and
            // name from it.
            GdtCustomerRewardListener rewardListener = new GdtCustomerRewardListener(this, adSlot);
            // Only bidding type 2 hands the bid payload from getAdm() to the ad; every other type
            // uses the four-argument constructor.
            if (this.isServerBidding()) {
                this.mRewardVideoAD = new RewardVideoAD(context, serviceConfig.getADNNetworkSlotId(), rewardListener, !isMuted, this.getAdm());
            } else {
                this.mRewardVideoAD = new RewardVideoAD(context, serviceConfig.getADNNetworkSlotId(), rewardListener, !isMuted);
            }

            // The field is assigned before loadAD, because the listener's onADLoad reads
            // mRewardVideoAD to get the eCPM.
            this.mRewardVideoAD.loadAD();
        });
    }

    public void onDestroy() {
        super.onDestroy();
        GdtCustomerConfig.logD("reward_video", "onDestroy");
        // After this, isReadyCondition reports not ready, and receiveBidResult and showAd do
        // nothing.
        this.mRewardVideoAD = null;
    }

    public void onPause() {
        super.onPause();
        GdtCustomerConfig.logD("reward_video", "onPause");
    }

    public void onResume() {
        super.onResume();
        GdtCustomerConfig.logD("reward_video", "onResume");
    }

    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        // No notification is sent when no ad was created or it has been destroyed.
        if (this.mRewardVideoAD != null) {
            GdtCustomerConfig.logD("reward_video", isWin ? "sendWinNotification" : "sendLossNotification");
            Map<String, Object> adm = new HashMap(4);
            if (isWin) {
                // On a win, winnerPrice is sent as expectCostPrice, and highestLossPrice is fixed
                // at -1.
                adm.put("expectCostPrice", winnerPrice);
                adm.put("highestLossPrice", -1);
                this.mRewardVideoAD.sendWinNotification(adm);
            } else {
                int customLossReason;
                // Maps the mediation lose reason: 1 stays 1, 2 becomes 10086, and anything else
                // becomes 10001, so loseReason 3 is sent as 10001.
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
                this.mRewardVideoAD.sendLossNotification(adm);
            }

        }
    }

    public void showAd(Activity activity) {
        GdtCustomerConfig.logD("reward_video", "自定义的showAd");
        // The null check runs inside the runnable given to runOnMainThread, so it sees the field
        // as it is when the runnable executes, not when showAd is called.
        ThreadUtils.runOnMainThread(() -> {
            if (this.mRewardVideoAD != null) {
                // For bidding type 2, the ad's own eCPM is written back as its bid eCPM just
                // before it is shown.
                if (this.isServerBidding()) {
                    this.mRewardVideoAD.setBidECPM(this.mRewardVideoAD.getECPM());
                }

                this.mRewardVideoAD.showAD(activity);
            }

        });
    }
}
