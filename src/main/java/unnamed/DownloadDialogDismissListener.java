package unnamed;

import android.content.DialogInterface;

/**
 * However the LX download dialog goes away, its controller stops polling.
 */
public class DownloadDialogDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadDialogController controller;

    public DownloadDialogDismissListener(DownloadDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.dismiss();
    }
}
