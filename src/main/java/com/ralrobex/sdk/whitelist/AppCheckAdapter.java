package com.ralrobex.sdk.whitelist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The installed apps with a check box each: checked means the app is on the given white list.
 * A change is written to the list at once and then reported.
 */
public class AppCheckAdapter extends BaseAdapter {

    public interface OnChangeListener {
        void onWhiteListChanged();
    }

    public final Context context;
    public final PackageManager pm;
    public final Map<String, String> whiteList;
    public final OnChangeListener listener;
    public final List<ApplicationInfo> apps = new ArrayList<>();

    public AppCheckAdapter(Context context, Map<String, String> whiteList, OnChangeListener listener) {
        this.context = context;
        this.pm = context.getPackageManager();
        this.whiteList = whiteList;
        this.listener = listener;
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!info.packageName.equals(context.getPackageName()) && pm.getLaunchIntentForPackage(info.packageName) != null) {
                apps.add(info);
            }
        }
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
    }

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
                : LayoutInflater.from(context).inflate(R.layout.wl_item_app, parent, false);
        final ApplicationInfo info = apps.get(position);
        ((ImageView) view.findViewById(R.id.wl_item_icon)).setImageDrawable(info.loadIcon(pm));
        ((TextView) view.findViewById(R.id.wl_item_title)).setText(info.loadLabel(pm));
        CheckBox check = view.findViewById(R.id.wl_item_check);
        check.setChecked(whiteList.containsKey(info.packageName));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (whiteList) {
                    if (((CheckBox) v).isChecked()) {
                        whiteList.put(info.packageName, info.packageName);
                    } else {
                        whiteList.remove(info.packageName);
                    }
                }
                listener.onWhiteListChanged();
            }
        });
        return view;
    }
}
