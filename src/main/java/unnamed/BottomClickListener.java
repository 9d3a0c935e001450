package unnamed;

import android.view.View;

import com.lx.sdk.a.mc.LXPortraitRewardActivity;
import com.lx.sdk.inf.DownloadService;

/**
 * Tap on the bottom bar of the reward video: downloads the advertised app, the AdInfo2 the activity was started with in "data".
 */
public class BottomClickListener implements View.OnClickListener {
    public final LXPortraitRewardActivity activity;

    public BottomClickListener(LXPortraitRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object data = activity.getIntent().getSerializableExtra("data");
        if (data instanceof AdInfo2) {
            DownloadService.startDownload(activity, (AdInfo2) data);
        }
    }
}
