package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.ralrobex.sdk.R;

/**
 * Progress of a repeat-file clean; cancelling it leaves the page.
 */
public class ScanProgressDialog extends Dialog {
    public final ProgressBar progressView;

    public ScanProgressDialog(Context context) {
        super(context, R.style.dialog_clean_common);
        setContentView(R.layout.repeat_dialog_progress);
        progressView = findViewById(R.id.repeat_dialog_progress);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
