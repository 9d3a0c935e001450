package com.talrobex.battery.business.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.AppHelper;
import unnamed.PrefsUtil;

/**
 * Feature switches: the battery-state notification (file "batteryMonitor") and the temperature
 * notification ("temp_notify_bar"), both read when the app comes to the foreground.
 */
public class FunctionSettingsActivity extends BaseFrameActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.start_settings_function));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        ViewGroup content = findViewById(R.id.fl_page_content);
        LayoutInflater.from(this).inflate(R.layout.page_function_settings, content, true);
        Switch batterySwitch = findViewById(R.id.sw_battery_notify);
        batterySwitch.setChecked(PrefsUtil.getBooleanFrom("sp_setting_notify_monitorpower_enable",
                PrefsUtil.getBooleanFrom("key_battery_watch", false, "sp_foreground_notification"), "batteryMonitor"));
        batterySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtil.putBoolean("sp_setting_notify_monitorpower_enable", isChecked, "batteryMonitor");
            }
        });
        Switch tempSwitch = findViewById(R.id.sw_temp_notify);
        tempSwitch.setChecked(AppHelper.isTempNotifyBarEnabled());
        tempSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtil.putBoolean("temp_notify_bar", isChecked, "");
            }
        });
    }
}
