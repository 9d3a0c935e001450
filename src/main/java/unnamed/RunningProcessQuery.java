package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.os.Build;

import com.talrobex.battery.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RunningProcessQuery {
    public static final Object lock = new Object();

    public static final List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Without usage-access permission this branch returns an empty list; it does not fall
            // back to the running-services query.
            boolean hasPermission = AppUtils2.hasUsageStatsPermission(AppUtils2.appContext);
            HashMap map = new HashMap();
            if (hasPermission) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) AppUtils2.appContext.getSystemService("usagestats");
                long currentTimeMillis = System.currentTimeMillis();
                long zeroTime = Util.getZeroTime();
                // 1.8E6 ms is 30 minutes. At 00:10, elapsed is 600000, so beginTime is zeroTime.
                // At 09:00, the window starts at 08:30.
                long elapsed = currentTimeMillis - zeroTime;
                // query from 30 minutes ago, but not earlier than the start of today
                long beginTime = elapsed > 1800000L ? elapsed - 1800000L + zeroTime : zeroTime;
                // Interval type 0 is INTERVAL_DAILY; results may repeat a package across buckets.
                List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(0, beginTime, currentTimeMillis);
                if (queryUsageStats != null && !queryUsageStats.isEmpty()) {
                    for (UsageStats usageStats : queryUsageStats) {
                        // Only the first entry per package is kept. Every entry gets importance
                        // 300 and a one-package pkgList; pid and processName stay unset.
                        if (!map.containsKey(usageStats.getPackageName())) {
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                            runningAppProcessInfo.pkgList = new String[]{usageStats.getPackageName()};
                            runningAppProcessInfo.importance = 300;
                            map.put(usageStats.getPackageName(), runningAppProcessInfo);
                        }
                    }
                }
            }
            return new ArrayList(map.values());
        }
        return getRunningServiceProcesses(activityManager);
    }

    @TargetApi(21)
    public static final List<ActivityManager.RunningAppProcessInfo> getRunningServiceProcesses(ActivityManager activityManager) {
        HashMap map = new HashMap();
        try {
            // Integer.MAX_VALUE asks for every running service.
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < runningServices.size(); i++) {
                ActivityManager.RunningServiceInfo runningServiceInfo = runningServices.get(i);
                if (!map.containsKey(runningServiceInfo.service.getPackageName())) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    runningAppProcessInfo.pid = runningServiceInfo.pid;
                    runningAppProcessInfo.pkgList = new String[]{runningServiceInfo.service.getPackageName()};
                    runningAppProcessInfo.importance = 300;
                    runningAppProcessInfo.processName = runningServiceInfo.service.getPackageName();
                    map.put(runningServiceInfo.service.getPackageName(), runningAppProcessInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList(map.values());
    }
}
