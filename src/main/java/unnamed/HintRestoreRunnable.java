package unnamed;

import android.util.Pair;
import android.widget.TextView;

/**
 * Swaps the pop card's hint from its first line (what was found) to its second (what to do).
 */
public final class HintRestoreRunnable implements Runnable {
    public final TextView textView;
    public final Pair<String, String> hint;

    public HintRestoreRunnable(TextView textView, Pair<String, String> hint) {
        this.textView = textView;
        this.hint = hint;
    }

    @Override
    public void run() {
        textView.setText(hint.second);
    }
}
