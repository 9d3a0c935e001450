/*
 * Refreshes the trash activity's UI by calling BaseTrashUiActivity.updateUi with the held
 * activity.
 */
package unnamed;

import com.ralrobex.sdk.trash.BaseTrashUiActivity;

public class TrashUiRunnable implements Runnable {
    public final BaseTrashUiActivity activity;

    public TrashUiRunnable(BaseTrashUiActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BaseTrashUiActivity.updateUi(this.activity);
    }
}
