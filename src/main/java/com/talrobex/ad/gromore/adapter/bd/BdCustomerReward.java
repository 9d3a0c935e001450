/*
 * Adapts the network's reward video ad to the mediation framework's custom reward video loader.
 * load builds the ad inside a ThreadUtils task, passing in a listener that turns network events
 * into the base class's callbacks: show, click, close, completion, skip, video cache, reward
 * verification and load success or failure. The ad is held in one volatile field. load writes it;
 * isReadyCondition, receiveBidResult and showAd read it and skip their work while it is null. In
 * bidding mode the loaded ad's ECPM becomes the success price, and the later bid outcome is
 * reported back to the same ad. onDestroy only clears the field.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ThreadUtils;

/**
 * 功能描述：百度激励广告
 */

public class BdCustomerReward extends MediationCustomRewardVideoLoader {

    /**
     * Written by the load task and read from other threads, so it is volatile and each reader sees
     * the latest reference.
     */
    volatile RewardVideoAd mRewardVideoAd;

    /**
     * True only when the base class reports bidding type 1. It decides whether onAdLoaded reports
     * a price.
     */
    public boolean isBidding() {
        //是否为竞价模式
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs as a ThreadUtils task; "isReady" is logged only when the ad
        // exists and reports ready.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
            if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
                BdCustomerConfig.logD("reward_video","isReady");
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
            // The listener is given to the constructor, and the field is assigned before load() is
            // called at the end of the task.
            mRewardVideoAd = new RewardVideoAd(context, serviceConfig.getADNNetworkSlotId(), new RewardVideoAd.RewardVideoAdListener() {

                @Override
                public void onAdShow() {
                    BdCustomerConfig.logD("reward_video","onAdShow");
                    callRewardVideoAdShow();
                }

                @Override
                public void onAdClick() {
                    BdCustomerConfig.logD("reward_video","onAdClick");
                    callRewardVideoAdClick();
                }

                @Override
                public void onAdClose(float v) {
                    BdCustomerConfig.logD("reward_video","onAdClose");
                    callRewardVideoAdClosed();
                }

                @Override
                public void onAdFailed(String reason) {
                    BdCustomerConfig.logD("reward_video","onAdFailed: ", reason);
                    // Every network failure is reported with the fixed code 40000, with the
                    // network's reason string as the message.
                    callLoadFail(40000, reason);
                }

                @Override
                public void onAdLoaded() {
                    BdCustomerConfig.logD("reward_video","load suc");
                    if (isBidding()) {
                        // If onDestroy has already cleared the field when the load event arrives
                        // in bidding mode, no load result is reported at all.
                        if (mRewardVideoAd == null) {
                            return;
                        }
                        String ecpm = mRewardVideoAd.getECPMLevel();
                        // Starts at -1 so a failed parse falls into the clamp below. "8.2" reports
                        // 8.2, while null, "abc" or "-1" all report 0.
                        float price = -1;
                        try {
                            price = Float.parseFloat(ecpm);
                        } catch (NumberFormatException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        if (price < 0) {
                            price = 0;
                        }
                        BdCustomerConfig.logD("reward_video","ecpm = ", price);
                        callLoadSuccess((double) price);
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void playCompletion() {
                    BdCustomerConfig.logD("reward_video","playCompletion");
                    // Playing to the end is reported as video completion. Reward verification is
                    // reported separately, by onRewardVerify.
                    callRewardVideoComplete();
                }

                @Override
                public void onVideoDownloadSuccess() {
                    BdCustomerConfig.logD("reward_video","onVideoDownloadSuccess");
                    // A finished video download is reported to the framework as the video being
                    // cached; a failed download is only logged.
                    callAdVideoCache();
                }

                @Override
                public void onVideoDownloadFailed() {
                    BdCustomerConfig.logD("reward_video","onVideoDownloadFailed");
                }

                @Override
                public void onRewardVerify(boolean b) {
                    BdCustomerConfig.logD("reward_video","onRewardVerify");
                    // The reward item passes the network's verify flag through unchanged. The
                    // amount is always 0, the name is an empty string, and custom data is null.
                    callRewardVideoRewardVerify(new MediationRewardItem() {
                        @Override
                        public boolean rewardVerify() {
                            return b;
                        }

                        @Override
                        public float getAmount() {
                            return 0;
                        }

                        @Override
                        public String getRewardName() {
                            return "";
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return null;
                        }
                    });
                }

                @Override
                public void onAdSkip(float v) {
                    BdCustomerConfig.logD("reward_video","onAdSkip");
                    // A skip is reported as a skipped video; the float argument is not used.
                    callRewardVideoSkippedVideo();
                }

            });
            mRewardVideoAd.load();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BdCustomerConfig.logD("reward_video","onDestroy");
        // Only clears the reference, on the calling thread. Afterwards readiness reports not
        // ready, and bid results and show are skipped.
        mRewardVideoAd = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BdCustomerConfig.logD("reward_video","onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BdCustomerConfig.logD("reward_video","onResume");
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // Bid results that arrive while the field is null are dropped.
        if (mRewardVideoAd != null) {
            BdCustomerConfig.logD("reward_video",win ? "sendWinNotification" : "sendLossNotification");
            // A win passes the winning price back as its decimal string; for example, 2.0 is sent
            // as "2.0".
            if (win) {
                //如果竞价成功，传入竞价成功时的ecpm
                mRewardVideoAd.biddingSuccess(String.valueOf(winPrice));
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
                mRewardVideoAd.biddingFail(reason);
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        BdCustomerConfig.logD("reward_video","自定义的showAd");
        // Showing is handed to ThreadUtils.post with the null check inside the task. The activity
        // argument is not passed to the ad.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.show();
                }
            }
        });

    }

}
