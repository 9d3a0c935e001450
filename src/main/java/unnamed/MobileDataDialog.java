package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.power.leidiandianchiyouhua.R;

/**
 * Asks before a download over mobile data; the answer goes to the listener.
 */
public class MobileDataDialog extends Dialog {

    public interface Listener {
        default void onConfirm() {
        }

        default void onCancel() {
        }
    }

    public Listener listener;

    public MobileDataDialog(Context context) {
        super(context, R.style.StartDialog);
        setContentView(R.layout.dialog_mobile_data);
        findViewById(R.id.btn_mobile_data_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.tv_mobile_data_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
