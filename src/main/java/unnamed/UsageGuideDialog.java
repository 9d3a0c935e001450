package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ralrobex.sdk.R;

/**
 * Explains why the boost needs usage access; confirmButton leads to the system settings.
 */
public class UsageGuideDialog extends Dialog {
    public final TextView contentView;
    public final TextView confirmButton;
    /** Whether Back closes the dialog. */
    public boolean allowCancel = true;

    public UsageGuideDialog(Context context) {
        super(context, R.style.dialog_clean_common);
        setContentView(R.layout.usage_dialog_guide);
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_confirm);
    }

    @Override
    public void onBackPressed() {
        if (allowCancel) {
            super.onBackPressed();
        }
    }
}
