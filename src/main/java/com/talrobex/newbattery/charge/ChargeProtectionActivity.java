package com.talrobex.newbattery.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.ChargeOpenHandler;
import unnamed.SwitchPredicate;
import unnamed.NaviBarBackListener;

/**
 * Charge protection: the live charging state and the switch of the charging protection page that
 * opens when a charger is plugged in ("warm_protect", the "charge_pop_key" trigger).
 */
public class ChargeProtectionActivity extends BaseFrameActivity {
    public TextView stateText;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showState(intent);
        }
    };

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.charge_protection_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        ViewGroup content = findViewById(R.id.fl_page_content);
        LayoutInflater.from(this).inflate(R.layout.page_charge_protection, content, true);
        stateText = findViewById(R.id.tv_charge_state);
        Switch protection = findViewById(R.id.sw_charge_protection);
        protection.setChecked(new SwitchPredicate().apply(null));
        protection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                new ChargeOpenHandler().apply(isChecked);
            }
        });
        showState(registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    public void showState(Intent intent) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / Math.max(1, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        stateText.setText(getString(charging ? R.string.charge_state_charging : R.string.charge_state_not_charging, level));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
