package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's usage-access settings so the user can grant it to the app.
 */
public class PermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public PermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        if (!ApkDownloader.startActivitySafely(activity, intent)) {
            ApkDownloader.startActivitySafely(activity, new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
