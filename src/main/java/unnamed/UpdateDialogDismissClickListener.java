/*
 * Click listener that dismisses the given UpdateDialog, whichever view was clicked.
 */
package unnamed;

import android.view.View;

public class UpdateDialogDismissClickListener implements View.OnClickListener{
    
    public final UpdateDialog dialog;

    public UpdateDialogDismissClickListener(UpdateDialog dialog_) {
        this.dialog = dialog_;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
