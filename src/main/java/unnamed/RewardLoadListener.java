package unnamed;

import com.talrobex.ad.activity.AbsRewardVideoActivityNew;

/**
 * Load result of a reward video page. A loaded reward video is shown at once while the page is
 * in front; otherwise it waits in pendingRewardAd for onResume.
 */
public class RewardLoadListener implements AdLoadListener {
    public final AbsRewardVideoActivityNew activity;

    public RewardLoadListener(AbsRewardVideoActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdData adData) {
        if (activity.destroyed) {
            return;
        }
        activity.ad = adData;
        activity.onAdReady(adData, !adData.fromNetwork);
        if (!(adData instanceof BaseActivityAd)) {
            activity.onAdFailed(adData, -1, "not a reward video: " + adData.adTypeName);
            return;
        }
        BaseActivityAd rewardAd = (BaseActivityAd) adData;
        if (activity.paused) {
            activity.pendingRewardAd = rewardAd;
        } else {
            activity.pendingRewardAd = null;
            rewardAd.listener = new RewardAdShowListener(activity);
            rewardAd.showInActivity(activity);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (!activity.destroyed) {
            activity.onAdFailed(null, code, message);
        }
    }
}
