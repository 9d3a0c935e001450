/*
 * Runnable that hides the held hint view through HintView.hideHint when run.
 */
package unnamed;

import com.talrobex.framework.view.HintView;

public class HintRunnable implements Runnable {

    public final HintView hintView;

    public HintRunnable(HintView hintView) {

        this.hintView = hintView;
    }

    @Override
    public void run() {

        HintView.hideHint(hintView);
    }
}
