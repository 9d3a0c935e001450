package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrobex.battery.business.clean.MemoryBoostActivity;

/**
 * Opens the memory boost page from a ball of the lock-screen page and closes the lock-screen page.
 */
public class BoostClickListener implements View.OnClickListener {
    public final Activity activity;

    public BoostClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().onEvent("lockscreen", "click_boost");
        Intent intent = MemoryBoostActivity.createIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApkDownloader.startActivitySafely(activity, intent);
        activity.finish();
    }
}
