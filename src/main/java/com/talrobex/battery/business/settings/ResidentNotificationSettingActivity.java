package com.talrobex.battery.business.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.battery.BatteryPowerService;
import com.talrobex.battery.business.lockscreen.page.LockScreenSettingActivity;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.AppUtils2;
import unnamed.BatteryServiceHelper;
import unnamed.PrefsUtil;
import unnamed.ResidentSwitchClickListener;
import unnamed.NaviBarBackListener;

/**
 * Resident-notification settings: the battery status notification (sp_setting_notify_monitorpower_enable
 * in batteryMonitor; starts or stops BatteryPowerService) and the high-temperature reminder
 * (is_open_cool_push_switch, switched by ResidentSwitchClickListener), and the way to the lock-screen
 * page setting (LockScreenSettingActivity).
 */
public class ResidentNotificationSettingActivity extends BaseFrameActivity {
    public RecyclerView recyclerView;
    public SettingAdapter adapter;

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentView(R.layout.battery_activity_resident_setting);
        NaviBar naviBar = findViewById(R.id.resident_setting_navi);
        naviBar.setTitle(getString(R.string.resident_setting_title));
        naviBar.setListener(new NaviBarBackListener(this));
        recyclerView = findViewById(R.id.resident_setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lock-screen row shows what its own page stored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
        public static final int ROW_BATTERY = 0;
        public static final int ROW_TEMPERATURE = 1;
        public static final int ROW_LOCK_SCREEN = 2;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.battery_item_setting_switch, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            holder.itemView.setOnClickListener(null);
            holder.switchView.setOnClickListener(null);
            if (position == ROW_BATTERY) {
                holder.titleView.setText(R.string.resident_setting_battery);
                holder.descView.setText(R.string.resident_setting_battery_desc);
                holder.switchView.setImageResource(isBatteryNotificationOn() ? R.drawable.on : R.drawable.off);
                holder.switchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean enabled = !isBatteryNotificationOn();
                        PrefsUtil.putBoolean("sp_setting_notify_monitorpower_enable", enabled, "batteryMonitor");
                        if (enabled) {
                            BatteryServiceHelper.startServiceSafely(BatteryPowerService.createPowerChangeIntent(101));
                        } else {
                            AppUtils2.appContext.stopService(new Intent(AppUtils2.appContext, BatteryPowerService.class));
                        }
                        holder.switchView.setImageResource(enabled ? R.drawable.on : R.drawable.off);
                    }
                });
            } else if (position == ROW_LOCK_SCREEN) {
                holder.titleView.setText(R.string.resident_setting_lock_screen);
                holder.descView.setText(R.string.resident_setting_lock_screen_desc);
                holder.switchView.setImageResource(PrefsUtil.getBoolean("lockscreen_manual_lockscreen_state", true) ? R.drawable.on : R.drawable.off);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(new Intent(v.getContext(), LockScreenSettingActivity.class));
                    }
                });
            } else {
                holder.titleView.setText(R.string.resident_setting_temperature);
                holder.descView.setText(R.string.resident_setting_temperature_desc);
                holder.switchView.setImageResource(PrefsUtil.getBoolean("is_open_cool_push_switch", true) ? R.drawable.on : R.drawable.off);
                holder.switchView.setOnClickListener(new ResidentSwitchClickListener(this, holder));
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        public static boolean isBatteryNotificationOn() {
            // unset, the server's battery_watch switch decides (as AppStatusTracker reads it)
            return PrefsUtil.getBooleanFrom("sp_setting_notify_monitorpower_enable",
                    PrefsUtil.getBooleanFrom("key_battery_watch", false, "sp_foreground_notification"), "batteryMonitor");
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView descView;
            public final ImageView switchView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.setting_switch_title);
                descView = itemView.findViewById(R.id.setting_switch_desc);
                switchView = itemView.findViewById(R.id.setting_switch_icon);
            }
        }
    }
}
