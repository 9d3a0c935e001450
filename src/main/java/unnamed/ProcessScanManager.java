/*
 * Runs the running-process scan and turns its output into the shared summary. scan() chooses
 * between the SDK-driven ScanProcessTask and the fallback ScanTask, and both run on the IO
 * executor. Either path passes its apps through filterScanResults, which splits them into
 * whitelisted and selectable groups, stores them in results and sets them on summary before the
 * listener gets it. scanLock pairs a waiting ScanProcessTask with the SDK finish callback that
 * releases it.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.ProcessClearHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public class ProcessScanManager {
    /**
     * SDK helper, replaced on each ScanProcessTask run and read by the callbacks; it is null until
     * the first SDK scan.
     */
    public ProcessClearHelper helper;
    /**
     * Starts with zero permits and fair ordering, so a ScanProcessTask blocks its IO thread in
     * acquire until ScanCallback.onFinished releases a permit.
     */
    public Semaphore scanLock;
    /**
     * Last filtered list, with whitelisted apps first; it is cleared and refilled by each filter
     * call, and being copy-on-write lets readers iterate while it is refilled.
     */
    public CopyOnWriteArrayList<AppPackageInfo> results;
    public RunningAppInfo summary;
    /**
     * Package names kept out of selection, each mapped to itself; loaded from prefs "cl_wh_l",
     * with an empty map when nothing is stored.
     */
    public HashMap<String, String> whitelist;
    public static ProcessScanManager instance;

    public ProcessScanManager() {
        scanLock = new Semaphore(0, true);
        results = new CopyOnWriteArrayList<>();
        summary = new RunningAppInfo();
        String tag = WhiteListLoader.TAG;
        whitelist = PrefsUtil.getAll("cl_wh_l");
        if(whitelist == null) {
            whitelist = new HashMap<>();
        }
    }

    /**
     * In the SDK path these calls arrive on the main thread, but ScanTask calls onScanStart, and
     * onResult for an empty scan, on the IO thread.
     */
    public static interface ScanListener {
        void onScanStart();
        void onJunkSize(long junkSize);
        void onResult(RunningAppInfo result);
    }

    public static interface ScanDoneCallback {

    }

    /**
     * Returns the shared results list, not a new one. An entry without a bundle always goes to the
     * selectable group. If a whitelist exists, a listed package is forced to unselected and put in
     * the whitelist group. Otherwise, when whitelisting is on and the entry is unselected, its
     * package is added to the in-memory map and the entry joins that group. Every remaining entry
     * is marked selected.
     */
    public static List filterScanResults(ProcessScanManager manager, List list) {
        Objects.requireNonNull(manager);
        List curResultList = new ArrayList();
        List curWhiteListResultList = new ArrayList();
        if(manager.whitelist != null && manager.whitelist.size() > 0) {
            Iterator iterator = list.iterator();
            while(iterator.hasNext()) {

                AppPackageInfo bundle = (AppPackageInfo)iterator.next();
                if(bundle.bundle == null) {
                    curResultList.add(bundle);
                } else {
                    // Example: with whitelist {a}, entry a (selected) and entry b (unselected,
                    // whitelisting on) both land in the whitelist group; a is flipped to
                    // unselected and b is added to the map.
                    if(manager.whitelist.containsKey(bundle.packageName)){
                        bundle.bundle.putBoolean("ui_select", false);
                        curWhiteListResultList.add(bundle);
                        continue;
                    } else if(WhiteListLoader.isWhiteListEnabled() && !bundle.bundle.getBoolean("ui_select")) {
                        if(!manager.whitelist.containsKey(bundle.packageName)) {
                            manager.whitelist.put(bundle.packageName, bundle.packageName);
                        }
                        curWhiteListResultList.add(bundle);
                        continue;
                    } else {
                        bundle.bundle.putBoolean("ui_select", true);
                        curResultList.add(bundle);
                        continue;
                    }
                }
            }
        }else {
            // With an empty map, only the selection flag and the whitelist switch decide the
            // group.
            for(AppPackageInfo bundle : (List<AppPackageInfo>) list) {
                if(bundle.bundle == null) {
                    curResultList.add(bundle);
                    continue;
                } else {
                    if(WhiteListLoader.isWhiteListEnabled() && !bundle.bundle.getBoolean("ui_select")) {
                        if(!manager.whitelist.containsKey(bundle.packageName)) {
                            manager.whitelist.put(bundle.packageName, bundle.packageName);
                        }
                        curWhiteListResultList.add(bundle);
                        continue;
                    } else {
                        bundle.bundle.putBoolean("ui_select", true);
                        curResultList.add(bundle);
                        continue;
                    }
                }
            }
        }
        String tag = WhiteListLoader.TAG;
        // Removes the flag for the previous version code and writes false for the current one; for
        // example, at version 20 it removes the key ending in 19 and sets "clean_sdk20".
        PrefsUtil.remove(StringUtils2.newStringBuilder("clean_sdk").append(AppUtils2.appConfig.versionCode - 1).toString(), null);
        PrefsUtil.putBoolean("clean_sdk" + AppUtils2.appConfig.versionCode, false, null);
        // Each group is sorted on its own before the whitelist group is placed ahead of the
        // selectable one.
        Collections.sort(curResultList, new MemoryUsageComparator(manager));
        Collections.sort(curWhiteListResultList, new MemoryUsageComparator(manager));
        manager.results.clear();
        manager.results.addAll(curWhiteListResultList);
        manager.results.addAll(curResultList);
        return manager.results;
    }

    /**
     * Creates the shared manager on the first call and returns that same one afterwards.
     */
    public static ProcessScanManager getInstance() {
        if(instance == null) {
            instance = new ProcessScanManager();
        }
        return instance;
    }

    public void scan(boolean direct, @NonNull ScanListener listener, ScanDoneCallback callback) {
        // The SDK path runs only when direct is true and the device is below API 26 or has
        // usage-stats access; otherwise ScanTask runs, and it never receives callback.
        if(direct && (Build.VERSION.SDK_INT < 26 || AppUtils2.hasUsageStatsPermission(AppUtils2.appContext))) {
            scanProcess(listener, callback);
        }else {
            AppExecutors.getInstance().ioExecutor.execute(new ScanTask(this, listener));
        }
    }

    /**
     * Queues an SDK scan; the task keeps its IO thread busy until the SDK reports finish.
     */
    public void scanProcess(ScanListener listener, ScanDoneCallback callback) {
        Logger2.log("ClearProcessHelper", "scanProcess", listener);
        AppExecutors.getInstance().ioExecutor.execute(new ScanProcessTask(this, listener, callback));

    }
}
