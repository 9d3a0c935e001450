package com.talrobex.function.appmanage.uninstall;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.Task;
import unnamed.TaskSelectionTransformer;
import unnamed.ThreadUtils;
import unnamed.UninstallClickListener;
import unnamed.NaviBarBackListener;

/**
 * Uninstall apps: the installed user apps, sorted by size, install date or last use; the checked
 * ones are uninstalled one after another through the system's uninstall screen, and an app leaves
 * the list when its package is removed.
 */
public abstract class BaseAppUninstallActivity extends BaseFrameActivity {
    public static final int REQUEST_UNINSTALL = 1101;

    /** Index of the current sort (0 size, 1 date, 2 launch time). */
    public static int pageState;
    /** Number of apps listed on the last load. */
    public static int flags;

    public final List<Task> apps = new ArrayList<>();
    public final List<Task> selectedApps = new ArrayList<>();
    /** The checked apps in list order; taken when the uninstall button is tapped. */
    public List<Task> pendingApps = new ArrayList<>();
    public boolean isUninstalling;
    public int uninstallIndex;
    public String sortWay = "size";

    public NaviBar naviBar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView uninstallButton;
    public TextView[] sortTabs;
    public AppUninstallListAdapter adapter;

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() == null) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            for (int i = apps.size() - 1; i >= 0; i--) {
                Task task = apps.get(i);
                if (task.packageName.equals(packageName)) {
                    apps.remove(i);
                    selectedApps.remove(task);
                }
            }
            adapter.notifyDataSetChanged();
            updateEmptyState();
            if (!isUninstalling) {
                updateSelectedState();
            }
        }
    };

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_apps_uninstall);
        naviBar = findViewById(R.id.nb_uninstall);
        naviBar.setTitle(getString(R.string.apps_uninstall_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        recyclerView = findViewById(R.id.rv_uninstall);
        emptyView = findViewById(R.id.tv_uninstall_empty);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyImage(), 0, 0);
        uninstallButton = findViewById(R.id.btn_uninstall);
        uninstallButton.setOnClickListener(new UninstallClickListener(this));
        sortTabs = new TextView[]{findViewById(R.id.tv_sort_size), findViewById(R.id.tv_sort_date), findViewById(R.id.tv_sort_launch)};
        final String[] ways = {"size", "date", "launch_time"};
        for (int i = 0; i < sortTabs.length; i++) {
            final int index = i;
            sortTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageState = index;
                    onSortChanged(ways[index]);
                    sortBy(ways[index]);
                }
            });
        }
        adapter = new AppUninstallListAdapter(apps);
        adapter.checkListener = new TaskSelectionTransformer(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        updateSelectedState();
        loadApps();
    }

    public final void loadApps() {
        final Context app = getApplicationContext();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<Task> loaded = queryUserApps(app);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        apps.clear();
                        apps.addAll(loaded);
                        flags = apps.size();
                        sortBy(sortWay);
                    }
                });
            }
        });
    }

    @SuppressWarnings("deprecation")
    public final List<Task> queryUserApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Map<String, UsageStats> usage = new HashMap<>();
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            usage = usm.queryAndAggregateUsageStats(now - 365L * 24 * 3600 * 1000, now);
        } catch (Exception ignored) {
            // no usage access: launch times stay unknown
        }
        List<Task> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = info.applicationInfo;
            if (ai == null || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            boolean system = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean updated = (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            if (system && !(updated && enableBaseFeature())) {
                continue;
            }
            Task task = new Task();
            task.packageName = info.packageName;
            task.appName = String.valueOf(ai.loadLabel(pm));
            task.icon = ai.loadIcon(pm);
            task.size = ai.sourceDir == null ? 0 : new File(ai.sourceDir).length();
            task.installTime = info.firstInstallTime;
            UsageStats stats = usage == null ? null : usage.get(info.packageName);
            task.lastUsedTime = stats == null ? 0 : stats.getLastTimeUsed();
            list.add(task);
        }
        return list;
    }

    /** size: biggest first; date: newest install first; launch_time: longest unused first. */
    public final void sortBy(String way) {
        sortWay = way;
        Comparator<Task> comparator;
        if ("date".equals(way)) {
            comparator = (a, b) -> Long.compare(b.installTime, a.installTime);
        } else if ("launch_time".equals(way)) {
            comparator = (a, b) -> Long.compare(a.lastUsedTime, b.lastUsedTime);
            if (enableExtraFeature() && !AppUtils2.hasUsageStatsPermission(this)) {
                try {
                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                } catch (Exception ignored) {
                }
            }
        } else {
            comparator = (a, b) -> Long.compare(b.size, a.size);
        }
        Collections.sort(apps, comparator);
        adapter.showLastUse = "launch_time".equals(way);
        for (int i = 0; i < sortTabs.length; i++) {
            sortTabs[i].setSelected(i == ("date".equals(way) ? 1 : "launch_time".equals(way) ? 2 : 0));
        }
        adapter.notifyDataSetChanged();
        updateEmptyState();
        updateSelectedState();
    }

    public final void updateEmptyState() {
        emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Takes the checked apps in list order and updates the button. */
    public void updateSelectedState() {
        List<Task> pending = new ArrayList<>();
        for (Task task : apps) {
            if (selectedApps.contains(task)) {
                pending.add(task);
            }
        }
        pendingApps = pending;
        uninstallButton.setEnabled(!pending.isEmpty());
        uninstallButton.setText(pending.isEmpty() ? getString(R.string.apps_uninstall_button)
                : getString(R.string.apps_uninstall_button_count, pending.size()));
    }

    public void showUninstallProgress() {
        onUninstallClick();
        uninstallButton.setEnabled(false);
        uninstallButton.setText(R.string.apps_uninstalling);
    }

    /** Opens the system's uninstall screen for the app; the answer comes to onActivityResult. */
    @SuppressWarnings("deprecation")
    public void uninstallApp(Task task) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + task.packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        try {
            startActivityForResult(intent, REQUEST_UNINSTALL);
        } catch (Exception e) {
            onActivityResult(REQUEST_UNINSTALL, RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_UNINSTALL || !isUninstalling) {
            return;
        }
        uninstallIndex++;
        if (uninstallIndex < pendingApps.size()) {
            uninstallApp(pendingApps.get(uninstallIndex));
        } else {
            isUninstalling = false;
            updateSelectedState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    public abstract void onUninstallClick();

    public abstract int getEmptyImage();

    public abstract void onSortChanged(String sortWay);

    /** Lists system apps the user has updated as well. */
    public abstract boolean enableBaseFeature();

    /** Sorting by launch time without usage access opens the usage-access settings. */
    public abstract boolean enableExtraFeature();
}
