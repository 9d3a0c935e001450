/*
 * Click handler that flips the owner's switch state, passes the new value to the setting's
 * handler, then redraws the switch icon.
 */
package unnamed;

import android.view.View;

import com.talrobex.function.R;

public class ToggleClickListener implements View.OnClickListener {
    public final ChargePopViewState owner;
    public final ChargePopViewState.SettingConfig holder;

    public ToggleClickListener(ChargePopViewState owner, ChargePopViewState.SettingConfig settingConfig) {
        this.owner = owner;
        this.holder = settingConfig;
    }

    @Override
    public void onClick(View view) {
        ChargePopViewState viewState = this.owner;
        boolean enabled = !this.owner.switchOn;
        viewState.switchOn = enabled;
        holder.openHandler.apply(enabled);
        // This reads the just-updated owner state, so the icon matches the value the handler
        // received.
        this.owner.switchView.setImageResource(this.owner.switchOn ? R.drawable.on : R.drawable.off);
    }
}
