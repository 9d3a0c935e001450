package com.talrobex.function.speed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.NaviBarBackListener;

/**
 * The network speed test's result page. resultTip stays hidden until the server's answer to the
 * result point (SpeedTestResultPoint) gives a tip.
 */
public abstract class BaseSpeedTestResultActivity extends BaseFrameActivity {
    public TextView resultTip;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.speed_test_result_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        resultTip = new TextView(this);
        resultTip.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.fl_page_content)).addView(resultTip);
    }
}
