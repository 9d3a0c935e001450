/*
 * Runs the scan of running apps behind the boost page. Once permission is granted it picks a scan
 * mode and relays scan events back through callbacks that hold the activity only weakly. It then
 * builds the app list in a posted task before handing it to the subclass. onResult stores the
 * RunningAppInfo that later trimming reads. Delivering the list marks the page as cleaning, which
 * changes what the back key reports.
 */
package com.ralrobex.sdk.boost;

import android.os.Build;
import android.view.KeyEvent;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.GlobalCleanCallbacks;
import unnamed.Logger2;
import unnamed.MenuItem;
import unnamed.ProcessScanManager;
import unnamed.RunningAppInfo;
import unnamed.ThreadUtils;
import unnamed.UsageAccessPermissionGuide;

public abstract class BaseBoostLogicActivity extends BaseActivity
        implements ProcessScanManager.ScanListener, UsageAccessPermissionGuide.PermissionCallback {

    /**
     * Assigned in onGranted and null before it.
     */
    public ProcessScanManager processManager;

    /**
     * The latest scan result, stored in onResult before the list loader is posted; subclasses read
     * its totals when trimming.
     */
    public RunningAppInfo runningInfo;

    /**
     * Turns true only when the app list is delivered, switching the back-key toast from the
     * scanning message to the cleaning one.
     */
    public boolean isCleaning;

    /**
     * Created only on the permission-guide path and null otherwise, hence the null check in
     * onResume.
     */
    public UsageAccessPermissionGuide scanner;

    public abstract void onTrimProgress(long size, int count, float percent);


    public abstract void onBoostSkipped();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On first launch the back key is consumed: returning true keeps it from super, so the
        // page stays open, and the toast tells which phase is running.
        if (isFirstLaunch && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCleaning) {
                AppUtils2.showToast(R.string.toast_boost_cleaning);
            } else {
                AppUtils2.showToast(R.string.toast_boost_scanning);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the usage-access result when the page comes back to the front, but only when
        // category scanning is off and this is not a first launch.
        if (!GlobalCleanCallbacks.INSTANCE.categoryEnabled && !isFirstLaunch) {
            if (scanner != null) {
                scanner.checkPermissionResult();
            }
        }
    }

    @Override
    public void onGranted() {
        processManager = ProcessScanManager.getInstance();
        if (getIntent().getBooleanExtra("EXTRA_DISPLAY_RESULT", false)) {
            Logger2.log("ProcessClean", "getProcessCleanResult is NULL");
        }

        // Scan mode: with category enabled, scan(true); on first launch at API 26 or higher,
        // scan(false); otherwise scanProcess. For example, a first launch on API 25 with category
        // off falls through to scanProcess.
        GlobalCleanCallbacks globals = GlobalCleanCallbacks.INSTANCE;
        if (globals.categoryEnabled) {
            processManager.scan(true, new ActivityCallback(this), new NoopCleanCallback());
        } else if (isFirstLaunch && Build.VERSION.SDK_INT >= 26) {
            processManager.scan(false, new ActivityCallback(this), new NoopCleanCallback());
        } else {
            processManager.scanProcess(new ActivityCallback(this), new NoopCleanCallback());
        }

        // Reports the scan start with a label pair that differs between first launch and a normal
        // visit.
        if (isFirstLaunch) {
            if (globals.scanListener != null) {
                globals.scanListener.onPair("frist", "speed_scan");
            }
        } else {
            if (globals.scanListener != null) {
                globals.scanListener.onPair("speed", "start_scan");
            }
        }
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onResult(RunningAppInfo info) {
        // An empty result is still stored and passed on, so the page leaves its loading state with
        // an empty list.
        if (info.getAppCount() == 0) {
            AppUtils2.showToast(getString(R.string.no_apps_running));
        }
        runningInfo = info;
        ThreadUtils.post(new AppListLoader(this, info));
    }

    /**
     * Receives the null-free app list; empty here and overridden by the UI class.
     */
    public void onAppsLoaded(List<MenuItem> list) {
    }

    /**
     * Forwards scan events to the activity; each event is dropped once the activity has been
     * collected.
     */
    public static class ActivityCallback implements ProcessScanManager.ScanListener {
        public WeakReference<BaseBoostLogicActivity> activityRef;

        public ActivityCallback(BaseBoostLogicActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScanStart() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().onScanStart();
        }

        @Override
        public void onJunkSize(long scanSize) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Casts to BaseBoostUiActivity to reach onJunkSize, so every activity given to this
            // callback must be that subclass or the cast throws.
            BaseBoostLogicActivity activity = activityRef.get();
            ((BaseBoostUiActivity) activity).onJunkSize(scanSize);
        }

        @Override
        public void onResult(RunningAppInfo info) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().onResult(info);
        }
    }

    /**
     * Handed to the scanner as its done-callback and overrides nothing.
     */
    public static class NoopCleanCallback implements ProcessScanManager.ScanDoneCallback {

    }


    /**
     * Copies the apps out of RunningAppInfo, skipping null entries, then posts a second task that
     * delivers the list.
     */
    public static class AppListLoader implements Runnable {
        public WeakReference<BaseBoostLogicActivity> activityRef;
        public RunningAppInfo runningInfo;

        public AppListLoader(BaseBoostLogicActivity activity, RunningAppInfo info) {
            this.activityRef = new WeakReference<>(activity);
            this.runningInfo = info;
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            final List<MenuItem> result = new ArrayList<>();
            // For example, getAppCount 3 with app 1 null gives a list of two items.
            for (int i = 0; i < runningInfo.getAppCount(); i++) {
                MenuItem item = runningInfo.getApp(i);
                if (item != null) {
                    result.add(item);
                }
            }
            // The reference is checked again in this task, because the activity may be collected
            // between the two posts.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    // Set before onAppsLoaded, so the back key already reports cleaning while the
                    // list is shown and while any automatic trim starts.
                    activityRef.get().isCleaning = true;
                    activityRef.get().onAppsLoaded(result);
                }
            });
        }
    }

    /** The boost animation starts (TrimTask). */
    public abstract void onStartBoost();
}
