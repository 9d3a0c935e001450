/*
 * On click, opens the system app-details settings screen for the package of the TrashInfo this
 * listener was built with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import clear.sdk.api.i.trashclear.TrashInfo;

/**
 * 跳转应用详情页面.
 */
public class AppDetailsClickListener implements View.OnClickListener {

    public final TrashInfo trashInfo;

    public AppDetailsClickListener(TrashInfo trashInfo) {
        this.trashInfo = trashInfo;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        String pkgName = trashInfo.packageName;
        int listMode = TrashWhitelistDialog.DEFAULT_VALUE;
        try {
            // The details action is given a "package:" URI naming the app.
            Uri packageURI = Uri.parse("package:" + pkgName);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            // NEW_TASK lets the activity start from a view's context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
