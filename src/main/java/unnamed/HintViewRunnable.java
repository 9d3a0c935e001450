/*
 * Runnable that refreshes the given HintView when run, so the refresh can be posted and run later.
 */
package unnamed;

import com.ralrobex.sdk.widget.HintView;

public class HintViewRunnable implements Runnable {
    public final HintView hintView;

    public HintViewRunnable(HintView hintview) {
        this.hintView = hintview;
    }

    @Override
    public void run() {
        HintView.refresh(hintView);
    }
}
