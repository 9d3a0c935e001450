package unnamed;

import android.view.View;

/**
 * Close button of the LX download dialog.
 */
public class DownloadDialogCloseClickListener implements View.OnClickListener {
    public final DownloadDialogController controller;

    public DownloadDialogCloseClickListener(DownloadDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.dismiss();
    }
}
