/*
 * Cancels a dialog when the back key is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyDialogListener implements DialogInterface.OnKeyListener {
    public BackKeyDialogListener(UpdateDialog outer) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.cancel();
        }
        // Returning false leaves the key event unconsumed, so default handling still runs after
        // the cancel. Other keys pass through untouched.
        return false;
    }
}
