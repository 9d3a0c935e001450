package com.talrobex.battery.business.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.AppHelper;
import unnamed.PrefsUtil;
import unnamed.NaviBarBackListener;

/**
 * Function settings: the resident-notification and cooling settings pages, and the temperature
 * notification switch ("temp_notify_bar", read when the app comes to the foreground).
 */
public class FunctionSettingsActivity extends BaseFrameActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.start_settings_function));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        ViewGroup content = findViewById(R.id.fl_page_content);
        LayoutInflater.from(this).inflate(R.layout.page_function_settings, content, true);
        findViewById(R.id.tv_function_resident_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FunctionSettingsActivity.this, ResidentNotificationSettingActivity.class));
            }
        });
        findViewById(R.id.tv_function_cooling).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CoolingSettingActivity.newIntent());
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
