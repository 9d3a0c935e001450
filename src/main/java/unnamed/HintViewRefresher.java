/*
 * Runnable that refreshes the given HintView through HintView.refresh whenever it is run.
 */
package unnamed;

import com.talrobex.framework.view.HintView;

public class HintViewRefresher implements Runnable {

    public final HintView hintView;

    public HintViewRefresher(HintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void run() {
        HintView.refresh(hintView);
    }
}
