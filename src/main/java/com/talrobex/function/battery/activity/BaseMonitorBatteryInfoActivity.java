package com.talrobex.function.battery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.Locale;

import unnamed.Analytics;
import unnamed.BatteryCapacityDialog;
import unnamed.BatteryCapacityHelper;
import unnamed.PrefsUtil;
import unnamed.NaviBarBackListener;

/**
 * Battery info page: level, state, temperature, voltage, technology, health and capacity, read from
 * the battery broadcast while the page is open. The capacity is the one the user entered
 * (BatteryCapacityDialog) or else the design capacity. The buttons lead to the history, the home
 * tab and the resident-notification setting, which the app's page supplies.
 */
public abstract class BaseMonitorBatteryInfoActivity extends BaseFrameActivity implements View.OnClickListener {
    public TextView levelText;
    public TextView statusText;
    public TextView temperatureText;
    public TextView voltageText;
    public TextView technologyText;
    public TextView healthText;
    public TextView capacityText;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    public abstract void openHistory();

    public abstract void openHome();

    public abstract void openNotificationSetting();

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.battery_activity_info);
        if (useLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        NaviBar naviBar = findViewById(R.id.battery_info_navi);
        naviBar.setTitle(getString(R.string.battery_info_title));
        naviBar.setListener(new NaviBarBackListener(this));
        levelText = findViewById(R.id.battery_info_level);
        statusText = findViewById(R.id.battery_info_status);
        temperatureText = findViewById(R.id.battery_info_temperature);
        voltageText = findViewById(R.id.battery_info_voltage);
        technologyText = findViewById(R.id.battery_info_technology);
        healthText = findViewById(R.id.battery_info_health);
        capacityText = findViewById(R.id.battery_info_capacity);
        capacityText.setOnClickListener(this);
        findViewById(R.id.battery_info_history).setOnClickListener(this);
        findViewById(R.id.battery_info_home).setOnClickListener(this);
        findViewById(R.id.battery_info_notification).setOnClickListener(this);
        showCapacity();

        // The battery broadcast is sticky: the last reading comes back at once.
        Intent last = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (last != null) {
            showBattery(last);
        }
        if (getIntent().getBooleanExtra("push_click", false)) {
            Analytics.getInstance().onEvent("battery", "notification_click");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.battery_info_history) {
            openHistory();
        } else if (id == R.id.battery_info_home) {
            openHome();
            finish();
        } else if (id == R.id.battery_info_notification) {
            openNotificationSetting();
        } else if (id == R.id.battery_info_capacity) {
            BatteryCapacityDialog dialog = new BatteryCapacityDialog(this);
            dialog.confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCapacity();
                }
            };
            dialog.show();
        }
    }

    /** The capacity the user entered, else the design capacity of the battery, in mAh. */
    public final void showCapacity() {
        double recorded = PrefsUtil.getDoubleFrom("sp_user_self_record_capacity", 0, "batteryMonitor");
        int capacity = recorded > 0 ? (int) recorded : BatteryCapacityHelper.getInstance(this).getBatteryCapacity();
        capacityText.setText(getString(R.string.battery_info_capacity_value, capacity));
    }

    public final void showBattery(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : level;
        levelText.setText(percent + "%");
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (status == BatteryManager.BATTERY_STATUS_FULL) {
            statusText.setText(R.string.battery_info_status_full);
        } else if (plugged != 0 || status == BatteryManager.BATTERY_STATUS_CHARGING) {
            statusText.setText(R.string.battery_info_status_charging);
        } else {
            statusText.setText(R.string.battery_info_status_discharging);
        }
        // Temperature comes in tenths of a degree, voltage in millivolts.
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        temperatureText.setText(String.format(Locale.CHINA, "%.1f°C", temperature / 10f));
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        voltageText.setText(String.format(Locale.CHINA, "%.2fV", voltage > 1000 ? voltage / 1000f : voltage));
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        technologyText.setText(technology == null || technology.isEmpty() ? getString(R.string.battery_info_unknown) : technology);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthText.setText(R.string.battery_info_health_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthText.setText(R.string.battery_info_health_overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthText.setText(R.string.battery_info_health_bad);
                break;
            default:
                healthText.setText(R.string.battery_info_unknown);
                break;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
