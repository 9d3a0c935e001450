/*
 * Collects per-app usage figures. loadPowerUsage starts a LoadTask, which works on a background
 * thread. The task builds the shared PowerAppCache of installed apps once and resets every entry.
 * It then fills usage time and percent from /proc CPU times before Android O, or from usage stats
 * on O and later. Those same cached objects go into userApps, systemApps and, if they are running
 * user apps, activeApps, and onPostExecute asks the listener to refresh.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.talrobex.battery.business.powerusage.PowerInfoPerApp;
import com.talrobex.battery.business.powerusage.PowerUseDetailsActivity;
import com.talrobex.battery.util.Util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PowerUsageManager {

    public static PowerUsageManager instance;

    /**
     * Holds the running user apps found by the latest load and is cleared before each pass that
     * refills it.
     */
    public ArrayList<PowerInfoPerApp> activeApps = new ArrayList<>();

    /**
     * systemApps and userApps are only appended to, never cleared by this class. They hold the
     * same objects as PowerAppCache, so their values update in place on each load.
     */
    public ArrayList<PowerInfoPerApp> systemApps = new ArrayList<>();

    public ArrayList<PowerInfoPerApp> userApps = new ArrayList<>();

    public int batteryCapacity;

    /**
     * Holds the last started task; a new one is made only when this is null or has finished.
     */
    public LoadTask loadTask;
    public Listener listener;

    public static PowerUsageManager getInstance() {
        if (instance == null) {
            instance = new PowerUsageManager();
        }
        return instance;
    }

    public void loadPowerUsage() {
        // A call while a task is pending or running is ignored rather than queued.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Does the whole load in doInBackground on the thread pool executor and reports back in
     * onPostExecute.
     */
    public class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            // Build the app list once, skipping apps labelled by their package name and this app itself
            if (!PowerAppCache.loaded) {
                Context context = AppUtils2.appContext;
                PackageManager packageManager = context.getPackageManager();
                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < installedPackages.size(); i++) {
                    PackageInfo packageInfo = installedPackages.get(i);
                    String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    if (!packageInfo.packageName.equals(label)
                            && !packageInfo.packageName.equals(context.getPackageName())
                            && !PowerAppCache.apps.containsKey(packageInfo.packageName)) {
                        PowerInfoPerApp appItem = new PowerInfoPerApp();
                        appItem.appName = label;
                        appItem.packageName = packageInfo.packageName;
                        // Apps with the FLAG_SYSTEM bit set count as system apps; all others count
                        // as user apps.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            appItem.type = PowerInfoPerApp.AppType.SYSTEM_APP;
                        } else {
                            appItem.type = PowerInfoPerApp.AppType.USER_APP;
                        }
                        PowerAppCache.apps.put(appItem.packageName, appItem);
                    }
                }
                // After this, later loads reuse the cached map, so apps installed afterwards are
                // not added while the flag stays set.
                PowerAppCache.loaded = true;
            }
            batteryCapacity = Util.getBatteryCapacity();
            // Zeroes running, active and usageTime on every cached app, so the pre-O branch, which
            // adds with +=, starts each load from 0.
            resetUsage();
            // Before Android O, usage is the CPU time of the processes returned by
            // RunningProcessQuery, read from /proc.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                        RunningProcessQuery.getRunningServiceProcesses((ActivityManager) AppUtils2.appContext.getSystemService(Context.ACTIVITY_SERVICE));
                for (int i = 0; i < runningAppProcesses.size(); i++) {
                    ActivityManager.RunningAppProcessInfo processInfo = runningAppProcesses.get(i);
                    // Each process is credited only to the first package in its package list, and
                    // processes whose package is not cached are skipped.
                    String pkgName = processInfo.pkgList[0];
                    PowerInfoPerApp appItem = PowerAppCache.apps.get(pkgName);
                    if (appItem != null) {
                        appItem.running = true;
                        BufferedReader reader = null;
                        try {
                            // utime + stime of the process, fields 14 and 15 of /proc/<pid>/stat
                            reader = new BufferedReader(new FileReader("/proc/" + processInfo.pid +
                                    "/stat"));
                            String line = reader.readLine();
                            String parts[] = line.trim().split("\\s+");
                            // Indices 13 and 14 are the zero-based positions of those fields. For
                            // example, utime 120 and stime 30 add 150 to usageTime, and several
                            // processes of one package add up.
                            long uptime = Long.parseLong(parts[13]) + Long.parseLong(parts[14]);
                            appItem.usageTime += uptime;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                double totalTime = 0.;
                activeApps.clear();
                for (PowerInfoPerApp powerUsage : PowerAppCache.apps.values()) {
                    // Running user apps are flagged active and collected, and the contains check
                    // keeps each object in the list only once.
                    if (powerUsage.running && (powerUsage.type == PowerInfoPerApp.AppType.USER_APP)
                            && !activeApps.contains(powerUsage)) {
                        powerUsage.active = true;
                        activeApps.add(powerUsage);
                    }
                    if (powerUsage.usageTime > 0) {
                        totalTime += powerUsage.usageTime;
                    }
                }
                for (PowerInfoPerApp powerUsage : PowerAppCache.apps.values()) {
                    // This is the app's share of the summed CPU time: apps with 150 and 50 ticks
                    // get 75 and 25 percent. A zero total gives every app 0 instead of dividing by
                    // zero.
                    powerUsage.percent = totalTime > 0 ? ((double) powerUsage.usageTime) / totalTime * 100 : 0;
                    switch (powerUsage.type) {
                        case USER_APP:
                            // The contains check skips apps already listed, so repeated loads keep
                            // a single entry per cached object.
                            if (!userApps.contains(powerUsage)) {
                                userApps.add(powerUsage);
                                Logger.debug("power_usage", powerUsage.appName + " 时长: " + powerUsage.usageTime);
                            }
                            break;
                        case SYSTEM_APP:
                            if (!systemApps.contains(powerUsage)) {
                                systemApps.add(powerUsage);
                                Logger.debug("power_usage", powerUsage.appName + " 时长: " + powerUsage.usageTime);
                            }
                            break;
                    }
                }
            } else {
                // From Android O, usage comes from foreground time in usage stats. Without usage
                // access this branch does nothing, which leaves the reset values in place.
                if (AppUtils2.hasUsageStatsPermission(AppUtils2.appContext)) {
                    UsageStatsManager statManager =
                            (UsageStatsManager) AppUtils2.appContext.getSystemService(Context.USAGE_STATS_SERVICE);
                    long curTime = System.currentTimeMillis();
                    long beginTime = Util.getZeroTime();
                    long deltaHours = curTime - beginTime;
                    // The difference is in milliseconds. When it exceeds 1,800,000 (30 minutes),
                    // the start becomes curTime minus 30 minutes; for example, a start two hours
                    // back moves to 30 minutes back.
                    if (deltaHours > 1000 * 60 * 30) {
                        beginTime = deltaHours - 1000 * 60 * 30 + beginTime;
                    }

                    List<UsageStats> usageStatsList =
                            statManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                                    beginTime, curTime);

                    activeApps.clear();
                    // A null or empty result leaves activeApps empty and every usage time at 0.
                    if (usageStatsList != null && !usageStatsList.isEmpty()) {
                        for (UsageStats usageStat : usageStatsList) {
                            String packageName = usageStat.getPackageName();

                            PowerInfoPerApp powerUsage = PowerAppCache.apps.get(packageName);
                            if (powerUsage == null) {
                                continue;
                            }
                            // Any cached package with a stats record counts as running, and
                            // running user apps go into activeApps once.
                            powerUsage.running = true;
                            if (!activeApps.contains(powerUsage)
                                    && powerUsage.type == PowerInfoPerApp.AppType.USER_APP) {
                                activeApps.add(powerUsage);
                            }

                            long totalTime = usageStat.getTotalTimeInForeground();
                            // Foreground time arrives in milliseconds and is stored as whole
                            // seconds, with anything up to 1000 ms treated as 0. For example,
                            // 90,500 ms becomes 90, and a later record for the same package
                            // overwrites an earlier one.
                            if (totalTime > 1000) {
                                powerUsage.usageTime = totalTime / 1000;
                            } else {
                                powerUsage.usageTime = 0;
                            }
                        }
                    }
                    for (PowerInfoPerApp powerUsage : PowerAppCache.apps.values()) {
                        // This is the percent of a full day of 86,400 seconds: 4,320 seconds gives
                        // 5 percent.
                        powerUsage.percent = ((double) powerUsage.usageTime) / 86400.0 * 100.0;
                        switch (powerUsage.type) {
                            case USER_APP:
                                if (!userApps.contains(powerUsage)) {
                                    userApps.add(powerUsage);
                                    Logger.debug("power_usage", powerUsage.appName + " 时长: " + powerUsage.usageTime);
                                }
                                break;
                            case SYSTEM_APP:
                                if (!systemApps.contains(powerUsage)) {
                                    systemApps.add(powerUsage);
                                    Logger.debug("power_usage", powerUsage.appName + " 时长: " + powerUsage.usageTime);
                                }
                                break;
                        }
                    }
                }
            }
            // Both lists are put in PowerInfoPerApp's natural order after every load, even when no
            // usage was gathered.
            Collections.sort(systemApps);
            Collections.sort(userApps);
            long end = System.currentTimeMillis();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, and the cast means any registered listener
            // has to be a PowerUseDetailsActivity.
            if (listener != null) {
                ((PowerUseDetailsActivity) listener).refreshItems();
            }
        }

        private void resetUsage() {
            for (PowerInfoPerApp powerUsage : PowerAppCache.apps.values()) {
                powerUsage.running = false;
                powerUsage.active = false;
                powerUsage.usageTime = 0;
            }
        }
    }

    public interface Listener {
    }
}
