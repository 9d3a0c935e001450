package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import clear.sdk.api.i.processclear.AppPackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a running-app scan. The apps are shared with ProcessScanManager.results, so check
 * changes made there ("ui_select") show here. Sizes are in bytes; totalSize is what a boost frees.
 */
public class RunningAppInfo {
    public List<AppPackageInfo> apps = new ArrayList<>();
    public long totalSize;
    public long selectedSize;

    /** Takes the scan's apps; totalSize becomes the memory of the apps selected for cleaning. */
    public void setApps(List<AppPackageInfo> list) {
        apps = list != null ? list : new ArrayList<AppPackageInfo>();
        long size = 0;
        for (AppPackageInfo app : apps) {
            if (isSelected(app)) {
                size += app.usedMemory * 1024L;
            }
        }
        totalSize = size;
    }

    public int getAppCount() {
        return apps.size();
    }

    /** The app at i for the grid, or null when i is out of range. */
    public MenuItem getApp(int i) {
        if (i < 0 || i >= apps.size()) {
            return null;
        }
        AppPackageInfo app = apps.get(i);
        MenuItem item = new MenuItem();
        item.title = app.appName;
        item.checked = !isSelected(app);
        PackageManager pm = AppUtils2.appContext.getPackageManager();
        try {
            Drawable icon = pm.getApplicationIcon(app.packageName);
            item.icon = icon;
        } catch (Exception e) {
            item.icon = pm.getDefaultActivityIcon();
        }
        return item;
    }

    /** Apps that a boost would stop. */
    public int getCleanableCount() {
        int count = 0;
        for (AppPackageInfo app : apps) {
            if (isSelected(app)) {
                count++;
            }
        }
        return count;
    }

    public static boolean isSelected(AppPackageInfo app) {
        return app.bundle != null && app.bundle.getBoolean("ui_select");
    }
}
