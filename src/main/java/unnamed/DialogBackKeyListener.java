/*
 * Back-key handler for an upgrade dialog. It clears the owner's showing flag, then either cancels
 * the dialog or, for a forced upgrade, clears the shared FlowSource instance and forwards the back
 * press to the update manager's callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final FlowSource owner;
    public final UpgradeInfo dialogState;

    public DialogBackKeyListener(FlowSource owner, UpgradeInfo dialogState) {
        this.owner = owner;
        this.dialogState = dialogState;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            owner.dialogShowing = false;
            if (dialogState.forced) {
                FlowSource.instance = null;
                ((UpdateListeners.BackPressedCallback) UpdateManager.instance.callback).onBackPressed();
            } else {
                dialog.cancel();
            }
        }
        // Returning false leaves the event unconsumed. Since onKey receives both the down and the
        // up event, this branch runs for each.
        return false;
    }
}
