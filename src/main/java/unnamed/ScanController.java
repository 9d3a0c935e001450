/*
 * Drives a native trash scan and collects its results into the manager's category map and
 * top-level list. The constructor makes this object the native side's scan host. scan() then joins
 * the root folders with '|', clears earlier results, posts a start task and a progress loop to the
 * manager's main handler, and starts the native query, while onCategoryFound files each category
 * it is given under its parent. scanState guards re-entry: 1 drops the call and 2 replays cached
 * results. startClusterScan seeds two fixed root categories and queries them, and cluster updates
 * write sizes and per-root progress that progressRunnable sums every 500 ms.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import zenletra.sdk.CategoryKeys;
import zenletra.sdk.Log2;
import zenletra.sdk.ScanMode;
import zenletra.sdk.TranslateDb;

import clear.sdk.api.utils.StorageDeviceUtils;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanController extends BaseTrashSelector<CleanScanListener> implements ScanHost {

    /**
     * May be null; scan() then passes an empty root list whenever manager.isReady() is false.
     */
    public List<String> rootPaths;

    public ScanProgressTracker progressTracker;

    public int scanStatus = 0;
    /**
     * Only 1 and 2 change what scan() does; any other value, such as the initial 0, starts a fresh
     * scan.
     */
    public AtomicInteger scanState = new AtomicInteger(0);
    public CategoryScanListener resultListener;
    public ScanListener scanListener;
    public long lastScanTime;
    public long scanStartTime = 0;

    public Map<String, String> pathMap = new HashMap<>();

    /**
     * Setting nativeImpl.scanHost to this is what lets scan() find a host and post the start and progress
     * tasks. rootPaths is read once, from the manager's context.
     */
    public ScanController(ScanManager manager, MMCleanNativeImpl impl, int userId) {
        super(manager, impl);
        progressTracker = new ScanProgressTracker(manager);
        nativeImpl.scanHost = this;
        rootPaths = StorageDeviceUtils.getCanWriteStorageWithoutRoot(manager.contextRef.get());
    }

    /**
     * Installs this controller's cluster listener on the native object and keeps the result
     * listener. The seeding and the cluster query run only once the native handle is nonzero;
     * otherwise the call does nothing more.
     */
    public void startClusterScan(CategoryScanListener listener) {
        MMCleanNativeImpl impl = this.nativeImpl;
        impl.clusterListener = clusterListener;
        resultListener = listener;
        if (scanListener == null) {
            scanListener = new ScanListener();
        }
        // init() is retried on every call until isInitialized becomes true. Nothing native runs while
        // the handle is zero.
        if (!impl.isInitialized) {
            impl.isInitialized = impl.init();
        }
        if (impl.handle != 0) {
            ClusterListener callback = impl.clusterListener;
            if (callback != null) {
                Log2.log(1, "ClusterMsg scan start");
                CategoryInfo info = new CategoryInfo();
                // Both roots are keyed by the same ids that appear in the query string below, and
                // parentId -1 marks them as top-level.
                info.id = 130;
                info.parentId = -1;
                info.children = new ArrayList<>();
                manager.categoryMap.put(info.id, info);
                CategoryInfo info1 = new CategoryInfo();
                info1.id = 140;
                info1.parentId = -1;
                info1.children = new ArrayList<>();
                manager.categoryMap.put(info1.id, info1);
                // Posted with manager.lock as the token, so removing callbacks for that token
                // cancels it along with the other tasks posted the same way.
                manager.mainHandler.postAtTime(new ClusterStartTask(callback), manager.lock,
                        SystemClock.uptimeMillis());
            }
            // retry once if the native call fails to link
            try {
                MMCleanNativeImpl.nativeClusterQuery(impl.handle, impl.sessionId, "ID:130:6,13|140:6,14");
            } catch (UnsatisfiedLinkError error) {
                error.printStackTrace();
                MMCleanNativeImpl.nativeClusterQuery(impl.handle, impl.sessionId, "ID:130:6,13|140:6,14");
            }
        }
    }

    public ClusterListener clusterListener = new ClusterListener() {
        // keeps only the sub categories that hold at least two trash items
        public final CategoryInfo filterClusters(CategoryInfo info) {
            // A null info or a null sub list is returned unchanged. Otherwise info.children is filtered
            // in place, so anyone holding that list sees the change.
            ArrayList<CategoryInfo> list = new ArrayList<>();
            if (info != null) {
                ArrayList<CategoryInfo> subs = info.children;
                if (subs != null) {
                    for (CategoryInfo sub : subs) {
                        ArrayList<TrashInfo> items = sub.trashList;
                        // A sub category with one item or a null item list is dropped; one with
                        // two or more items is kept.
                        if (items != null && items.size() >= 2) {
                            list.add(sub);
                        }
                    }
                    // The list is rewritten only after the loop, because changing it while
                    // iterating would throw ConcurrentModificationException.
                    info.children.clear();
                    info.children.addAll(list);
                }
            }
            return info;
        }

        // Same root update as updateCluster but without the progress bookkeeping; an update whose
        // key has no seeded root is ignored.
        public void onClusterUpdate(int type, int agg, long size, long count, boolean finished) {
            int combinedId = CategoryKeys.keyOf(type, agg);
            CategoryInfo root = manager.categoryMap.get(combinedId);
            if (root != null) {
                root.totalSize = size;
                root.finished = finished;
                if (root.finished) {
                    // selectedSize takes count only on the final update, and then each child of
                    // the root is handed to manager.cancelCategory.
                    root.selectedSize = count;
                    if (root.children != null && !root.children.isEmpty()) {
                        for (CategoryInfo sub : root.children) {
                            manager.cancelCategory(sub);
                        }
                    }
                }
            }
        }
    };

    /**
     * Updates a root's size and finished state and advances that root's share of scan progress in
     * the tracker.
     */
    public void updateCluster(int type, int agg, long size, long count, boolean finished) {
        int combinedId = CategoryKeys.keyOf(type, agg);
        CategoryInfo root = manager.categoryMap.get(combinedId);
        if (root != null) {
            root.totalSize = size;
            root.finished = finished;
            if (finished) {
                root.selectedSize = count;
                if (root.children != null && !root.children.isEmpty()) {
                    for (CategoryInfo sub : root.children) {
                        manager.cancelCategory(sub);
                    }
                }
            }
            ScanProgressTracker tracker = this.progressTracker;
            Objects.requireNonNull(tracker);
            // Unfinished updates add 0.5 each but are stored only while below maxProgress. With
            // maxProgress 50, the 99th update stores 49.5 and the 100th, giving 50.0, is dropped,
            // so the root stays at 49.5 until its finishing update sets 50.
            if (root.finished) {
                tracker.progressMap.put(root.id, tracker.maxProgress * 1.0F);
            } else {
                float value = (tracker.progressMap.get(root.id) != null
                        ? tracker.progressMap.get(root.id).floatValue() : 0.0F) + 0.5F;
                if (value < tracker.maxProgress) {
                    tracker.progressMap.put(root.id, value);
                }
            }
        }
    }

    /**
     * Reports scan progress on the main handler and reposts itself; once the tracker is paused it
     * returns without reposting, which ends the loop.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressTracker.paused) {
                return;
            }
            // Totals cover only top-level categories, so children's sizes are not counted
            // separately.
            long tmpSize = 0, tmpCount = 0;
            for (CategoryInfo info : manager.categoryList) {
                tmpSize += info.totalSize;
                tmpCount += info.selectedSize;
            }
            CleanScanListener l = getCallback(0);
            ScanProgressTracker tracker = progressTracker;
            int progress;
            if (tracker.paused) {
                progress = 100;
            } else {
                float sum = 0.0F;
                for (CategoryInfo info : tracker.manager.categoryList) {
                    Float value = tracker.progressMap.get(info.id);
                    if (value != null) {
                        sum += value;
                    }
                }
                // The per-root values are summed and truncated: roots at 49.5 and 30.0 give
                // progress 79.
                progress = (int) sum;
            }
            Log2.log(2, "scan progress : " + progress);
            l.onProgress(progress, tmpSize, tmpCount);
            // loop
            Objects.requireNonNull(scanListener);
            // Reposted 500 ms ahead with manager.lock as token, so the next tick comes from the
            // handler and not from a loop on this thread.
            manager.mainHandler.postAtTime(progressRunnable, manager.lock, SystemClock.uptimeMillis() + 500);
        }
    };

    /**
     * Starts a scan with listener in callback slot 0 unless one is running or results are cached.
     * scanCallback becomes the scan options handed to the native side.
     */
    public void scan(final CleanScanListener listener, final ScanListener scanCallback) {
        final int scanStatus = this.scanState.get();
        // 1: scan running
        if (scanStatus == 1) {
            return;
        }
        // 2: scan finished
        if (scanStatus == 2) {
            // return cached value
            Log2.log(1, "return with cached data");
            // Replays the cached result on the main handler: start, the existing top-level list,
            // then the summed size and count, without touching the native side or scanState.
            Runnable catScan = new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                    listener.onScanComplete(manager.categoryList);
                    long tmpSize = 0, tmpCount = 0;
                    for (CategoryInfo info : manager.categoryList) {
                        tmpSize += info.totalSize;
                        tmpCount += info.selectedSize;
                    }
                    listener.onSizeUpdate(tmpSize, tmpCount);
                }
            };
            manager.mainHandler.postAtTime(catScan, manager.lock, SystemClock.uptimeMillis());
            return;
        }

        this.scanStartTime = System.currentTimeMillis();
        boolean onMainThread = false;

        // Slot 0 is what getCallback(0) reads for the start task, the progress loop and
        // onCategoryFound.
        registerCallback(0, listener);

        // prepare scan
        this.scanListener = scanCallback;
        int logLevel = 0;
        // Marked running before any native check; cleared again below if the native side is not ready.
        scanState.set(1);
        Objects.requireNonNull(this.scanListener);
        if (Log2.level == 2) {
            logLevel = 4;
        }
        nativeImpl.logLevel = logLevel;
        // Cleared before the native query, so onCategoryFound rebuilds the tree from nothing for
        // this run.
        manager.categoryList.clear();
        manager.categoryMap.clear();
        StringBuilder builder = new StringBuilder();
        if (manager.isReady()) {
            // in sandbox
            Log2.log(1, "app in sandbox");
            List<String> cloudRoots = new ArrayList<>(1);
            cloudRoots.add(manager.getCloudName());
            // In this branch the root list holds only the cloud name, and a manual rule is
            // inserted only when the native handle is nonzero.
            appendPaths(builder, cloudRoots, "");

            if (manager.isTranslated()) {
                // add manual whitelist
                String translatedName = manager.getTranslatedName(manager.translateValid);
                MMCleanNativeImpl impl = this.nativeImpl;
                if (!impl.isInitialized) {
                    impl.isInitialized = impl.init();
                }
                if (impl.handle != 0) {
                    Log2.log(1, "insertManualRule: " + translatedName);
                    MMCleanNativeImpl.nativeInsertManualRule(impl.handle, impl.sessionId, translatedName);
                }
            }
        } else {
            // not in sandbox
            Objects.requireNonNull(scanCallback);
            if (rootPaths != null) {
                appendPaths(builder, rootPaths, "");
            }
        }
        String rootList = builder.toString();
        Log2.log(2, "scan root path list : " + rootList);
        MMCleanNativeImpl impl = this.nativeImpl;
        ScanListener options = this.scanListener;
        if (!impl.isInitialized) {
            impl.isInitialized = impl.init();
        }
        // Requires both a nonzero handle and a successful init. Otherwise nothing is posted and
        // the state returns to idle.
        if (impl.handle != 0 && impl.isInitialized) {
            // Reset to 0 before the query passes it to native code.
            impl.sessionId = 0;
            impl.scanOptions = options;
            Objects.requireNonNull(options);
            ScanHost host = impl.scanHost;
            if (host != null) {
                // The constructor stores this controller as the host, so the cast holds for it.
                // The start task runs right away, while the first progress tick waits 500 ms.
                ScanController controller = (ScanController) host;
                Log2.log(1, "scan start");
                CleanScanListener startListener = controller.getCallback(0);
                controller.manager.mainHandler.postAtTime(new ScanStartTask(controller, startListener),
                        controller.manager.lock, SystemClock.uptimeMillis());
                Runnable progress = controller.progressRunnable;
                Objects.requireNonNull(controller.scanListener);
                controller.manager.mainHandler.postAtTime(progress, controller.manager.lock,
                        SystemClock.uptimeMillis() + 500);
            }
            impl.isStopped.set(false);
            // The native query is told whether it was started from the main looper's thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onMainThread = true;
            }
            Objects.requireNonNull(impl.scanOptions);
            Log2.log(1, "scanType: 0");
            Objects.requireNonNull(impl.scanOptions);
            // retry once if the native call fails to link
            try {
                MMCleanNativeImpl.nativeQuery(impl.handle, impl.sessionId, rootList, onMainThread);
            } catch (UnsatisfiedLinkError error) {
                error.printStackTrace();
                MMCleanNativeImpl.nativeQuery(impl.handle, impl.sessionId, rootList, onMainThread);
            }
        } else {
            scanState.set(0);
        }
    }

    /**
     * Puts '|' only between entries and appends suffix to each. With ['/a', '/b'] and an empty
     * suffix the builder becomes '/a|/b', and a builder that already has text gets a leading '|'
     * first.
     */
    public final void appendPaths(StringBuilder builder, List<String> folderList, String suffix) {
        for (String folder : folderList) {
            if (builder.length() != 0) {
                builder.append("|");
            }
            builder.append(folder).append(suffix);
        }
    }

    /**
     * Files a category reported during the scan unless the registered listener's accept returns
     * true for it.
     */
    public void onCategoryFound(CategoryInfo info) {
        // localize the category texts unless one of the mode checks applies
        if (!ScanMode.isFullMode() && !ScanMode.isLiteMode()) {
            Context context = manager.getContext();
            if (context != null) {
                TranslateDb localized = TranslateDb.open(context, CrashReporter.locale);
                if (localized != null) {
                    info.name = localized.translate(info.name);
                    info.desc = localized.translate(info.desc);
                }
            }
        }
        Log2.log(2, "found category : " + info);
        CleanScanListener l = getCallback(0);
        if (l != null && l.accept(info)) {
            Log2.log(2, "intercept category : " + info);
            return;
        }
        // Stored in the map before linking, so a later child can find it as parent. A child whose
        // parent is not yet mapped stays in the map but is linked nowhere, so parents must be
        // reported first.
        manager.categoryMap.put(info.id, info);
        if (info.parentId == -1) {
            manager.categoryList.add(info);
        } else {
            CategoryInfo father = manager.categoryMap.get(info.parentId);
            if (father == null) {
                return;
            }
            if (father.children == null) {
                father.children = new ArrayList<>();
            }
            father.children.add(info);
        }
    }

    /** A result row's handle on the controller that found its category (see ListItemRunnable). */
    public class ItemHolder {
        public final ScanController outer = ScanController.this;
    }
}
