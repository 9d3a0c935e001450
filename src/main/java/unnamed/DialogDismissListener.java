package unnamed;

import android.view.View;

/**
 * Click listener that only dismisses the dialog.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final Dialog2 dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public DialogDismissListener(Dialog2 dialog) {
        this.dialog = dialog;
    }
}
