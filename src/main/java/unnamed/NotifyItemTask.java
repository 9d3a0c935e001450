/*
 * Refreshes one row of the install package clean list and then the activity's button state; it
 * does nothing once the activity is destroyed.
 */
package unnamed;

import com.talrobex.battery.business.app.InstallPkgCleanActivity;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgAdapter;

public class NotifyItemTask implements Runnable {

    public final InstallPkgCleanActivity activity;
    public final int position;

    public NotifyItemTask(InstallPkgCleanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.destroyed) return;
        int i2 = InstallPkgCleanActivity.NO_VALUE;
        BaseInstallPkgAdapter<InstallPkgItem> adapter = activity.adapter;

        int headerCount = adapter.getHeaderCount();
        // The position counts data items only, so header rows are added: with two headers, item 3
        // is adapter row 5.
        adapter.notifyItemChanged(position + headerCount);

        activity.updateButtonState();

    }
}
