/*
 * Click handler for the hint view of the necessary-apps activity that retries loading unless the
 * hint shows its no-data state.
 */
package unnamed;

import android.view.View;

import com.talrobex.framework.view.HintView;
import com.talrobex.function.necessary.BaseAppNecessaryActivity;

public class NecessaryHintClickListener implements View.OnClickListener {

    public final BaseAppNecessaryActivity activity;
    public NecessaryHintClickListener(BaseAppNecessaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only NO_DATA suppresses the retry; every other HintView mode calls retryLoad, and no
        // debounce applies.
        if (activity.hintView.getCurModel() == HintView.Model.NO_DATA) {
            return;
        }
        activity.retryLoad();
    }
}
