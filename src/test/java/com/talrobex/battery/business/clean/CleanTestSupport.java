package com.talrobex.battery.business.clean;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppBootstrap;
import unnamed.PrefsUtil;

/** Shared set-up of the cleaning tests: the app after consent, files, apps and processes. */
public final class CleanTestSupport {
    private CleanTestSupport() {
    }

    /** Privacy accepted and the process started as after the consent dialog; storage access granted. */
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.preferencesCache.clear();
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("sp_accept_lds_privacy_code", 1).commit();
        AppBootstrap.init(app, true);
        AppBootstrap.initProcess();
        // The splash has just shown, so a page opened while no other page runs doesn't bring it back first.
        PrefsUtil.putLong("last_interstitial_splash_epoch", System.currentTimeMillis(), null);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The user has given usage access (boost and cooling list other apps with it).
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        return app;
    }

    /** A page counts as opened before, so it shows its normal (not first-run) form. */
    public static void openedBefore(Class<?> page) {
        PrefsUtil.putBoolean("first_launch_" + page.getName(), true, "sp_clean_a");
    }

    public static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** An installed user app that runs a background process. */
    public static void runningApp(Application app, String packageName, CharSequence label, int pid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses() == null
                ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : am.getRunningAppProcesses());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[]{packageName});
        processes.add(process);
        shadowOf(am).setProcesses(processes);
    }
}
