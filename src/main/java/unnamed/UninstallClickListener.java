/*
 * Starts a batch uninstall on click, ignoring rapid taps and taps while an uninstall is already in
 * progress.
 */
package unnamed;

import android.view.View;

import com.talrobex.function.appmanage.uninstall.BaseAppUninstallActivity;

public class UninstallClickListener implements View.OnClickListener {
    public final BaseAppUninstallActivity activity;

    public UninstallClickListener(BaseAppUninstallActivity uninstallActivity) {
        this.activity = uninstallActivity;
    }

    @Override
    public void onClick(View v) {
        BaseAppUninstallActivity baseAppUninstallActivity = this.activity;
        int state = BaseAppUninstallActivity.pageState;
        if (!ClickDebouncer.isRapidClick()) {
            if (baseAppUninstallActivity.isUninstalling) {
                return;
            }
            baseAppUninstallActivity.showUninstallProgress();
            // The flag is set before the first uninstall call so that further taps return early.
            // pendingApps must hold at least one app, because index 0 is read directly.
            baseAppUninstallActivity.isUninstalling = true;
            baseAppUninstallActivity.uninstallIndex = 0;
            baseAppUninstallActivity.uninstallApp(baseAppUninstallActivity.pendingApps.get(0));
        }
    }
}
