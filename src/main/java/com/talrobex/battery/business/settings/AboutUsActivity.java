package com.talrobex.battery.business.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.AppUtils2;
import unnamed.NaviBarBackListener;

/** About page: app icon, name and version. */
public class AboutUsActivity extends BaseFrameActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.start_settings_about));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        ViewGroup content = findViewById(R.id.fl_page_content);
        LayoutInflater.from(this).inflate(R.layout.page_about_us, content, true);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, AppUtils2.appConfig.versionName));
    }
}
