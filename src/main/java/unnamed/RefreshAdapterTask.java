/*
 * Runnable that redraws the activity's list adapter, skipped if the activity is flagged destroyed
 * by the time the task runs.
 */
package unnamed;

import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgCleanActivity;

public class RefreshAdapterTask implements Runnable {
    public final BaseInstallPkgCleanActivity activity;

    public RefreshAdapterTask(BaseInstallPkgCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseInstallPkgCleanActivity act = activity;
        if (!act.destroyed) {
            act.adapter.notifyDataSetChanged();
        }
    }
}
