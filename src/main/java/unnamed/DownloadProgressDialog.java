package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/**
 * Download progress of a promoted app: message, percentage and bar. Cancelling tells the listener.
 */
public class DownloadProgressDialog extends Dialog {

    public interface Listener {
        default void onCancel() {
        }
    }

    public final TextView messageText;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public Listener listener;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.StartDialog);
        setContentView(R.layout.dialog_download_progress);
        messageText = findViewById(R.id.tv_download_message);
        progressText = findViewById(R.id.tv_download_progress);
        progressBar = findViewById(R.id.pb_download);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
