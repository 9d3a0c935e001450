/*
 * Close callback for the reward dialog that acts only when rewarded is true. It then finishes the
 * activity, notifies the ad unless sdkType is 1 or 100, and records "done" under
 * "reward_video_close".
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class RewardCloseListener implements RewardCloseDialog.Callback {

    public final RewardVideoAdapter rewardAd;
    public final Activity activity;

    public RewardCloseListener(RewardVideoAdapter rewardAd, Activity activity) {
        this.rewardAd = rewardAd;
        this.activity = activity;
    }

    @Override
    public final void onClose(boolean rewarded) {
        RewardVideoAdapter rewardAd1 = this.rewardAd;
        Activity activity1 = this.activity;
        // Throws NullPointerException before anything else when rewardAd is null. Closing without
        // a reward leaves the activity open.
        Objects.requireNonNull(rewardAd1);

        if (rewarded) {

            // 直接关闭页面
            activity1.finish();

            if (rewardAd1.sdkType != 1) {
                if (rewardAd1.sdkType != 100) {
                    rewardAd1.onClosed();
                }
            }

            AdSdkInitializer.Holder.instance.reporter.putValue("reward_video_close", "done");
        }
    }

}
