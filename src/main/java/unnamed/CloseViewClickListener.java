package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The close button over a reward video: asks first (RewardCloseDialog).
 */
public class CloseViewClickListener implements View.OnClickListener {
    public final RewardVideoAdapter adapter;
    public final Activity activity;

    public CloseViewClickListener(RewardVideoAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdSdkInitializer.Holder.instance.reporter.putValue("reward_video_close", "click");
        RewardVideoAdapter.showCloseDialog(adapter, activity);
    }
}
