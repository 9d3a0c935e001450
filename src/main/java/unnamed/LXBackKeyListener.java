/*
 * Dialog key listener that closes both the dialog and its LXActivity on the back key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lx.sdk.a.mc.LXActivity;

/**
 * 后退按钮监听类
 *
 */
public class LXBackKeyListener implements DialogInterface.OnKeyListener {
    public final LXActivity activity;

    public LXBackKeyListener(LXActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            activity.finish();
            // Returning true consumes the back key; other keys return false and keep their default
            // handling.
            return true;
        } else {
            return false;
        }
    }
}
