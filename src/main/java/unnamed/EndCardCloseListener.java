package unnamed;

import android.view.View;

import com.lx.sdk.a.mc.LXPortraitRewardActivity;

/**
 * Close button of the reward video's end card: the video has been watched, the screen closes.
 */
public class EndCardCloseListener implements View.OnClickListener {
    public final LXPortraitRewardActivity activity;

    public EndCardCloseListener(LXPortraitRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
