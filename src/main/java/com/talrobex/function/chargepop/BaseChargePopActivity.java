package com.talrobex.function.chargepop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;

import unnamed.Analytics;
import unnamed.ChargePopClickListener;
import unnamed.ChargePopSettingClickListener;
import unnamed.ChargePopViewState;

/**
 * The charge pop-up shown when a charger is plugged in: the level and charge state, a button to
 * the charge protection page (handleClick) and the setting that switches the pop-up itself
 * (ChargePopSettingClickListener, "warm_protect").
 */
public class BaseChargePopActivity extends BaseFrameActivity {
    public ChargePopViewState viewState;
    public TextView levelText;
    public TextView stateText;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.battery_activity_charge_pop);
        viewState = new ChargePopViewState();
        viewState.container = (FrameLayout) findViewById(R.id.charge_pop_container);
        viewState.content = viewState.container.getChildAt(0);
        levelText = findViewById(R.id.charge_pop_level);
        stateText = findViewById(R.id.charge_pop_state);
        findViewById(R.id.charge_pop_setting).setOnClickListener(new ChargePopSettingClickListener(this));
        findViewById(R.id.charge_pop_action).setOnClickListener(new ChargePopClickListener(this));
        Intent last = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (last != null) {
            showBattery(last);
        }
        Analytics.getInstance().onEvent("charge", "pop_show");
    }

    public final void showBattery(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        levelText.setText((scale > 0 ? level * 100 / scale : level) + "%");
        boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        stateText.setText(plugged ? R.string.lock_screen_charging : R.string.battery_info_status_discharging);
    }

    /** The main button: on to the charge protection page. */
    public void handleClick() {
        Analytics.getInstance().onEvent("charge", "pop_click");
        startActivity(new Intent(this, ChargeProtectionActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
