/*
 * Relays reward video ad events to an AbsRewardVideoActivityNew and chains a second ad after the
 * reward ad. onAdShown records the price, reports the show and starts loading the second ad.
 * onAdEnd then picks up that preloaded ad and, if it is an ActivityBoundAd or an ActivityAd, shows
 * it 200 ms later with a PostRewardAdListener. Some callbacks are forwarded under different names,
 * such as onVideoComplete to onAdShown.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.ad.activity.AbsRewardVideoActivityNew;

/**
 * 监听激励视频
 *
 */
public class RewardAdShowListener extends AdListener {
    public final AbsRewardVideoActivityNew activity;

    public RewardAdShowListener(AbsRewardVideoActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed(@NonNull AdData adData) {
        // The shared reward state is marked closed before the activity is told.
        RewardAdManager.Holder.instance.rewardState.setClosed(true);
        activity.onAdClosed(adData);
    }

    @Override
    public void onAdEnd(@NonNull AdData adData) {
        //激励广告关闭后，看是否有后置广告
        activity.currentAd = activity.adLoader.getSecondPreloadAd(adData);
        // Any other ad type is treated as no second ad.
        boolean hasSecondAd = activity.currentAd != null && (activity.currentAd instanceof ActivityBoundAd
                || activity.currentAd instanceof ActivityAd);

        Logger2.log("ad_log", "激励视频关闭，是否有后置广告? " + hasSecondAd);
        if (hasSecondAd) {
            activity.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The type is checked again when the task runs because currentAd may have
                    // changed during the 200 ms delay; fallbackTask is queued 6000 ms after the
                    // show.
                    if (activity.currentAd instanceof ActivityBoundAd) {
                        ((ActivityBoundAd) activity.currentAd).listener = new PostRewardAdListener(activity);
                        ((ActivityBoundAd) activity.currentAd).showInActivity(activity);
                        ThreadUtils.mainHandler.postDelayed(activity.fallbackTask, 6 * 1000);
                    } else if (activity.currentAd instanceof ActivityAd) {
                        ((ActivityAd) activity.currentAd).listener = new PostRewardAdListener(activity);
                        ((ActivityAd) activity.currentAd).showInActivity(activity);
                        ThreadUtils.mainHandler.postDelayed(activity.fallbackTask, 6 * 1000);
                    }
                }
            }, 200);

        }
        // Runs right away, before the delayed show, and tells the activity whether a second ad
        // follows.
        activity.onAdClose(adData, hasSecondAd);
    }

    @Override
    public void onAdClicked(@NonNull AdData adData) {
        if (activity.adLoader != null) {
            activity.adLoader.statOnAdClick(adData);
        }
        activity.onAdClicked(adData);
    }

    @Override
    public void onAdShown(@NonNull AdData adData) {
        activity.adState = adData.cpm;
        Logger2.log("ad_log", "adShow cpm", activity.adState);
        if (activity.adLoader != null) {
            activity.adLoader.statOnAdShow(adData);
        }
        activity.onAdCompleted(adData);

        Logger2.log("ad_log", "开始加载激励视频后置广告");
        //开始加载下一个广告
        if (activity.adLoader != null) {
            activity.adLoader.loadSecondAd(adData);
        }
    }

    @Override
    public void onVideoComplete(@NonNull AdData adData) {
        activity.onAdShown(adData);
    }

    @Override
    public void onVideoError(@NonNull AdData adData) {
        activity.onAdReward(adData, "viewo play error");
    }

}
