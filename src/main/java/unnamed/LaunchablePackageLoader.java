package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class LaunchablePackageLoader implements Runnable {
    public final NotificationBoxManager notificationBoxManager;

    public LaunchablePackageLoader(NotificationBoxManager notificationBoxManager) {
        this.notificationBoxManager = notificationBoxManager;
    }

    @Override
    public void run() {
        // Both branches build an empty list; it stays empty when a load is already running.
        ArrayList<String> packageList = this.notificationBoxManager.running ? new ArrayList<>() : new ArrayList<>();
        // The running flag is set here and not cleared in this method, so a second run skips the
        // scan.
        if (!this.notificationBoxManager.running) {
            this.notificationBoxManager.running = true;
            try {
                List<PackageInfo> installedApps = AppUtils2.appContext.getPackageManager().getInstalledPackages(0);

                for (PackageInfo packageInfo : installedApps) {
                    // Keeps only system apps that have a launch intent.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        String packageName = packageInfo.packageName;

                        boolean launchable = AppUtils2.isValidPackage(packageName)
                                && AppUtils2.appContext.getPackageManager().getLaunchIntentForPackage(packageName) != null;
                        if (launchable) {
                            packageList.add(packageInfo.packageName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (String packageName : packageList) {
            // When MMS is supported, the mms package also adds com.android.mms.service to the
            // white list.
            if (AppUtils2.platformInfo.isMmsSupported() && "com.android.mms".equals(packageName)) {
                notificationBoxManager.whiteListPackages.put("com.android.mms.service", "com.android.mms.service");
            }

            notificationBoxManager.whiteListPackages.put(packageName, packageName);
        }

        // Creates the default extra provider the first time it is needed.
        if (MessageBoxHelper.config == null) {
            MessageBoxHelper.config = new MessageBoxHelper.DefaultConfig(null);
        }

        MessageBoxConfig provider = MessageBoxHelper.config;
        if (provider != null && provider.getWhiteList() != null) {
            notificationBoxManager.whiteListPackages.putAll(provider.getWhiteList());
        }

        // Saves even when no packages were added.
        notificationBoxManager.saveWhiteList();
    }
}
