package com.talrobex.function.battery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.battery.model.BatterPowerDes;
import com.talrobex.function.battery.model.BatterPowerLine;
import com.talrobex.function.battery.model.BatterPowerPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.GeneralAdUtilsKt;
import unnamed.NaviBarBackListener;

/**
 * One recorded day in detail: its summary and every recorded level with its time and state. The
 * day comes under the extra key "'KEY" (the quote is part of the key).
 */
public abstract class BaseMonitorBatteryHistoryActivity extends BaseFrameActivity {
    public String title;
    public TextView summaryView;
    public LinearLayout pointsView;

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.battery_activity_history_detail);
        title = getIntent().getStringExtra("'KEY");
        NaviBar naviBar = findViewById(R.id.battery_detail_navi);
        naviBar.setTitle(title == null ? getString(R.string.battery_history_title) : title);
        naviBar.setListener(new NaviBarBackListener(this));
        summaryView = findViewById(R.id.battery_detail_summary);
        pointsView = findViewById(R.id.battery_detail_points);

        ArrayList<BatterPowerLine> lines = title == null ? new ArrayList<BatterPowerLine>() : BaseBatteryHistoryActivity.loadLines(title);
        if (lines.isEmpty()) {
            summaryView.setText(R.string.battery_history_empty);
            return;
        }
        BatterPowerDes des = GeneralAdUtilsKt.computeBatteryPowerDes(lines).get(0);
        summaryView.setText(getString(R.string.battery_history_row, title, des.count, (int) des.rise, (int) des.fall));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        for (BatterPowerPoint point : lines.get(0).points) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.battery_item_history, pointsView, false);
            int state = point.status > 0 ? R.string.battery_info_status_charging : R.string.battery_info_status_discharging;
            row.setText(getString(R.string.battery_history_point, format.format(new Date(point.time)), point.level, getString(state)));
            pointsView.addView(row);
        }
        pointsView.setVisibility(View.VISIBLE);
    }
}
