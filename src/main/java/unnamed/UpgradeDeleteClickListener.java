/*
 * Click handler that saves the promotion items checked in the upgrade dialog's list, closes the
 * dialog and installs the downloaded APK, or shows a toast when that file is gone. The checked
 * positions come from the list view's tag, a set of integer indexes into the adapter's
 * promotionItems. They are stored as a JSON array under "update_pending_download_operation_data".
 */
package unnamed;

import android.view.View;

import com.talrobex.function.R;

import java.io.File;
import java.util.HashSet;

import org.json.JSONArray;

public class UpgradeDeleteClickListener implements View.OnClickListener {
    public final FlowSource dialog;
    public final UpgradeInfo adapter;

    public UpgradeDeleteClickListener(FlowSource dialog, UpgradeInfo adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Without a list or a tag nothing is saved, but the dialog still closes and the install
        // step still runs.
        if(dialog.listView != null && dialog.listView.getTag() != null) {
            final HashSet<Integer> checkedPos = (HashSet<Integer>) dialog.listView.getTag();
            JSONArray array = new JSONArray();
            // HashSet iteration is unordered, so the array need not follow list order.
            for (Integer integer : checkedPos) {
                array.put(adapter.promotionItems.get(integer));
            }
            PrefsUtil.putString("update_pending_download_operation_data", array.toString(), null);
        }
        dialog.dismiss();
        // Flags are set after dismiss, marking the dialog as confirmed and no longer showing.
        dialog.confirmed = true;
        dialog.dialogShowing = false;
        File downloadDir = UpdateManager.instance.downloadDir;
        // The APK is looked up by its update file name inside the update manager's download
        // directory.
        File oldApk = new File(downloadDir.getAbsolutePath(), UpdateFiles.getApkName());
        if(!AppUtils2.fileExists(oldApk.getAbsolutePath())) {
            AppUtils2.showToast(R.string.upgrated_apk_has_deleted);
        } else {
            AppUtils2.installApk(oldApk.getAbsolutePath());
        }
    }
}
