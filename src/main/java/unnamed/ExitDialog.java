package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * The keep-the-user dialog shown on back from the main screen: it offers the feature of showType
 * (1 clean, 2 boost, 3 cooling, 4 notification clean, 5 WeChat clean) or quitting. The caller fills
 * icon, texts and button per type after show().
 */
public class ExitDialog extends Dialog {

    public interface Listener {
        void onAction(ExitDialog dialog, int showType);

        void onQuit(ExitDialog dialog);
    }

    public Listener exitListener;
    public int showType;
    /** Junk size in bytes shown by the clean type; 0 when not measured. */
    public long cleanSize;

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final Button actionButton;

    public ExitDialog(Activity activity) {
        super(activity, R.style.StartDialog);
        setContentView(R.layout.dialog_exit);
        iconView = findViewById(R.id.iv_exit_icon);
        titleView = findViewById(R.id.tv_exit_title);
        descView = findViewById(R.id.tv_exit_desc);
        actionButton = findViewById(R.id.btn_exit_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (exitListener != null) {
                    exitListener.onAction(ExitDialog.this, showType);
                }
            }
        });
        findViewById(R.id.tv_exit_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (exitListener != null) {
                    exitListener.onQuit(ExitDialog.this);
                }
            }
        });
    }

    /** Records the time, which keeps the dialog from coming back within two minutes. */
    @Override
    public void show() {
        super.show();
        PrefsUtil.putLong("last_exit_dialog_show_time", System.currentTimeMillis(), "app");
    }
}
