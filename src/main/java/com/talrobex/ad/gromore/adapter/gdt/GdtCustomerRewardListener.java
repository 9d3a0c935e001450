/*
 * Receives reward-video events from the network SDK and forwards each one to the owning
 * GdtCustomerReward's call methods. This lets the mediation side see load results, show, click,
 * video cache, completion, reward and close; exposure is only logged. On load it reads back the
 * loader's mRewardVideoAD to get an eCPM. The AdSlot it holds is read by GdtCustomerRewardItem for
 * the reward name and amount.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtCustomerRewardListener implements RewardVideoADListener {
    private final GdtCustomerReward reward;
    /**
     * Package-visible so that GdtCustomerRewardItem can read the reward amount and name from it;
     * it may be null.
     */
    final AdSlot adSlot;

    public GdtCustomerRewardListener(GdtCustomerReward reward, AdSlot adSlot) {
        this.reward = reward;
        this.adSlot = adSlot;
    }

    public void onADClick() {
        GdtCustomerConfig.logD("reward_video", "onADClick");
        this.reward.callRewardVideoAdClick();
    }

    public void onADClose() {
        GdtCustomerConfig.logD("reward_video", "onADClose");
        this.reward.callRewardVideoAdClosed();
    }

    public void onADExpose() {
        GdtCustomerConfig.logD("reward_video", "onADExpose");
    }

    public void onADLoad() {
        GdtCustomerConfig.logD("reward_video", "load suc");
        // Bidding type 1 sends the eCPM along with the success, and a negative value is clamped so
        // that -1.0 is reported as 0.0; if the ad field was already cleared, neither success nor
        // failure is reported.
        if (this.reward.isBidding()) {
            if (this.reward.mRewardVideoAD == null) {
                return;
            }
            double ecpm = this.reward.mRewardVideoAD.getECPM();
            if (ecpm < 0.0D) {
                ecpm = 0.0D;
            }

            GdtCustomerConfig.logD("reward_video", "ecpm = ", ecpm);
            this.reward.callLoadSuccess(ecpm);
        } else {
            this.reward.callLoadSuccess();
        }

    }

    public void onADShow() {
        GdtCustomerConfig.logD("reward_video", "onADShow");
        this.reward.callRewardVideoAdShow();
    }

    public void onError(AdError adError) {
        // A null error still produces a failure, with code 40000 and message no ad, so every
        // onError reaches callLoadFail.
        if (adError != null) {
            GdtCustomerConfig.logD("reward_video", "load error, code = ", adError.getErrorCode(), "message: ", adError.getErrorMsg());
            this.reward.callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            GdtCustomerConfig.logD("reward_video", "load error, code = ", 40000, "message: no ad");
            this.reward.callLoadFail(40000, "no ad");
        }

    }

    public void onReward(Map<String, Object> map) {
        GdtCustomerConfig.logD("reward_video", "onReward");
        // A new item is built for each reward event, sharing this listener's slot and passing on
        // the SDK's map.
        this.reward.callRewardVideoRewardVerify(new GdtCustomerRewardItem(this, map));
    }

    public void onVideoCached() {
        GdtCustomerConfig.logD("reward_video", "onVideoCached");
        this.reward.callAdVideoCache();
    }

    public void onVideoComplete() {
        GdtCustomerConfig.logD("reward_video", "onVideoComplete");
        this.reward.callRewardVideoComplete();
    }
}
