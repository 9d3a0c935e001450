/*
 * Click listener that dismisses its dialog and does nothing when the dialog is null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;


    public DismissClickListener(AppDownloadPage page, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
