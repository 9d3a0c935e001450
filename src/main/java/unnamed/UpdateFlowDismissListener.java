/*
 * Reacts to the update dialog being dismissed. It always marks the owner's dialog as no longer
 * showing. When the config allows auto-continue and the flow was not cancelled, it clears
 * FlowSource.instance and runs the update manager's next task.
 */
package unnamed;

import android.content.DialogInterface;

public class UpdateFlowDismissListener implements DialogInterface.OnDismissListener {

    public final FlowSource owner;
    public final UpgradeInfo config;

    public UpdateFlowDismissListener(FlowSource owner, UpgradeInfo config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        FlowSource checker = this.owner;
        checker.dialogShowing = false;
        if (config.autoContinue && !checker.cancelled) {
            // The shared instance is cleared before the next task runs, so that task does not find
            // this finished flow in FlowSource.instance.
            FlowSource.instance = null;
            ((UpdateTasks.Task) UpdateManager.instance.nextTask).runTask();
        }
    }
}
