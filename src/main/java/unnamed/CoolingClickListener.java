package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrobex.battery.business.clean.CoolingDownActivity;

/**
 * Opens the cooling page from a ball of the lock-screen page and closes the lock-screen page.
 */
public class CoolingClickListener implements View.OnClickListener {
    public final Activity activity;

    public CoolingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().onEvent("lockscreen", "click_cooling");
        Intent intent = CoolingDownActivity.createIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApkDownloader.startActivitySafely(activity, intent);
        activity.finish();
    }
}
