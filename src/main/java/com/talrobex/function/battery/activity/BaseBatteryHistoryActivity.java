package com.talrobex.function.battery.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import unnamed.DbManager;
import unnamed.GeneralAdUtilsKt;
import unnamed.NaviBarBackListener;

/**
 * Battery history: one row per recorded day (battery_remainPower), newest first, with how often
 * the phone was plugged in, how much it charged and how much it used. Tapping a day puts it into
 * titleView and opens its detail through showHistoryDetail().
 */
public abstract class BaseBatteryHistoryActivity extends BaseFrameActivity {
    public TextView titleView;
    public LinearLayout listView;
    public TextView emptyView;
    public ArrayList<BatterPowerLine> lines = new ArrayList<>();

    public abstract void showHistoryDetail();

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.battery_activity_history);
        NaviBar naviBar = findViewById(R.id.battery_history_navi);
        naviBar.setTitle(getString(R.string.battery_history_title));
        naviBar.setListener(new NaviBarBackListener(this));
        titleView = findViewById(R.id.battery_history_day);
        listView = findViewById(R.id.battery_history_list);
        emptyView = findViewById(R.id.battery_history_empty);
        showLines();
    }

    public final void showLines() {
        lines = loadLines(null);
        listView.removeAllViews();
        emptyView.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        if (lines.isEmpty()) {
            return;
        }
        titleView.setText(lines.get(0).title);
        ArrayList<BatterPowerDes> summaries = GeneralAdUtilsKt.computeBatteryPowerDes(lines);
        for (int i = 0; i < lines.size(); i++) {
            final BatterPowerLine line = lines.get(i);
            BatterPowerDes des = summaries.get(i);
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.battery_item_history, listView, false);
            row.setText(getString(R.string.battery_history_row, line.title, des.count, (int) des.rise, (int) des.fall));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.setText(line.title);
                    showHistoryDetail();
                }
            });
            listView.addView(row);
        }
    }

    /**
     * The recorded days, newest first, each with its points oldest first; with a day (yyyy-MM-dd)
     * only that day.
     */
    public static ArrayList<BatterPowerLine> loadLines(String day) {
        ArrayList<BatterPowerLine> result = new ArrayList<>();
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        if (db == null) {
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Cursor cursor = null;
        try {
            if (day == null) {
                cursor = db.query("battery_remainPower", new String[]{"time", "power", "power_charge", "pid"},
                        null, null, null, null, "time DESC, _id DESC");
            } else {
                long start = format.parse(day).getTime();
                cursor = db.query("battery_remainPower", new String[]{"time", "power", "power_charge", "pid"},
                        "time >= ? AND time < ?", new String[]{String.valueOf(start), String.valueOf(start + 24L * 3600 * 1000)},
                        null, null, "time DESC, _id DESC");
            }
            BatterPowerLine line = null;
            while (cursor.moveToNext()) {
                BatterPowerPoint point = new BatterPowerPoint();
                point.time = cursor.getLong(0);
                point.level = cursor.getInt(1);
                point.status = cursor.getInt(2);
                point.group = cursor.getInt(3);
                String title = format.format(new Date(point.time));
                if (line == null || !line.title.equals(title)) {
                    line = new BatterPowerLine();
                    line.title = title;
                    result.add(line);
                }
                // Rows come newest first; the points of a day are kept oldest first.
                line.points.add(0, point);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance().closeDatabase();
        }
        return result;
    }
}
