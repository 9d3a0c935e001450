/*
 * Keeps the activity's selectedApps in step with a Task's checked flag, adding the task when
 * checked and removing it otherwise. It then calls updateSelectedState so the screen reflects the
 * new selection, and always returns null.
 */
package unnamed;

import com.talrobex.function.appmanage.uninstall.BaseAppUninstallActivity;

public class TaskSelectionTransformer implements Transformer {
    public final BaseAppUninstallActivity activity;

    public TaskSelectionTransformer(BaseAppUninstallActivity baseAppUninstallActivity) {
        this.activity = baseAppUninstallActivity;
    }

    @Override
    public Object apply(Object obj) {
        Task task = (Task) obj;
        if (task.checked) {
            this.activity.selectedApps.add(task);
        } else {
            this.activity.selectedApps.remove(task);
        }
        BaseAppUninstallActivity baseAppUninstallActivity = this.activity;
        int i = BaseAppUninstallActivity.flags;
        baseAppUninstallActivity.updateSelectedState();
        return null;
    }
}
