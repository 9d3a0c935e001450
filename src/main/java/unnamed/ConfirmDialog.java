package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * A title, a message and two buttons: btn_left confirms, btn_right cancels. Each answer goes to
 * the listener unless a button got its own click listener through setButtonListener.
 */
public class ConfirmDialog extends Dialog {
    public DialogListener listener;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView confirmButton;
    public final TextView cancelButton;
    public final Context owner;

    public ConfirmDialog(Context context) {
        super(context, R.style.AppsDialog);
        owner = context;
        setContentView(R.layout.dialog_apps_confirm);
        titleView = findViewById(R.id.tv_confirm_title);
        messageView = findViewById(R.id.tv_confirm_message);
        confirmButton = findViewById(R.id.btn_left);
        cancelButton = findViewById(R.id.btn_right);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setButtonListener(int id, View.OnClickListener clickListener) {
        findViewById(id).setOnClickListener(clickListener);
    }

    /** Shows the dialog unless it is already showing. */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /** Like showDialog, but only while the owning activity is alive. */
    public void safeShow() {
        if (owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())) {
            return;
        }
        showDialog();
    }
}
