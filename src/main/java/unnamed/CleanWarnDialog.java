package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.sdk.R;

/**
 * Asks before personal files (chat images, videos, ...) are deleted along with the cache.
 */
public class CleanWarnDialog extends Dialog {

    public interface Listener {
        void onConfirm();
    }

    public final Listener listener;
    public final TextView titleText;
    public final TextView contentText;

    public CleanWarnDialog(Context context, Listener listener) {
        super(context, R.style.dialog_clean_common);
        this.listener = listener;
        setContentView(R.layout.wx_dialog_clean_warn);
        titleText = findViewById(R.id.wx_warn_title);
        contentText = findViewById(R.id.wx_warn_content);
        findViewById(R.id.wx_warn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.wx_warn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CleanWarnDialog.this.listener.onConfirm();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }
}
