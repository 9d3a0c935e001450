/*
 * Click handler that flips a stored boolean preference and shows the matching on or off icon on
 * the row's switch.
 */
package unnamed;

import android.view.View;

import com.talrobex.battery.business.settings.ResidentNotificationSettingActivity;
import com.power.leidiandianchiyouhua.R;

public class ResidentSwitchClickListener implements View.OnClickListener {
    public final ResidentNotificationSettingActivity.SettingAdapter.ViewHolder holder;

    public ResidentSwitchClickListener(ResidentNotificationSettingActivity.SettingAdapter adapter,
                                       ResidentNotificationSettingActivity.SettingAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int mode = ResidentNotifier.mode;
        // An unset preference reads as true, so the first tap stores false and shows the off icon.
        boolean enabled = !PrefsUtil.getBoolean("is_open_cool_push_switch", true);
        PrefsUtil.putBoolean("is_open_cool_push_switch", enabled, null);
        holder.switchView.setImageResource(enabled ? R.drawable.on : R.drawable.off);
    }
}
