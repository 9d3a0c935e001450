package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.R;
import com.talrobex.function.chargepop.BaseChargePopActivity;

import java.util.Objects;

public class ChargePopSettingClickListener implements View.OnClickListener {
    public final BaseChargePopActivity activity;

    public ChargePopSettingClickListener(BaseChargePopActivity baseChargePopActivity) {
        this.activity = baseChargePopActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps within 600 ms of the last accepted click do nothing, not even the analytics event.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        ChargePopViewState chargePopViewState = this.activity.viewState;
        // Throws before any view work if the activity has no view state yet.
        Objects.requireNonNull(chargePopViewState);
        ChargePopViewState.SettingConfig settingConfig = new ChargePopViewState.SettingConfig();
        settingConfig.titleRes = R.string.charge_pop_setting;
        settingConfig.nameRes = R.string.charge_pop_setting_switch_name;
        settingConfig.desRes = R.string.charge_pop_setting_switch_des;
        settingConfig.predicate = new SwitchPredicate();
        settingConfig.openHandler = new ChargeOpenHandler();
        if (settingConfig == null) {
            chargePopViewState.container.removeAllViews();
        } else {
            // Cleared first so repeated clicks don't stack inflated layouts in the container.
            chargePopViewState.container.removeAllViews();
            LayoutInflater.from(chargePopViewState.container.getContext()).inflate(R.layout.activity_charge_pop_setting, chargePopViewState.container, true);
            chargePopViewState.switchView = (ImageView) chargePopViewState.container.findViewById(R.id.ib_switcher);
            NaviBar naviBar = (NaviBar) chargePopViewState.container.findViewById(R.id.naviBar);
            naviBar.setListener(new SettingNaviListener(chargePopViewState));
            TextView nameView = (TextView) chargePopViewState.container.findViewById(R.id.action_name);
            TextView desView = (TextView) chargePopViewState.container.findViewById(R.id.action_des);
            nameView.setText(settingConfig.nameRes);
            int desRes = settingConfig.desRes;
            // A desRes of 0 means no description.
            if (desRes == 0) {
                desView.setVisibility(View.GONE);
            } else {
                desView.setText(desRes);
            }
            naviBar.setTitle(AppUtils2.appContext.getString(settingConfig.titleRes));
            // The predicate is called with null; its result is stored in viewState so the switch
            // listener starts from it.
            boolean switchOn = chargePopViewState.switchOn = settingConfig.predicate.apply(null).booleanValue();
            chargePopViewState.switchView.setImageResource(switchOn ? R.drawable.on : R.drawable.off);
            chargePopViewState.switchView.setOnClickListener(new ToggleClickListener(chargePopViewState, settingConfig));
        }
        // Logged only for accepted clicks, after the settings view is built.
        Analytics.getInstance().onEvent("charge", "set");
    }
}
