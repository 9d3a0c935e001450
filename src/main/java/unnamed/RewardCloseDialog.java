package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks before a reward video is closed early: "continue" keeps watching, "close" gives up.
 */
public class RewardCloseDialog extends Dialog {
    /** Told the choice: true when the user closes anyway. */
    public interface Callback {
        void onClose(boolean rewarded);
    }

    public Callback listener;

    public RewardCloseDialog(Activity activity, String message) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText(message);
        root.addView(text);
        TextView keep = new TextView(activity);
        keep.setText("继续观看");
        keep.setPadding(0, pad, 0, 0);
        keep.setOnClickListener(v -> choose(false));
        root.addView(keep);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setPadding(0, pad, 0, 0);
        close.setOnClickListener(v -> choose(true));
        root.addView(close);
        setContentView(root);
    }

    private void choose(boolean close) {
        dismiss();
        if (listener != null) {
            listener.onClose(close);
        }
    }
}
