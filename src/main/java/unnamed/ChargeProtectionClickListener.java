package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrobex.newbattery.charge.ChargeProtectionActivity;

/**
 * Opens the charge protection page from a ball of the lock-screen page and closes the lock-screen page.
 */
public class ChargeProtectionClickListener implements View.OnClickListener {
    public final Activity activity;

    public ChargeProtectionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().onEvent("lockscreen", "click_charge");
        Intent intent = new Intent(activity, ChargeProtectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApkDownloader.startActivitySafely(activity, intent);
        activity.finish();
    }
}
