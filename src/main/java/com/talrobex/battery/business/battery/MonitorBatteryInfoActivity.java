/*
 * Battery info screen that fills in the base activity's navigation hooks, opening battery history,
 * the home tab of MainActivity or the resident notification settings. It sets a blue status bar
 * before the base content setup runs.
 */
package com.talrobex.battery.business.battery;

import android.content.Intent;
import android.os.Bundle;

import com.talrobex.battery.business.settings.ResidentNotificationSettingActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.function.battery.activity.BaseMonitorBatteryInfoActivity;
import com.power.leidiandianchiyouhua.R;

public class MonitorBatteryInfoActivity extends BaseMonitorBatteryInfoActivity {
    public static final int DEFAULT_PAGE = 0;

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void initContent(Bundle bundle) {
        setStatusBarColorRes(R.color.common_blue);
        super.initContent(bundle);
    }

    @Override
    public void openHistory() {
        startActivity(new Intent(this, BatteryHistoryActivity.class));
    }

    @Override
    public void openHome() {
        startActivity(MainActivity.newIntentWithTag("tab_home"));
    }

    @Override
    public void openNotificationSetting() {
        startActivity(new Intent(this, ResidentNotificationSettingActivity.class));
    }

}
