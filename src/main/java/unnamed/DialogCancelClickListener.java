/*
 * Click handler that cancels the held DialogController when its autoCancel flag is set, then reads
 * its callback.
 */
package unnamed;

import android.view.View;

public class DialogCancelClickListener implements View.OnClickListener {
    public final DialogController dialog;

    public DialogCancelClickListener(DialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogController dialog = this.dialog;
        // With autoCancel false the click leaves the dialog open.
        if (dialog.autoCancel) {
            dialog.cancel();
        }
        DialogController.Callback cbk = dialog.callback;
        if (cbk != null) {
            DialogController.Callback callback = (DialogController.Callback) cbk;
        }
    }
}
