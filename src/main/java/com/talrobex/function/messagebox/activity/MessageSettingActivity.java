package com.talrobex.function.messagebox.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.MessageSwitchListener;
import unnamed.NotificationBoxManager;
import unnamed.PrefsUtil;
import unnamed.NaviBarBackListener;

/**
 * Message box settings: the box switch, and the apps whose notifications stay in the status bar
 * (the box's white list).
 */
public class MessageSettingActivity extends BaseFrameActivity {
    public boolean msgBoxEnabled;
    public ImageView switchImage;
    public ListView settingsList;
    public TextView settingsTitle;
    public final List<ApplicationInfo> apps = new ArrayList<>();

    public static Intent newIntent() {
        return new Intent(AppUtils2.appContext, MessageSettingActivity.class);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.msg_activity_setting);
        NaviBar naviBar = findViewById(R.id.msg_setting_navi);
        naviBar.setTitle(getString(R.string.msg_box_setting_title));
        naviBar.setListener(new NaviBarBackListener(this));
        switchImage = findViewById(R.id.msg_setting_switch);
        settingsList = findViewById(R.id.msg_setting_list);
        settingsTitle = findViewById(R.id.msg_setting_list_title);
        msgBoxEnabled = PrefsUtil.getBoolean("key_msg_box_switch", true);
        switchImage.setImageResource(msgBoxEnabled ? R.drawable.on : R.drawable.off);
        switchImage.setOnClickListener(new MessageSwitchListener(this));
        settingsList.setVisibility(msgBoxEnabled ? View.VISIBLE : View.GONE);
        settingsTitle.setVisibility(msgBoxEnabled ? View.VISIBLE : View.GONE);

        NotificationBoxManager box = NotificationBoxManager.getInstance();
        if (box.whiteListPackages.isEmpty()) {
            HashMap<String, String> saved = PrefsUtil.getAll("msg_box_white");
            if (saved != null) {
                box.whiteListPackages.putAll(saved);
            }
        }
        PackageManager pm = getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!info.packageName.equals(getPackageName()) && pm.getLaunchIntentForPackage(info.packageName) != null) {
                apps.add(info);
            }
        }
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
        settingsList.setAdapter(new WhiteListAdapter());
    }

    /** One row per launchable app; checked means its notifications stay out of the box. */
    public class WhiteListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_white_app, parent, false);
            final ApplicationInfo info = apps.get(position);
            final NotificationBoxManager box = NotificationBoxManager.getInstance();
            PackageManager pm = getPackageManager();
            ((ImageView) view.findViewById(R.id.msg_item_icon)).setImageDrawable(info.loadIcon(pm));
            ((TextView) view.findViewById(R.id.msg_item_title)).setText(info.loadLabel(pm));
            CheckBox check = view.findViewById(R.id.msg_item_check);
            check.setOnCheckedChangeListener(null);
            check.setChecked(box.whiteListPackages.containsKey(info.packageName));
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {
                        box.whiteListPackages.put(info.packageName, info.packageName);
                    } else {
                        box.whiteListPackages.remove(info.packageName);
                    }
                    box.saveWhiteList();
                }
            });
            return view;
        }
    }
}
