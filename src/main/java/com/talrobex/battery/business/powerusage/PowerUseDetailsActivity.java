/*
 * Shows battery details in a list: a header with temperature, capacity or technology and voltage,
 * a section of estimated usable times per activity, and a ranked list of apps with their usage
 * time. initContent builds the adapter and header, registers with PowerUsageManager and calls
 * refreshItems, which clears the adapter and rebuilds every section from the estimated remaining
 * charge. On API 26 and later a dialog asks for usage access; onResume dismisses it and reloads
 * usage once access is granted. The app list is cut to five rows plus a More row until that row is
 * clicked.
 */
package com.talrobex.battery.business.powerusage;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.battery.business.powerusage.adapter.PowerUseDetailAdapter;
import com.talrobex.battery.util.Util;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;
import com.power.leidiandianchiyouhua.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AbstractPlatformWrapper;
import unnamed.ApkDownloader;
import unnamed.AppUtils2;
import unnamed.InstanceTracker;
import unnamed.PermissionClickListener;
import unnamed.PermissionTipsDialog;
import unnamed.PowerUsageManager;
import unnamed.PowerUseDetailItem;
import unnamed.PowerUseMoreItem;
import unnamed.PowerUseHeaderItem;

public class PowerUseDetailsActivity extends BaseFrameActivity implements PowerUsageManager.Listener, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;

    public PowerUseDetailAdapter adapter;

    public InstanceTracker usageManager;

    public BatteryInfo batteryInfo;

    public int designCapacity;
    public int estimatedTotal;

    public List<AbstractPlatformWrapper> items = new ArrayList<>();

    public boolean showAllApps = false;

    public PermissionTipsDialog permissionDialog;

    @Override
    public void initContent(Bundle savedInstanceState) {
        showActionBar = false;
        context = this;
        setContentView(R.layout.activity_power_use_details);

        recyclerView = findViewById(R.id.rv_power_use_detail);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PowerUseDetailAdapter(items);
        adapter.bindToRecyclerView(recyclerView);
        adapter.itemClickListener = this;

        // InstanceTracker is created lazily and kept in its static field, so later activities
        // reuse the same instance.
        if (InstanceTracker.instance == null) {
            InstanceTracker.instance = new InstanceTracker();
        }
        usageManager = InstanceTracker.instance;
        // Registering replaces any previous listener; onDestroy clears it only if it still points
        // here, so a newer activity's registration is not wiped.
        PowerUsageManager.getInstance().listener = this;

        // 设计电池容量
        designCapacity = PowerUsageManager.getInstance().batteryCapacity;
        // 电池信息
        batteryInfo = ApkDownloader.getBatteryInfo();
        // 估算电池容量
        estimatedTotal = designCapacity * batteryInfo.level / batteryInfo.scale;

        View header = LayoutInflater.from(this).inflate(R.layout.header_power_use_details, recyclerView, false);
        TextView tvBatteryTemperature = header.findViewById(R.id.tv_battery_temperature);
        TextView tvCurTitle = header.findViewById(R.id.tv_current_battery_title);
        TextView tvBatteryVoltage = header.findViewById(R.id.tv_battery_voltage);
        TextView tvCur = header.findViewById(R.id.tv_battery_cur);

        tvBatteryTemperature.setText(batteryInfo.temperature + "°C");

        // A non-positive design capacity means no mAh figure can be derived, so the header shows
        // the battery technology instead; otherwise it shows the remaining charge, e.g. 4000 mAh
        // at level 50 of scale 100 gives 2000mAh.
        if (designCapacity <= 0) {
            tvCur.setText(batteryInfo.technology);
            tvCurTitle.setText(R.string.txt_battery_technology);
        } else {
            tvCur.setText(designCapacity * batteryInfo.level / batteryInfo.scale + "mAh");
            tvCurTitle.setText(R.string.txt_battery_cur);
        }

        //显示电压
        DecimalFormat df = new DecimalFormat("#.#");
        // Readings above 1000 are treated as millivolts: 4200 becomes 4.2V, while 4 stays 4V under
        // the one-decimal format.
        tvBatteryVoltage.setText(df.format(batteryInfo.voltage > 1000 ? batteryInfo.voltage / 1000f : batteryInfo.voltage) + "V");
        adapter.addHeaderView(header);

        refreshItems();
    }

    public final void refreshItems() {
        // 删除原有数据
        List<AbstractPlatformWrapper> oldItems = adapter.data;
        // The adapter's old rows are cleared first so repeated calls, such as after expanding the
        // app list, do not append duplicate sections.
        if (oldItems != null) {
            oldItems.clear();
        }
        adapter.notifyDataSetChanged();
        // 添加可用时间
        List<AbstractPlatformWrapper> items2 = new ArrayList<>();
        items2.add(new PowerUseHeaderItem(getString(R.string.available_time)));
        // Each divisor is handed to formatDuration, which divides the estimated remaining charge
        // by it; a larger divisor yields a shorter time.
        items2.add(new PowerUseDetailItem(R.drawable.ic_available_time_bide_time, getString(R.string.usable_time_standby), formatDuration(200)));
        items2.add(new PowerUseDetailItem(R.drawable.ic_available_time_phone, getString(R.string.usable_time_phone), formatDuration(260)));
        items2.add(new PowerUseDetailItem(R.drawable.ic_available_time_listen_to_music, getString(R.string.usable_time_music), formatDuration(250)));
        items2.add(new PowerUseDetailItem(R.drawable.ic_available_time_watch_movie, getString(R.string.usable_time_movie), formatDuration(330)));
        items2.add(new PowerUseDetailItem(R.drawable.ic_available_time_play_games, getString(R.string.usable_time_game), formatDuration(660)));
        adapter.addData(items2);

        // 如果SDK大于等于 26 并且没有开启权限时显示提示对话框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppUtils2.hasUsageStatsPermission(this)) {
            // A new dialog is shown on each refresh while usage access is missing; its confirm
            // button is wired to PermissionClickListener.
            permissionDialog = new PermissionTipsDialog(this);
            String tips = getString(R.string.power_usage_permission_tips);
            permissionDialog.tipsText.setText(tips);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.confirmButton.setOnClickListener(new PermissionClickListener(this));
            permissionDialog.show();
        }

        // 添加使用具体 App 列表
        List<PowerInfoPerApp> systemApps = PowerUsageManager.getInstance().systemApps;
        // An empty source list is swapped for a fresh empty one, so the size check below skips the
        // whole section and no header or More row is added.
        if (systemApps.isEmpty()) {
            systemApps = new ArrayList<>();
        }
        if (systemApps.size() > 0) {
            // Sorting uses the natural ordering of PowerInfoPerApp, so the first five rows are
            // whatever that ordering puts first.
            Collections.sort(systemApps);

            List<AbstractPlatformWrapper> items = new ArrayList<>();
            items.add(new PowerUseHeaderItem(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getString(R.string.app_time) : getString(R.string.app_consume)));

            int count = 0;
            for (PowerInfoPerApp powerInfoPerApp : systemApps) {
                // Null entries are skipped without counting toward the five-row limit.
                if (powerInfoPerApp == null) {
                    continue;
                }
                // 没打开所有的情况下显示前5个 App 直接添加完毕跳出循环
                if (!showAllApps && count == 5) {
                    break;
                }
                // 设置应用 Icon 和 应用名
                PowerUseDetailItem item = new PowerUseDetailItem();
                item.icon = Util.getIconByPkname(powerInfoPerApp.packageName);
                item.content = powerInfoPerApp.appName;

                // 设置应用使用了多长时间
                long time = powerInfoPerApp.usageTime;
                // usageTime is split as seconds: 3725 gives 1 hour, 2 minutes and 5 seconds; a
                // zero time leaves the text null.
                long hour = time / 3600;
                long min = (time - hour * 3600) / 60;
                long sec = time - min * 60 - hour * 3600;

                String continuedTime = null;
                if (hour > 0) {
                    continuedTime = getResources().getString(R.string.hour_min_sec_format_time, hour, min, sec);
                } else if (min > 0) {
                    continuedTime = getResources().getString(R.string.min_sec_format_time, min, sec);
                } else if (sec > 0) {
                    continuedTime = getResources().getString(R.string.sec_format_time, sec);
                }
                item.time = continuedTime;
                items.add(item);
                count++;
            }
            // The More row is appended only while collapsed, and onItemClick looks for it at the
            // last position.
            if (!showAllApps) {
                items.add(new PowerUseMoreItem());
            }

            adapter.addData(items);
        }
    }

    public final String formatDuration(int estTotal) {
        // estimatedTotal is designCapacity * level / scale, multiplied before dividing so integer
        // division loses less; e.g. 2000 / 200 gives 10 hours with no remainder, so 10 h 0 min,
        // while 2000 / 660 gives 3 hours and 20/660 * 60 = 1.8, truncated to 1 minute.
        int time = estimatedTotal / estTotal;
        // Above 24 hours the result switches to days and hours, e.g. 6000 / 200 = 30 gives 1 day 6
        // hours; exactly 24 stays in the hour form with minutes.
        if (time > 24) {
            int day = time / 24;
            int hour = time % 24;
            return getString(R.string.time_day, day, hour);
        } else {
            int min = (int) (((double) (estimatedTotal % estTotal) / estTotal) * 60);
            return getString(R.string.time_hour, time, min);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without usage access nothing is loaded here and any open dialog stays up.
        if (AppUtils2.hasUsageStatsPermission(this)) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            PowerUsageManager.getInstance().loadPowerUsage();
        }
    }

    @Override
    public void onDestroy() {
        if (PowerUsageManager.getInstance().listener == this) {
            PowerUsageManager.getInstance().listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on the last position while collapsed is taken as the More row: showAllApps is
        // set and every section is rebuilt, so the loop no longer stops at five and no More row is
        // added.
        if (!showAllApps && position + 1 == adapter.data.size()) {
            showAllApps = true;
            refreshItems();
        }
    }
}
