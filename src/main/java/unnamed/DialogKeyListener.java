/*
 * Back-key handler for a dialog owned by DialogController. When the owner is not cancelable it
 * consumes the key and leaves the dialog open; otherwise it cancels the dialog and returns false.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final DialogController owner;

    public DialogKeyListener(DialogController dialogController) {
        this.owner = dialogController;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // only react when the back key is released
        if (keyCode != 4 || 1 != keyEvent.getAction()) {
            return false;
        }
        // Returning true here consumes the back press, so the dialog stays open.
        if (!this.owner.cancelable) {
            DialogController.DownloadListener listener = this.owner.listener;
            if (listener != null) {
                Objects.requireNonNull((TreeAdapterCallback) listener);
            }
            return true;
        }
        // After cancelling, false is returned, so the event is not marked as consumed.
        dialogInterface.cancel();
        DialogController.DownloadListener listener2 = this.owner.listener;
        if (listener2 != null) {
            Objects.requireNonNull((TreeAdapterCallback) listener2);
            return false;
        }
        return false;
    }
}
