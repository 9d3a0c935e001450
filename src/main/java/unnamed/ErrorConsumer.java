package unnamed;

import android.widget.Toast;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

import io.reactivex.functions.Consumer;

/**
 * A repeat-file clean failed: the dialog goes and the page says so.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    public final BaseRepeatUIActivity activity;
    public final ScanProgressDialog dialog;

    public ErrorConsumer(BaseRepeatUIActivity activity, ScanProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger2.error("lds_repeat", throwable);
        dialog.dismiss();
        if (!activity.destroyed) {
            Toast.makeText(activity, R.string.repeat_clean_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
