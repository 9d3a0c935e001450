package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Negative button of LXActivity's non-Wi-Fi dialog: no download, the activity closes.
 */
public class DownloadCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DownloadCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
