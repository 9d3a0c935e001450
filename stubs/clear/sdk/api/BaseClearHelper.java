// Replacement for the closed cleaning engine (not available): junk scan by category id, selection, and clear of the selected items.
package clear.sdk.api;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.ClearSDKUtils;

/**
 * Category ids: 31 running apps' memory (looked up under type 12, scanned when isContainProcess()),
 * 36 system trash, 32 app caches, 323 ad-plugin caches, 33 leftovers of uninstalled apps, 34 APK files.
 * Callbacks go to the handler given at registration, or to the main thread when none was given.
 */
public class BaseClearHelper {
    protected Context mContext;
    private final Map<String, String> options = new LinkedHashMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private int scanType = 11;
    private int[] scanIds = new int[0];
    private boolean initDone;
    private volatile boolean canceled;
    private volatile boolean destroyed;
    /** Results of the last scan: key is type * 1000 + id. */
    private volatile Map<Integer, TrashCategory> results = new LinkedHashMap<>();
    private final Map<TrashInfo, Integer> categoryOf = new IdentityHashMap<>();
    private final Map<TrashInfo, TrashInfo> parentOf = new IdentityHashMap<>();

    public BaseClearHelper(Context context, String taskId) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Subclasses set their scan parameters here; called once before the first scan. */
    public void init() {
    }

    public boolean isContainProcess() {
        return false;
    }

    /** The scanned categories that hold something, in the order of the scan ids. */
    public List<TrashCategory> getCategoryList() {
        List<TrashCategory> list = new ArrayList<>();
        for (int id : scanIds) {
            TrashCategory category = getTrashCategory(id == TrashScanner.MEMORY ? 12 : scanType, id);
            if (category != null && category.count > 0) {
                list.add(category);
            }
        }
        return list;
    }

    /** Stops work and drops the callbacks; the helper takes no more work afterwards. */
    public boolean destroy(String tag) {
        canceled = true;
        destroyed = true;
        registrations.clear();
        worker.shutdown();
        return true;
    }

    public void setOption(String key, String value) {
        synchronized (options) {
            options.put(key, value);
        }
    }

    public void setScanParams(int type, int[] ids) {
        scanType = type;
        scanIds = ids != null ? ids.clone() : new int[0];
    }

    public TrashCategory getTrashCategory(int type, int id) {
        return results.get(type * 1000 + id);
    }

    public void registerCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clear, Handler handler) {
        registrations.add(new Registration(scan, clear, handler != null ? handler : mainHandler));
    }

    public void unregisterCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clear) {
        for (Registration r : registrations) {
            if (r.scan == scan && r.clear == clear) {
                registrations.remove(r);
            }
        }
    }

    public void scan() {
        if (destroyed) {
            return;
        }
        if (!initDone) {
            initDone = true;
            init();
        }
        canceled = false;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                doScan();
            }
        });
    }

    public void clear() {
        if (destroyed) {
            return;
        }
        canceled = false;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                doClear();
            }
        });
    }

    /** Selects every item of the category, or none when all were selected. */
    public void onCheckedChanged(TrashCategory category) {
        synchronized (this) {
            boolean select = !category.isSelectedAll;
            for (TrashInfo info : category.trashInfoList) {
                setSelected(info, select);
            }
            recount(category);
        }
    }

    /** Toggles one item (with its level-three files), or one level-three file. */
    public void onCheckedChanged(TrashInfo info) {
        synchronized (this) {
            setSelected(info, !info.isSelected);
            TrashInfo parent = parentOf.get(info);
            if (parent != null) {
                boolean all = true;
                for (TrashInfo child : parent.children) {
                    all &= child.isSelected;
                }
                parent.isSelected = all;
            }
            Integer key = categoryOf.get(parent != null ? parent : info);
            TrashCategory category = key != null ? results.get(key) : null;
            if (category != null) {
                recount(category);
            }
        }
    }

    private static void setSelected(TrashInfo info, boolean select) {
        info.isSelected = select;
        for (TrashInfo child : info.children) {
            child.isSelected = select;
        }
    }

    static long selectedSize(TrashInfo info) {
        if (info.children.isEmpty()) {
            return info.isSelected ? info.size : 0;
        }
        long size = 0;
        for (TrashInfo child : info.children) {
            if (child.isSelected) {
                size += child.size;
            }
        }
        return size;
    }

    static void recount(TrashCategory category) {
        category.count = category.trashInfoList.size();
        category.size = 0;
        category.selectedCount = 0;
        category.selectedSize = 0;
        boolean all = !category.trashInfoList.isEmpty();
        for (TrashInfo info : category.trashInfoList) {
            category.size += info.size;
            long selected = selectedSize(info);
            if (selected > 0 || info.isSelected) {
                category.selectedCount++;
            }
            category.selectedSize += selected;
            all &= info.isSelected;
        }
        category.isSelectedAll = all;
    }

    private void doScan() {
        String useCache;
        synchronized (options) {
            useCache = options.get("option_usecache_scan");
        }
        dispatchScan(new ScanCall() {
            @Override
            public void call(IClear.ICallbackScan cb) {
                cb.onStart();
            }
        });
        Map<Integer, TrashCategory> found = new LinkedHashMap<>();
        boolean reuse = "1".equals(useCache) && !results.isEmpty();
        if (reuse) {
            found.putAll(results);
        }
        String ownCache = ClearSDKUtils.getClearModulel(mContext).options.get("app_system_cache_switch");
        TrashScanner scanner = new TrashScanner(mContext, !"0".equals(ownCache));
        int[] ids = scanIds;
        long total = 0;
        long selected = 0;
        for (int i = 0; i < ids.length && !canceled; i++) {
            final int id = ids[i];
            final int done = i;
            final int max = ids.length;
            final String label = String.valueOf(id);
            dispatchScan(new ScanCall() {
                @Override
                public void call(IClear.ICallbackScan cb) {
                    cb.onProgressUpdate(done, max, label);
                }
            });
            int key = (id == TrashScanner.MEMORY ? 12 : scanType) * 1000 + id;
            TrashCategory category = reuse ? found.get(key) : null;
            if (category == null) {
                if (id == TrashScanner.MEMORY && !(isContainProcess() && scanType == 12)) {
                    continue;
                }
                category = scanner.scan(id);
                if (category == null) {
                    continue;
                }
                recount(category);
                found.put(key, category);
            }
            for (final TrashInfo info : category.trashInfoList) {
                total += info.size;
                selected += selectedSize(info);
                final long t = total;
                final long s = selected;
                dispatchScan(new ScanCall() {
                    @Override
                    public void call(IClear.ICallbackScan cb) {
                        cb.onFoundJunk(t, s, info);
                        cb.onFoundJunk(id, t, s, info);
                    }
                });
            }
            final TrashCategory c = category;
            dispatchScan(new ScanCall() {
                @Override
                public void call(IClear.ICallbackScan cb) {
                    cb.onSingleTaskEnd(id, c.count, c.size);
                    cb.onProgressUpdate(done + 1, max, label);
                }
            });
        }
        synchronized (this) {
            categoryOf.clear();
            parentOf.clear();
            for (Map.Entry<Integer, TrashCategory> e : found.entrySet()) {
                for (TrashInfo info : e.getValue().trashInfoList) {
                    categoryOf.put(info, e.getKey());
                    for (TrashInfo child : info.children) {
                        parentOf.put(child, info);
                    }
                }
            }
            results = found;
        }
        final boolean wasCanceled = canceled;
        dispatchScan(new ScanCall() {
            @Override
            public void call(IClear.ICallbackScan cb) {
                cb.onAllTaskEnd(wasCanceled);
            }
        });
    }

    private void doClear() {
        dispatchClear(new ClearCall() {
            @Override
            public void call(IClear.ICallbackClear cb) {
                cb.onStart();
            }
        });
        List<TrashInfo> targets = new ArrayList<>();
        List<Integer> targetCategory = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Integer, TrashCategory> e : results.entrySet()) {
                for (TrashInfo info : e.getValue().trashInfoList) {
                    if (info.children.isEmpty()) {
                        if (info.isSelected) {
                            targets.add(info);
                            targetCategory.add(e.getKey() % 1000);
                        }
                    } else {
                        for (TrashInfo child : info.children) {
                            if (child.isSelected) {
                                targets.add(child);
                                targetCategory.add(e.getKey() % 1000);
                            }
                        }
                    }
                }
            }
        }
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<TrashInfo> cleaned = new ArrayList<>();
        for (int i = 0; i < targets.size() && !canceled; i++) {
            final TrashInfo info = targets.get(i);
            int id = targetCategory.get(i);
            if (id == TrashScanner.MEMORY) {
                try {
                    am.killBackgroundProcesses(info.packageName);
                } catch (Exception ignored) {
                }
            } else if (id == TrashScanner.APP_CACHE) {
                TrashScanner.deleteContents(new java.io.File(info.path));
            } else {
                TrashScanner.delete(new java.io.File(info.path));
            }
            cleaned.add(info);
            final int done = i + 1;
            final int total = targets.size();
            dispatchClear(new ClearCall() {
                @Override
                public void call(IClear.ICallbackClear cb) {
                    cb.onProgressUpdate(done, total, info);
                }
            });
        }
        synchronized (this) {
            for (TrashInfo info : cleaned) {
                TrashInfo parent = parentOf.remove(info);
                if (parent != null) {
                    parent.children.remove(info);
                    parent.size -= info.size;
                    if (parent.children.isEmpty()) {
                        removeItem(parent);
                    }
                } else {
                    removeItem(info);
                }
            }
            for (TrashCategory category : results.values()) {
                recount(category);
            }
        }
        final boolean success = !canceled;
        dispatchClear(new ClearCall() {
            @Override
            public void call(IClear.ICallbackClear cb) {
                cb.onFinish(success);
            }
        });
    }

    private void removeItem(TrashInfo info) {
        Integer key = categoryOf.remove(info);
        TrashCategory category = key != null ? results.get(key) : null;
        if (category != null) {
            category.trashInfoList.remove(info);
        }
    }

    private interface ScanCall {
        void call(IClear.ICallbackScan cb);
    }

    private interface ClearCall {
        void call(IClear.ICallbackClear cb);
    }

    private void dispatchScan(final ScanCall call) {
        for (final Registration r : registrations) {
            if (r.scan != null) {
                r.post(new Runnable() {
                    @Override
                    public void run() {
                        call.call(r.scan);
                    }
                });
            }
        }
    }

    private void dispatchClear(final ClearCall call) {
        for (final Registration r : registrations) {
            if (r.clear != null) {
                r.post(new Runnable() {
                    @Override
                    public void run() {
                        call.call(r.clear);
                    }
                });
            }
        }
    }

    private static final class Registration {
        final IClear.ICallbackScan scan;
        final IClear.ICallbackClear clear;
        final Handler handler;

        Registration(IClear.ICallbackScan scan, IClear.ICallbackClear clear, Handler handler) {
            this.scan = scan;
            this.clear = clear;
            this.handler = handler;
        }

        void post(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
