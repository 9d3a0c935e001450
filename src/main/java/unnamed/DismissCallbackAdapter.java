/*
 * Forwards a dialog's dismissal to the wrapped DownloadDialogController's dismiss method.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissCallbackAdapter implements DialogInterface.OnDismissListener {
    public final DownloadDialogController wrapped;

    public DismissCallbackAdapter(DownloadDialogController dialogController) {
        wrapped = dialogController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        wrapped.dismiss();
    }
}
