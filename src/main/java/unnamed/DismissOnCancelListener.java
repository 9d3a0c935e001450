/*
 * Dismisses a dialog whenever it is cancelled; the dialog passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public DismissOnCancelListener(UpdateDialog dialog) {
    }

    @Override
    public void onCancel(DialogInterface di) {
        di.dismiss();
    }
}
