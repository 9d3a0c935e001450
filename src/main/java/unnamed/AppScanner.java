package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import clear.sdk.api.i.processclear.AppPackageInfo;

import java.util.ArrayList;
import java.util.List;

public class AppScanner {

    public static final String[] EXCLUDE_PACKAGES = new String[]{
            "com.tencent.mobileqq",
            "com.tencent.mm"
    };

    /**
     * Drops a random 50% to 80% of installed packages, keeping the listed packages, and presets
     * ui_select on the rest.
     */
    public static List<AppPackageInfo> collectAppInfos() {
        List<PackageInfo> installedPackages = AppUtils2.appContext.getPackageManager().getInstalledPackages(0);

        if (!installedPackages.isEmpty()) {
            int originSize = installedPackages.size();
            int publicCount = (int) (originSize * 0.5f);

            int maxCount = (int) (originSize * 0.8f);
            // With 100 packages this is RandomUtils.nextInt(50, 80).
            int removeCount = RandomUtils.nextInt(publicCount, maxCount);

            for (int i = 0; i < removeCount; i++) {
                removeRandomExcept(installedPackages, EXCLUDE_PACKAGES);
            }

            Logger2.debug("CoolingManager", "fake cook scan:" + originSize + "," + installedPackages.size());
        }

        if (installedPackages.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<AppPackageInfo> result = new ArrayList<>();

        PackageManager pm = AppUtils2.appContext.getPackageManager();
        int needInitSelectCount = installedPackages.size() / 2;//需要初始化选中状态的个数--最多
        int recordCount = installedPackages.size();//记录初始化被选中的个数，与上面变量配合控制初始化是否选中
        for (PackageInfo eachPkg : installedPackages) {
            AppPackageInfo appPackageInfo = new AppPackageInfo();
            appPackageInfo.packageName = eachPkg.packageName;
            appPackageInfo.bundle = new Bundle();
            // Once half the list has been selected, no further entry is selected: with 10
            // apps, at most five entries are preselected.
            if (recordCount > installedPackages.size() - needInitSelectCount && RandomUtils.nextInt(0, 100) % 2 == 0) {
                --recordCount;
                appPackageInfo.bundle.putBoolean("ui_select", true);
            } else {
                appPackageInfo.bundle.putBoolean("ui_select", false);
            }
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(appPackageInfo.packageName, 0);
                if (applicationInfo != null) {
                    // Apps whose label cannot be loaded get an empty name.
                    appPackageInfo.appName = pm.getApplicationLabel(applicationInfo).toString();
                } else {
                    appPackageInfo.appName = "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appPackageInfo.appName = "";
            }
            appPackageInfo.pids = new int[0];
            result.add(appPackageInfo);
        }

        return result;
    }

    /**
     * Stops when the list is no larger than the exclude list, so the recursion on an excluded pick
     * can end.
     */
    public static void removeRandomExcept(List<PackageInfo> installedPackages, String[] excludePkg) {
        if (installedPackages.size() <= excludePkg.length) {
            return;
        }

        int index = RandomUtils.nextInt(0, installedPackages.size() - 1);
        PackageInfo removed = installedPackages.get(index);
        boolean matched = false;
        for (String each : excludePkg) {
            if (TextUtils.equals(removed.packageName, each)) {
                matched = true;
                break;
            }
        }

        if (matched) {
            removeRandomExcept(installedPackages, excludePkg);
        } else {
            installedPackages.remove(index);
        }
    }


}
