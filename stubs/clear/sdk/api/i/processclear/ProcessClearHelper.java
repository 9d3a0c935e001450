// Replacement for the closed cleaning engine (not available): finds running background packages and stops the selected ones.
package clear.sdk.api.i.processclear;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Debug;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import clear.sdk.api.ResultSummaryInfo;

public class ProcessClearHelper {
    private final Context context;
    private final List<AppPackageInfo> results = new CopyOnWriteArrayList<>();
    private volatile ICallbackScan2 scanCallback;
    private volatile ICallbackClear clearCallback;
    private volatile boolean scanFinished;
    private volatile boolean destroyed;

    public ProcessClearHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCallback(ICallbackScan2 scanCallback, ICallbackClear clearCallback) {
        this.scanCallback = scanCallback;
        this.clearCallback = clearCallback;
    }

    /** Runs on its own thread; the callbacks come from that thread. */
    public void scan() {
        scanFinished = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doScan();
            }
        }, "process-scan").start();
    }

    public boolean isScanFinished() {
        return scanFinished && !destroyed;
    }

    public List<AppPackageInfo> getScanResultList() {
        return new ArrayList<>(results);
    }

    /** Computed from the packages' current "ui_select" flags; sizes in bytes. */
    public ResultSummaryInfo getResultSummaryInfo() {
        ResultSummaryInfo info = new ResultSummaryInfo();
        for (AppPackageInfo app : results) {
            long bytes = app.usedMemory * 1024L;
            info.totalCount++;
            info.totalSize += bytes;
            if (isSelected(app)) {
                info.selectedCount++;
                info.selectedSize += bytes;
            }
        }
        return info;
    }

    /** Stops the background processes of every selected package, on its own thread. */
    public void clear() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doClear();
            }
        }, "process-clear").start();
    }

    public void destroy() {
        destroyed = true;
        scanCallback = null;
        clearCallback = null;
    }

    private void doScan() {
        ICallbackScan2 cb = scanCallback;
        if (cb != null) {
            cb.onStart();
        }
        List<AppPackageInfo> found = findRunningApps(context);
        results.clear();
        long total = 0;
        long selected = 0;
        for (int i = 0; i < found.size() && !destroyed; i++) {
            AppPackageInfo app = found.get(i);
            results.add(app);
            total += app.usedMemory * 1024L;
            selected += app.usedMemory * 1024L;
            cb = scanCallback;
            if (cb != null) {
                cb.onProgressUpdate(i + 1, found.size());
                cb.onFoundJunk(total, selected, app);
            }
        }
        scanFinished = true;
        cb = scanCallback;
        if (cb != null) {
            cb.onFinished(results.size());
        }
    }

    private void doClear() {
        ICallbackClear cb = clearCallback;
        if (cb != null) {
            cb.onStart();
        }
        List<AppPackageInfo> targets = new ArrayList<>();
        for (AppPackageInfo app : results) {
            if (isSelected(app)) {
                targets.add(app);
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int done = 0;
        for (AppPackageInfo app : targets) {
            if (destroyed) {
                break;
            }
            try {
                am.killBackgroundProcesses(app.packageName);
            } catch (Exception ignored) {
                // no KILL_BACKGROUND_PROCESSES permission: the package keeps running
            }
            results.remove(app);
            done++;
            cb = clearCallback;
            if (cb != null) {
                cb.onProgress(done, targets.size(), app.packageName, app.usedMemory);
            }
        }
        cb = clearCallback;
        if (cb != null) {
            cb.onFinished(done);
        }
    }

    private static boolean isSelected(AppPackageInfo app) {
        return app.bundle == null || app.bundle.getBoolean("ui_select", true);
    }

    /**
     * Running packages from ActivityManager (processes, and services, which is all newer systems show of
     * other apps), less this app, system apps, the launchers and the current input method.
     */
    static List<AppPackageInfo> findRunningApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        Map<String, Set<Integer>> pids = new LinkedHashMap<>();
        try {
            List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (RunningAppProcessInfo process : processes) {
                    String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                    for (String pkg : packages) {
                        addPid(pids, pkg, process.pid);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        try {
            List<RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (RunningServiceInfo service : services) {
                    if (service.service != null) {
                        addPid(pids, service.service.getPackageName(), service.pid);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        Set<String> keep = protectedPackages(context);
        List<AppPackageInfo> apps = new ArrayList<>();
        for (Map.Entry<String, Set<Integer>> entry : pids.entrySet()) {
            String pkg = entry.getKey();
            if (pkg == null || keep.contains(pkg)) {
                continue;
            }
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(pkg, 0);
            } catch (Exception e) {
                continue; // a process that is no installed package
            }
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppPackageInfo app = new AppPackageInfo();
            app.packageName = pkg;
            CharSequence label = pm.getApplicationLabel(ai);
            app.appName = label != null ? label.toString() : pkg;
            app.pids = new int[entry.getValue().size()];
            int i = 0;
            for (int pid : entry.getValue()) {
                app.pids[i++] = pid;
            }
            app.usedMemory = memoryKb(am, app.pids);
            app.bundle = new Bundle();
            app.bundle.putBoolean("ui_select", true);
            apps.add(app);
        }
        return apps;
    }

    private static void addPid(Map<String, Set<Integer>> pids, String pkg, int pid) {
        if (pkg == null) {
            return;
        }
        Set<Integer> set = pids.get(pkg);
        if (set == null) {
            set = new HashSet<>();
            pids.put(pkg, set);
        }
        if (pid > 0) {
            set.add(pid);
        }
    }

    private static int memoryKb(ActivityManager am, int[] pids) {
        if (pids.length == 0) {
            return 0;
        }
        int kb = 0;
        try {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
            if (infos != null) {
                for (Debug.MemoryInfo info : infos) {
                    if (info != null) {
                        kb += info.getTotalPss();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return kb;
    }

    private static Set<String> protectedPackages(Context context) {
        Set<String> keep = new HashSet<>();
        keep.add(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        try {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> launchers = pm.queryIntentActivities(home, 0);
            if (launchers != null) {
                for (ResolveInfo launcher : launchers) {
                    if (launcher.activityInfo != null) {
                        keep.add(launcher.activityInfo.packageName);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        try {
            String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (ime != null && ime.contains("/")) {
                keep.add(ime.substring(0, ime.indexOf('/')));
            }
        } catch (Exception ignored) {
        }
        return keep;
    }
}
