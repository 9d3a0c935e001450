package unnamed;

import android.app.Activity;
import android.view.View;

import com.lx.sdk.a.mc.LXPortraitRewardActivity;

/**
 * Close button of the reward video and back button of the web ad page: the screen closes.
 */
public class BackClickListener implements View.OnClickListener {
    public final LXPortraitRewardActivity rewardActivity;
    public final WebAdPage page;

    public BackClickListener(LXPortraitRewardActivity activity) {
        this.rewardActivity = activity;
        this.page = null;
    }

    public BackClickListener(WebAdPage page) {
        this.rewardActivity = null;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Activity activity = rewardActivity != null ? rewardActivity : page.activity;
        if (activity != null) {
            activity.finish();
        }
    }
}
