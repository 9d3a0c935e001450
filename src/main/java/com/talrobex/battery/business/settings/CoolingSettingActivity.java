package com.talrobex.battery.business.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.CoolingWhiteList;
import unnamed.PrefsUtil;
import unnamed.NaviBarBackListener;

/**
 * Cooling settings: the apps that cooling leaves running. The kept packages are the
 * cooling's live white list, saved to the "cooling_app_white_list" prefs (package name to package name).
 */
public class CoolingSettingActivity extends BaseFrameActivity {
    public static final String WHITE_LIST_FILE = "cooling_app_white_list";

    public final List<ResolveInfo> apps = new ArrayList<>();
    public HashMap<String, String> keptPackages;

    public static Intent newIntent() {
        Intent intent = new Intent(AppUtils2.appContext, CoolingSettingActivity.class);
        AppUtils2.setNewTaskFlag(intent);
        return intent;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.settings_cooling_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        ViewGroup content = findViewById(R.id.fl_page_content);
        LayoutInflater.from(this).inflate(R.layout.settings_page_cooling, content, true);

        keptPackages = CoolingWhiteList.getInstance().packages;
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (!getPackageName().equals(info.activityInfo.packageName)) {
                apps.add(info);
            }
        }
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        RecyclerView list = findViewById(R.id.rv_cooling_apps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppAdapter());
    }

    /** Keeps or releases one app; kept apps are not stopped by the cooling. */
    public void setKept(String packageName, boolean kept) {
        if (kept) {
            keptPackages.put(packageName, packageName);
            PrefsUtil.putString(packageName, packageName, WHITE_LIST_FILE);
        } else {
            keptPackages.remove(packageName);
            PrefsUtil.remove(packageName, WHITE_LIST_FILE);
        }
    }

    public class AppAdapter extends RecyclerView.Adapter<AppHolder> {
        @NonNull
        @Override
        public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_cooling_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final AppHolder holder, int position) {
            ResolveInfo info = apps.get(position);
            final String packageName = info.activityInfo.packageName;
            PackageManager pm = getPackageManager();
            holder.iconView.setImageDrawable(info.loadIcon(pm));
            holder.nameView.setText(info.loadLabel(pm));
            holder.keptBox.setOnCheckedChangeListener(null);
            holder.keptBox.setChecked(keptPackages.containsKey(packageName));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean kept = !keptPackages.containsKey(packageName);
                    setKept(packageName, kept);
                    holder.keptBox.setChecked(kept);
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox keptBox;

        public AppHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_cooling_app_icon);
            nameView = itemView.findViewById(R.id.tv_cooling_app_name);
            keptBox = itemView.findViewById(R.id.cb_cooling_app_kept);
        }
    }
}
