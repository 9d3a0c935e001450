package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The app's dialogs: no window title, themed by the style passed in.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
