/*
 * Routes ad callbacks into the reward video activity. Failure and shown both call onAdTimeout.
 * Video completion calls onAdPrepared and then removes the activity's fallbackTask from the main
 * handler.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.ad.activity.AbsRewardVideoActivityNew;

public class PostRewardAdListener extends AdListener {

    public final AbsRewardVideoActivityNew rewardVideoActivity;

    public PostRewardAdListener(AbsRewardVideoActivityNew rewardVideoActivity) {
        this.rewardVideoActivity = rewardVideoActivity;
    }

    @Override
    public void onAdFailed(@NonNull AdData adData, int errorCode, @NonNull String errorMsg) {
        rewardVideoActivity.onAdTimeout(adData);
    }

    @Override
    public void onAdShown(@NonNull AdData adData) {
        rewardVideoActivity.onAdTimeout(adData);
    }

    @Override
    public void onVideoComplete(@NonNull AdData adData) {
        rewardVideoActivity.onAdPrepared(adData);
        // Removing the pending fallbackTask keeps it from running after the video has completed.
        ThreadUtils.mainHandler.removeCallbacks(rewardVideoActivity.fallbackTask);
    }
}
