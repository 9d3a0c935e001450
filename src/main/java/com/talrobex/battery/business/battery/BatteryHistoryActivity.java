/*
 * Battery history screen that sets a blue status bar before the base setup and opens
 * MonitorBatteryHistoryActivity for a record, passing the current title text as an intent extra.
 */
package com.talrobex.battery.business.battery;

import android.content.Intent;
import android.os.Bundle;

import com.talrobex.function.battery.activity.BaseBatteryHistoryActivity;
import com.power.leidiandianchiyouhua.R;

public class BatteryHistoryActivity extends BaseBatteryHistoryActivity {

    @Override
    public void showHistoryDetail() {
        String title = titleView.getText().toString();
        Intent intent = new Intent(this, MonitorBatteryHistoryActivity.class);
        intent.putExtra("'KEY", title);
        startActivity(intent);
    }

    @Override
    public void initContent(Bundle bundle) {
        setStatusBarColorRes(R.color.common_blue);
        super.initContent(bundle);
    }

}
