/*
 * Click handler that forwards a tap to the charge popup activity's handleClick and ignores taps
 * that the shared debouncer reports as too rapid.
 */
package unnamed;

import android.view.View;

import com.talrobex.function.chargepop.BaseChargePopActivity;

public class ChargePopClickListener implements View.OnClickListener {

    public final BaseChargePopActivity activity;

    public ChargePopClickListener(BaseChargePopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        activity.handleClick();
    }
}
