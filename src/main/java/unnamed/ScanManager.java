/*
 * Drives a native cleanup engine for one scan type. It builds the engine and four helpers that
 * share it, runs scanning, translation and cloud queries on a dedicated HandlerThread, and posts
 * results back through mainHandler. Category state lives in categoryMap and categoryList, which
 * the native progress listener and the select and delete methods update in place. Work posted to
 * workHandler runs in order, so checkTranslateAsync is always queued ahead of the scan it
 * precedes. Every runnable this class posts to mainHandler carries lock as its token, so release
 * and reinitialisation can drop pending ones in one call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import zenletra.sdk.CategoryKeys;
import zenletra.sdk.CloudQueryRunner;
import zenletra.sdk.FileUtils;
import zenletra.sdk.Log2;
import zenletra.sdk.ScanMode;
import zenletra.sdk.SelectionUtils;
import zenletra.sdk.StatsReporter;

import com.qihoo.cleandroid.cleanwx.sdk.cloudquery.utils.JZlib;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 扫描
 */
public abstract class ScanManager {
    //扫描、翻译等操作所在线程
    public Handler workHandler;
    //扫描核心引擎
    public MMCleanNativeImpl nativeImpl = null;
    /**
     * Paths read from the downloaded data file. loadTranslation reuses them while non-empty;
     * cloudQuery always reads them again.
     */
    public List<String> translatedPaths;
    /**
     * Supplies getProductName and checkFileExists. Until setChecker is called these return "" and
     * false.
     */
    public PathChecker pathChecker;
    /**
     * Held weakly so the manager does not keep the Context alive; every use checks or tolerates a
     * null result.
     */
    public WeakReference<Context> contextRef = null;
    //分类信息map
    public ConcurrentHashMap<Integer, CategoryInfo> categoryMap;
    //分类信息列表
    public List<CategoryInfo> categoryList;
    /**
     * Defaults to the main looper; setMainHandler can swap it, but only for runnables posted after
     * the swap.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only as a Handler token, never for synchronisation: each mainHandler post passes it,
     * and removeCallbacksAndMessages(lock) cancels them all.
     */
    public Object lock = new Object();
    /**
     * Volatile because the work thread writes it in checkTranslateAsync while other threads may
     * read it.
     */
    public volatile boolean translateValid = true;
    /**
     * Starts null and is assigned only inside the reinitialisation branch of cloudQueryAsyncWith.
     */
    public List<String> sdcardPaths = null;
    //扫描助手
    public ScanController scanHelper;
    //簇查询助手
    public TrashCleanController clusterQuery;
    //删除迹象管控器的助手
    public TrashCleanManager deleteHelper;
    //选中助手
    public TrashSelectionHandler selectHelper;

    /**
     * Called by resolveFileName with true or false, so each subclass maps these two cases to the
     * file names the engine and translation use.
     */
    public abstract String getPathForMode(boolean hasNet);

    /**
     * Read from the constructor before any subclass field initialiser runs, so implementations
     * must not depend on subclass fields. A value of 0 selects the "1004" translation key; 1
     * selects report type 4 when deleting.
     */
    public abstract int getScanType();

    /**
     * Shared by all instances so each work thread gets a distinct name suffix.
     */
    public static AtomicLong threadSeq = new AtomicLong(0L);

    /**
     * Steps must keep this order: the engine needs the scan type and file name, the helpers need
     * the engine, and the work thread exists only at the end. Any call that posts to workHandler
     * before construction finishes would hit a null handler.
     */
    public ScanManager(Context context) {
        contextRef = new WeakReference<>(context);
        categoryMap = new ConcurrentHashMap<>();
        categoryList = new CopyOnWriteArrayList<>();
        nativeImpl = new MMCleanNativeImpl(contextRef.get(), getScanType(), resolveFileName(false, true));
        scanHelper = new ScanController(this, nativeImpl, getScanType());
        clusterQuery = new TrashCleanController(this, nativeImpl);
        deleteHelper = new TrashCleanManager(this, nativeImpl);
        selectHelper = new TrashSelectionHandler(this, nativeImpl);
        // Native progress is applied to the cached CategoryInfo with the same category/type key.
        // Keys with no entry in categoryMap are ignored, so progress for a category not yet cached
        // is lost.
        nativeImpl.progressListener = new ProgressListener() {
            @Override
            public void onProgress(int category, int type, long total, long selected) {
                CategoryInfo categoryInfo = categoryMap.get(CategoryKeys.keyOf(category, type));
                if (categoryInfo != null) {
                    categoryInfo.totalSize = total;
                    categoryInfo.selectedSize = selected;
                }
            }
        };
        // resolveFileName(false, true) picks getPathForMode(true) unless lite mode is on, matching
        // the name passed to the engine just above.
        prepareScanFile(false, true);
        Handler oldHandler = workHandler;
        if (oldHandler != null && oldHandler.getLooper() != null) {
            workHandler.getLooper().quit();
        }
        // For example, scan type 0 on the third manager created in the process gives the name
        // "s_cw-scan-0_3".
        String threadName = StringUtils2.newStringBuilder("s_cw-scan-").append(getScanType()).append("_").append(threadSeq.addAndGet(1L)).toString();
        HandlerThread backgroundThread = new BackgroundThread(this, threadName, threadName);
        backgroundThread.start();
        // The Handler is bound to the new thread's looper, so everything posted here runs one task
        // at a time on that thread.
        workHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * 翻译
     */
    public static boolean loadTranslation(ScanManager manager) {
        // Returns false when the Context is gone, the data file is missing, the native library
        // fails to load, or translateData fails.
        Context context = manager.contextRef.get();
        if (context != null) {
            // Cached paths are reused, so the file is read and the library loaded only on the
            // first call or after an empty result.
            if (manager.translatedPaths == null || manager.translatedPaths.isEmpty()) {
                String name = manager.resolveFileName(true, true);
                if (!FileUtils.exists(context, name)) {
                    Log2.log(2, name + " not exit !");
                    return false;
                }

                //是否加载lib包成功
                if (!JZlib.tryLoadNativeLib(context)) {
                    Log2.log(2, "tryLoadNativeLib fail !");
                    return false;
                }
                manager.prepareScanFile(true, true);

                //获取路径
                File file = new File(manager.contextRef.get().getFilesDir(), name);

                // Scan type 0 reads with key "1004"; any other type uses "2002".
                if (manager.getScanType() == 0) {
                    manager.translatedPaths = MMCleanNativeImpl.readTranslation(context, file.getAbsolutePath(), "1004");
                } else {
                    manager.translatedPaths = MMCleanNativeImpl.readTranslation(context, file.getAbsolutePath(), "2002");
                }
            }
            Log2.log(2, StringUtils2.newStringBuilder("trans size: ").append(manager.translatedPaths.size()).toString());
            // A copy of the list goes to the runner, so later changes to translatedPaths do not
            // reach it.
            return new CloudQueryRunner(context).translateData(new ArrayList<>(manager.translatedPaths));
        }
        return false;
    }

    /**
     * Like loadTranslation but always rereads the file, then sends the paths to queryCleanData
     * instead of translateData.
     */
    public static boolean cloudQuery(ScanManager manager) {
        Log2.log(2, "-------cloudqueryImpl---------");
        Context context = manager.contextRef.get();
        if (context != null) {
            String name = manager.resolveFileName(true, true);
            if (!FileUtils.exists(context, name)) {
                Log2.log(2, name + " not exit !");
                return false;
            }
            if (!JZlib.tryLoadNativeLib(context)) {
                Log2.logError(2, "cloudqueryImpl tryLoadNativeLib fail !");
                return false;
            }
            manager.prepareScanFile(true, true);

            File file = new File(manager.contextRef.get().getFilesDir(), name);
            if (manager.getScanType() == 0) {
                manager.translatedPaths = MMCleanNativeImpl.readTranslation(context, file.getAbsolutePath(), "1004");
            } else {
                manager.translatedPaths = MMCleanNativeImpl.readTranslation(context, file.getAbsolutePath(), "2002");
            }
            Log2.log(2, StringUtils2.newStringBuilder("trans size: ").append(manager.translatedPaths.size()).toString());
            // Two fixed display strings are appended to the stored list before the copy is sent
            // with the query.
            manager.translatedPaths.add("历史数据");
            manager.translatedPaths.add("残留的历史数据，删除后可节省空间");
            return new CloudQueryRunner(context).queryCleanData(new ArrayList<>(manager.translatedPaths), null);
        }
        return false;
    }

    public void setMainHandler(Handler handler) {
        mainHandler = handler;
    }

    /**
     * Registers the callback under cate.id and clears cached items for this category/type before
     * asking the engine for cluster items. Results reach the callback through the query helper.
     */
    public void queryClusterAsync(final CategoryInfo cate, final CategoryScanListener2 callback) {
        BaseTrashSelector helper = clusterQuery;
        Log2.log(2, "queryClusterAsync " + cate);
        helper.registerCallback(cate.id, callback);
        helper.nativeImpl.resetItems(CategoryKeys.categoryOf(cate), CategoryKeys.typeOf(cate));
        MMCleanNativeImpl impl = helper.nativeImpl;
        int category = CategoryKeys.categoryOf(cate);
        int type = CategoryKeys.typeOf(cate);
        MMCleanNativeImpl.nativeClusterGetItems(impl.handle, impl.sessionId, category, type);
        Log2.log(2, "ClusterMsg queryClusterAsync getItems " + cate);
    }


    public Context getContext() {
        return contextRef.get();
    }

    public abstract String getCloudName();

    public abstract boolean isTranslated();

    public abstract String getTranslatedName(boolean hasNet);

    public abstract boolean isReady();

    /**
     * Empty string, not null, when no checker is set.
     */
    public String getProductName() {
        return pathChecker != null ? pathChecker.getName() : "";
    }

    /**
     * 查询检测开关
     */
    public void cloudQueryAsyncCheck(final CheckCallback callback) {
        // In full or lite mode no network query runs; true is posted at once.
        if (ScanMode.isFullMode() || ScanMode.isLiteMode()) {
            if (callback != null && mainHandler != null) {
                mainHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        callback.onQueryResult(true);
                    }
                }, lock, SystemClock.uptimeMillis());
            }
            return;
        }

        // Without a network, false is posted and no work-thread task is queued.
        if (!AppUtils2.isNetworkAvailable()) {
            Log2.log(2, "cloudqueryAsync, isNetWorkEnable: false ");
            if (callback != null && mainHandler != null) {
                mainHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        callback.onQueryResult(false);
                    }
                }, lock, SystemClock.uptimeMillis());
            }
            return;
        }

        // The query runs on the work thread and its result is posted back. If cloudQuery throws,
        // the error is reported and the callback is never called.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean result = cloudQuery(ScanManager.this);
                    if (callback != null && mainHandler != null) {
                        // postAtTime with the current uptime runs as soon as possible but attaches
                        // lock as the token, so release can still cancel it.
                        mainHandler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                callback.onQueryResult(result);
                            }
                        }, lock, SystemClock.uptimeMillis());
                    }
                } catch (Throwable e) {
                    CrashReporter.reportException(ScanManager.this, 65535, 10,
                            e);
                }
            }
        });
    }

    /**
     * 异步扫描
     */
    public void cloudQueryAsync(final CleanScanListener listener) {
        // Uses a new ScanListener holder for each call.
        cloudQueryAsyncWith(listener, new ScanListener());
    }

    public void cloudQueryAsyncWith(final CleanScanListener listener, final ScanListener holder) {
        // In debug mode a cloud query check also runs, with no callback to receive its result.
        if (CrashReporter.debugMode) {
            Log2.log(2, "------ cloudqueryAsync auto -----");
            cloudQueryAsyncCheck(null);
        }


        boolean needReInit = false;
        // Reinitialisation is considered only once sdcardPaths is non-null.
        if (sdcardPaths != null) {
            needReInit = !FileUtils.isSame(sdcardPaths, null);
        }
        if (needReInit) {
            Log2.logError(2, "scan with the different sdcard paths, need to reInit ! ");
            // The running native scan is flagged and stopped without waiting before the old engine
            // is released.
            if (nativeImpl.handle != 0) {
                nativeImpl.isStopped.set(true);
                MMCleanNativeImpl.nativeStopNoWait(nativeImpl.handle);
            }
            // Pending main-thread results from the old engine are dropped so they cannot update
            // the cleared caches.
            mainHandler.removeCallbacksAndMessages(lock);
            nativeImpl.release();
            categoryList.clear();
            categoryMap.clear();
            // The engine and all four helpers are rebuilt together because each helper holds the
            // engine it was created with; mixing old and new would split state.
            nativeImpl = new MMCleanNativeImpl(contextRef.get(), getScanType(), resolveFileName(false, true));
            scanHelper = new ScanController(this, nativeImpl, getScanType());
            clusterQuery = new TrashCleanController(this, nativeImpl);
            deleteHelper = new TrashCleanManager(this, nativeImpl);
            selectHelper = new TrashSelectionHandler(this, nativeImpl);
            nativeImpl.progressListener = new CategoryUpdateListener(this);
            sdcardPaths = new ArrayList<>(1);
            if (!FileUtils.isEmpty((Collection) null)) {
                sdcardPaths.addAll(null);
            }
        }
        // Queued before the scan, so on the single work thread translation finishes before
        // scanning starts.
        checkTranslateAsync();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    scanHelper.scan(listener, holder);
                } catch (Throwable e) {
                    // Scan failures are reported with code 1 and not passed to the listener.
                    CrashReporter.reportException(ScanManager.this, 65535, 1, e);
                }
            }
        });
    }

    /**
     * Does nothing in full or lite mode; otherwise loads the translation on the work thread.
     */
    public void checkTranslateAsync() {
        if (!(ScanMode.isFullMode() || ScanMode.isLiteMode())) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        translateValid = loadTranslation(ScanManager.this);
                        // On failure the manager falls back to the other data file. In this branch
                        // neither mode is on, so resolveFileName(false, false) returns
                        // getPathForMode(false), and the engine's fileName is switched to match.
                        if (!translateValid) {
                            Log2.log(2, "isTranslateValid: false !");
                            prepareScanFile(false, false);
                            nativeImpl.fileName = resolveFileName(false, false);
                        }
                    } catch (Throwable e) {
                        CrashReporter.reportException(ScanManager.this, 65535, 1,
                                e);
                    }
                }
            });
        }
    }

    /**
     * The directory is created even when no engine handle exists; the dump is only requested when
     * the handle is non-zero.
     */
    public void dumpData(String path) {
        {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (nativeImpl.handle != 0) {
                MMCleanNativeImpl.nativeDumpData(nativeImpl.handle, nativeImpl.sessionId, path);
            }
        }
    }

    /**
     * Stops the native work but leaves the engine and work thread alive for reuse.
     */
    public void stopNotQuit() {
        Log2.log(2, "------stopNotQuit--------");
        {
            if (nativeImpl != null && nativeImpl.handle != 0) {
                MMCleanNativeImpl.nativeStopNotQuit(nativeImpl.handle);
            }
        }
    }

    public void stopClusterNotQuit() {
        Log2.log(2, "------stopClusterNotQuit--------");
        {
            if (nativeImpl != null && nativeImpl.handle != 0) {
                MMCleanNativeImpl.nativeClusterStop(nativeImpl.handle, nativeImpl.sessionId);
            }
        }
    }

    /**
     * The parameter is not read. The native stop is requested first without waiting; the engine
     * release and looper quit are posted as a task so they run after any work already queued.
     */
    public void release(long n) {
        if (nativeImpl != null && nativeImpl.handle != 0) {
            nativeImpl.isStopped.set(true);
            MMCleanNativeImpl.nativeStopNoWait(nativeImpl.handle);
        }
        if (workHandler != null) {
            // The current engine and handler are captured so the posted task releases these even
            // if the fields are reassigned later.
            final MMCleanNativeImpl nativeRef = nativeImpl;
            final Handler handler = workHandler;
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    nativeRef.release();
                    if (handler != null && handler.getLooper() != null) {
                        handler.getLooper().quit();
                    }
                }
            });
        }
        // Cancels every main-thread runnable this manager posted, since all use lock as their
        // token, and clears recorded selections.
        mainHandler.removeCallbacksAndMessages(lock);
        SelectionUtils.clear();
    }

    /**
     * Same flow as cloudQueryAsync but without the sdcard-path reinitialisation step; failures are
     * reported with code 5.
     */
    public void cloudQueryAsyncForCautious(final CleanScanListener listener) {
        if (CrashReporter.debugMode) {
            Log2.log(2, "------ cloudqueryAsync auto -----");
            cloudQueryAsyncCheck(null);
        }
        checkTranslateAsync();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    scanHelper.scan(listener, new ScanListener());
                } catch (Throwable e) {
                    CrashReporter.reportException(ScanManager.this, 65535, 5, e);
                }
            }
        });
    }

    /**
     * 制备扫描文件
     */
    public final void prepareScanFile(boolean hasNet, boolean canChange) {
        // Without a Context no file is prepared, and the call returns quietly.
        if (contextRef.get() == null) {
            return;
        }
        String name = resolveFileName(hasNet, canChange);
        FileUtils.prepareFile(contextRef.get(), name);
    }

    /**
     * 分解文件名称
     */
    public final String resolveFileName(boolean hasNet, boolean canChange) {
        // Order of precedence is hasNet, then full mode (true), then lite mode (false), then
        // canChange. For example, hasNet false and canChange false, with neither mode on, gives
        // getPathForMode(false).
        if (hasNet) {
            return getPathForMode(true);
        }
        if (ScanMode.isFullMode()) {
            return getPathForMode(true);
        } else if (ScanMode.isLiteMode()) {
            return getPathForMode(false);
        }
        if (canChange) {
            return getPathForMode(true);
        } else {
            return getPathForMode(false);
        }
    }

    /**
     * 删除所有的集群
     */
    public void deleteAllClusters(CleanCallback callback) {
        // Deletes every child of the groups cached under keys 130 and 140, reports stats for them,
        // then asks the engine to delete them. The callback is registered under -1.
        BaseTrashSelector helper = deleteHelper;
        Log2.log(2, "delete all Cluster");
        helper.registerCallback(-1, callback);
        StringBuilder builder = new StringBuilder();
        ArrayList<CategoryInfo> clusters = new ArrayList<>();
        CategoryInfo firstGroup = helper.manager.categoryMap.get(130);
        CategoryInfo secondGroup = helper.manager.categoryMap.get(140);
        if (firstGroup != null) {
            ArrayList<CategoryInfo> children = firstGroup.children;
            if (children != null) {
                clusters.addAll(children);
            }
        }
        if (secondGroup != null) {
            ArrayList<CategoryInfo> children = secondGroup.children;
            if (children != null) {
                clusters.addAll(children);
            }
        }
        // Ids are joined with "|" and the trailing separator is removed, so ids 5 and 9 give
        // "5|9"; an empty cluster list gives "".
        for (CategoryInfo cluster : clusters) {
            builder.append(cluster.id);
            builder.append("|");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Report type 4 for scan type 1, 3 for any other.
        int reportType = 3;
        if (helper.manager.getScanType() == 1) {
            reportType = 4;
        }
        StringBuffer buffer = new StringBuffer();
        for (CategoryInfo cluster : clusters) {
            // One line per cluster or child with a non-zero selected size. For a selected cluster
            // with id 7, selectedSize 1024 and totalSize 2048 under report type 3, the line is
            // "7;;1;3;2;2;1024;ts-<seconds>;cts-2048". A partly selected cluster writes 1 instead
            // of the first 2.
            if (cluster.selectedSize > 0L) {
                int selectState = cluster.selected ? 2 : 1;
                buffer.append(cluster.id);
                buffer.append(";");
                buffer.append(";");
                buffer.append("1");
                buffer.append(";");
                buffer.append(reportType);
                buffer.append(";");
                buffer.append(selectState);
                buffer.append(";");
                buffer.append(2);
                buffer.append(";");
                buffer.append(cluster.selectedSize);
                buffer.append(";");
                buffer.append("ts");
                buffer.append("-");
                buffer.append(System.currentTimeMillis() / 1000L);
                buffer.append(";");
                buffer.append("cts");
                buffer.append("-");
                buffer.append(cluster.totalSize);
                buffer.append("\n");
            }
            ArrayList<CategoryInfo> children = cluster.children;
            if (children != null && !children.isEmpty()) {
                for (CategoryInfo child : cluster.children) {
                    if (child.selectedSize > 0L) {
                        int selectState = child.selected ? 2 : 1;
                        buffer.append(child.id);
                        buffer.append(";");
                        buffer.append(";");
                        buffer.append("1");
                        buffer.append(";");
                        buffer.append(reportType);
                        buffer.append(";");
                        buffer.append(selectState);
                        buffer.append(";");
                        buffer.append(2);
                        buffer.append(";");
                        buffer.append(child.selectedSize);
                        buffer.append(";");
                        buffer.append("ts");
                        buffer.append("-");
                        buffer.append(System.currentTimeMillis() / 1000L);
                        buffer.append(";");
                        buffer.append("cts");
                        buffer.append("-");
                        buffer.append(child.totalSize);
                        buffer.append("\n");
                    }
                }
            }
        }
        String stats = buffer.toString();
        // Only reported when at least one line was built.
        if (stats.length() > 1) {
            String trimmed = StringUtils2.trimChars(stats, 1, 0);
            StatsReporter.report(helper.manager.getContext(), trimmed, 1);
        }
        helper.nativeImpl.deleteCategories(builder.toString(), true);
    }

    /**
     * 删除一个集群
     *
     * @param info     传入的分类
     * @param callback 回调删除结束
     */
    public void deleteClusterCategory(CategoryInfo info, CleanCallback callback) {
        // Callback results are routed through the delete helper.
        TrashCleanManager helper = deleteHelper;
        Log2.log(2, "ClusterMsg deleteClusterCategory : " + info);
        boolean recorded = SelectionUtils.isRecorded(helper.manager.getScanType(), info.id);
        // A category with a parent has its items queried first, and DeleteClusterListener performs
        // the delete once they arrive. A top-level category is deleted directly.
        if (info.parentId != -1) {
            helper.manager.queryCategory(info, new DeleteClusterListener(helper, recorded, callback));
        } else {
            helper.deleteTrashes(info, null, recorded, callback);
            MMCleanNativeImpl impl = helper.nativeImpl;
            int category = CategoryKeys.categoryOf(info);
            int type = CategoryKeys.typeOf(info);
            StringBuilder builder = new StringBuilder();
            // 请求序号，保持在28位以内
            int seq = helper.requestSeq = ++helper.requestSeq & 0xfffffff;
            builder.append("array:");
            builder.append(seq);
            builder.append(",");
            // Only selected children are listed, each followed by ";". With seq 5 and children 11
            // and 13 selected but 12 not, the request is "array:5,11;13;".
            if (info.children != null) {
                for (CategoryInfo child : info.children) {
                    if (child.selected) {
                        builder.append(child.id);
                        builder.append(";");
                    }
                }
            }
            impl.deleteCluster(category, type, true, builder.toString());
        }
    }

    /**
     * 设置分类是否选中
     */
    public void selectCategory(CategoryInfo categoryInfo, boolean status) {
        // A category with children is set by selecting each child; a leaf is set directly and then
        // its parent's totals are recomputed from all siblings.
        TrashSelectionHandler helper = selectHelper;
        long childSelectedSize = 0L;
        categoryInfo.selectedSize = status ? categoryInfo.totalSize : 0L;
        categoryInfo.selected = status;
        ArrayList<TrashInfo> trashes = new ArrayList<>();
        ArrayList<CategoryInfo> children = categoryInfo.children;
        // The index is declared here but used only by the id loop below.
        int index = 0;
        if (children != null && !children.isEmpty()) {
            for (CategoryInfo child : categoryInfo.children) {
                ArrayList<TrashInfo> childTrashes = child.trashList;
                if (childTrashes != null) {
                    trashes.addAll(childTrashes);
                }
                // Each child's items are collected before it is selected, so their ids reach the
                // engine in the single call at the end.
                helper.selectAll(child, status);
            }
            if (status) {
                categoryInfo.selectedSize = categoryInfo.totalSize;
            } else {
                categoryInfo.selectedSize = 0L;
            }
            categoryInfo.selected = status;
        } else {
            ArrayList<TrashInfo> ownTrashes = categoryInfo.trashList;
            if (ownTrashes != null) {
                trashes.addAll(ownTrashes);
            }
            helper.selectAll(categoryInfo, status);
            // The parent is looked up by parentId; a top-level category has no cached parent, so
            // no parent update is made.
            CategoryInfo parent = helper.manager.categoryMap.get(categoryInfo.parentId);
            if (parent != null) {
                ArrayList<CategoryInfo> siblings = parent.children;
                if (siblings != null && !siblings.isEmpty()) {
                    long totalSize = 0L;
                    for (CategoryInfo sibling : parent.children) {
                        childSelectedSize += sibling.selectedSize;
                        totalSize += sibling.totalSize;
                    }
                    parent.selectedSize = childSelectedSize;
                    parent.totalSize = totalSize;
                    // The parent counts as selected only when every sibling is fully selected. For
                    // example, siblings at 100/100 and 0/50 give the parent 100/150, not selected.
                    parent.selected = childSelectedSize == totalSize;
                }
            }
        }
        long[] ids = new long[trashes.size()];
        // Per-path selection is recorded only for categories SelectionUtils tracks for this scan
        // type.
        boolean recorded = SelectionUtils.isRecorded(helper.manager.getScanType(), categoryInfo.id);
        for (; index < trashes.size(); index++) {
            TrashInfo trashInfo = trashes.get(index);
            ids[index] = trashInfo.id;
            if (recorded) {
                SelectionUtils.record(trashInfo.path, status);
            }
        }
        trashes.clear();
        // All collected ids go to the engine in one call with the new state.
        helper.nativeImpl.selectItems(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo), status, ids);
    }

    /**
     * 删除Trash
     *
     * @param categoryInfo  被删除分类
     * @param trashInfoList 传入的yinji
     * @param trashInfo     被删除的yinji
     */
    public void deleteTrashItemAsync(CategoryInfo categoryInfo, List<TrashInfo> trashInfoList, TrashInfo trashInfo) {
        // The final true is the only difference from deleteTrashItem, which passes false.
        deleteHelper.deleteTrash(categoryInfo, trashInfoList, trashInfo, true);
    }

    /**
     * 选中一个Trash
     */
    public void selectTrash(CategoryInfo categoryInfo, TrashInfo trashInfo, boolean selected) {
        selectHelper.setItemSelected(categoryInfo, trashInfo, selected);
    }

    /**
     * Same behaviour as selectTrash.
     */
    public void setTrashSelected(CategoryInfo categoryInfo, TrashInfo trashInfo, boolean selected) {
        selectHelper.setItemSelected(categoryInfo, trashInfo, selected);
    }

    /**
     * 删除一个分类
     */
    public void deleteCategory(CategoryInfo categoryInfo, List<TrashInfo> trashInfos, CleanCallback callback) {
        // Three cases: an explicit item list deletes those items and the category; a child
        // category is queried first and deleted by DeleteClusterListener; a top-level category is
        // deleted directly with no item list.
        TrashCleanManager helper = deleteHelper;
        Log2.log(2, "delete category : " + categoryInfo);
        boolean recorded = SelectionUtils.isRecorded(helper.manager.getScanType(), categoryInfo.id);
        if (trashInfos != null) {
            helper.deleteTrashes(categoryInfo, trashInfos, recorded, callback);
            helper.nativeImpl.deleteCategory(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo), true, "");
        } else if (categoryInfo.parentId != -1) {
            helper.manager.queryCategory(categoryInfo, new DeleteClusterListener(helper, recorded, callback));
        } else {
            helper.deleteTrashes(categoryInfo, null, recorded, callback);
            helper.nativeImpl.deleteCategory(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo), true, "");
        }
    }

    /**
     * 删除一个Trash
     */
    public void deleteTrashItem(CategoryInfo categoryInfo, List<TrashInfo> trashInfos, TrashInfo trashInfo) {
        deleteHelper.deleteTrash(categoryInfo, trashInfos, trashInfo, false);
    }

    //选中一些Trash
    public void selectTrashes(CategoryInfo categoryInfo, List<TrashInfo> trashInfoList, boolean selected) {
        // Sends the ids of every item to the engine, but changes selectedSize only by the items
        // whose flag actually changes.
        BaseTrashSelector helper = selectHelper;
        long[] ids = new long[trashInfoList.size()];
        boolean recorded = SelectionUtils.isRecorded(helper.manager.getScanType(), categoryInfo.id);
        long changedSize = 0L;
        for (int index = 0; index < trashInfoList.size(); index++) {
            TrashInfo trashInfo = trashInfoList.get(index);
            ids[index] = trashInfo.id;
            // For example, items of size 10, 20 and 30 with the 20 already selected: selecting all
            // adds 40 to selectedSize.
            if (trashInfo.isSelected != selected) {
                trashInfo.isSelected = selected;
                changedSize += trashInfo.size;
            }
            if (recorded) {
                SelectionUtils.record(trashInfo.path, selected);
            }
        }
        if (selected) {
            categoryInfo.selectedSize += changedSize;
        } else {
            categoryInfo.selectedSize -= changedSize;
        }
        helper.nativeImpl.selectItems(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo), selected, ids);
    }

    //选中整个分类
    public void selectTrashList(CategoryInfo categoryInfo, List<TrashInfo> trashInfoList, boolean selected) {
        // Sizes and item flags are set in bulk. The engine is told with an empty id string instead
        // of per-item ids, and only when it is initialised with a non-zero handle.
        BaseTrashSelector helper = selectHelper;
        categoryInfo.selectedSize = selected ? categoryInfo.totalSize : 0L;
        ArrayList<CategoryInfo> children = categoryInfo.children;
        if (children != null && !children.isEmpty()) {
            for (CategoryInfo child : categoryInfo.children) {
                child.selectedSize = selected ? child.totalSize : 0L;
            }
        }
        if (trashInfoList != null) {
            Iterator<TrashInfo> iterator = trashInfoList.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelected = selected;
            }
        }
        MMCleanNativeImpl impl = helper.nativeImpl;
        int category = CategoryKeys.categoryOf(categoryInfo);
        int type = CategoryKeys.typeOf(categoryInfo);
        // Without an initialised engine the cached state still changes while the native side does
        // not.
        if (impl.isInitialized) {
            int handle = impl.handle;
            if (handle != 0) {
                MMCleanNativeImpl.nativeSelect(handle, impl.sessionId, category, type, selected, "");
            }
        }
    }

    /**
     * 清理一部分集群
     */
    public void deleteClusters(List<CategoryInfo> categoryInfoList, CleanCallback callback) {
        // The false and true passed on are the only difference between deleteClusters and
        // deleteClustersSelected.
        deleteHelper.deleteCategories(categoryInfoList, callback, false);
    }

    /**
     * 清理一部分集群
     */
    public void deleteClustersSelected(List<CategoryInfo> categoryInfoList, CleanCallback callback) {
        deleteHelper.deleteCategories(categoryInfoList, callback, true);
    }

    /**
     * 查询分类
     */
    public void queryCategory(CategoryInfo categoryInfo, CategoryScanListener2 listner) {
        // Registers the listener under the category id and clears stale items before requesting
        // the new ones. The request is skipped when the engine is not initialised or has no
        // handle.
        BaseTrashSelector helper = clusterQuery;
        Log2.log(2, "query " + categoryInfo);
        helper.registerCallback(categoryInfo.id, listner);
        helper.nativeImpl.resetItems(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo));
        MMCleanNativeImpl impl = helper.nativeImpl;
        int category = CategoryKeys.categoryOf(categoryInfo);
        int type = CategoryKeys.typeOf(categoryInfo);
        if (impl.isInitialized) {
            int handle = impl.handle;
            if (handle != 0) {
                MMCleanNativeImpl.nativeGetItems(handle, impl.sessionId, category, type);
            }
        }
    }

    /**
     * Clears the engine's cached items for the category without issuing a new request.
     */
    public void cancelCategory(CategoryInfo categoryInfo) {
        nativeImpl.resetItems(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo));
    }

    /**
     * Same flow as deleteAllClusters but over every top-level category in categoryList and its
     * direct children.
     */
    public void deleteAll(CleanCallback callback) {
        BaseTrashSelector helper = deleteHelper;
        Log2.log(2, "delete all");
        helper.registerCallback(-1, callback);
        StringBuilder builder = new StringBuilder();
        for (CategoryInfo info : helper.manager.categoryList) {
            builder.append(info.id);
            builder.append("|");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        int reportType = 3;
        if (helper.manager.getScanType() == 1) {
            reportType = 4;
        }
        StringBuffer buffer = new StringBuffer();
        for (CategoryInfo info : helper.manager.categoryList) {
            if (info.selectedSize > 0L) {
                int selectState = info.selected ? 2 : 1;
                buffer.append(info.id);
                buffer.append(";");
                buffer.append(";");
                buffer.append("1");
                buffer.append(";");
                buffer.append(reportType);
                buffer.append(";");
                buffer.append(selectState);
                buffer.append(";");
                buffer.append(2);
                buffer.append(";");
                buffer.append(info.selectedSize);
                buffer.append(";");
                buffer.append("ts");
                buffer.append("-");
                buffer.append(System.currentTimeMillis() / 1000L);
                buffer.append(";");
                buffer.append("cts");
                buffer.append("-");
                buffer.append(info.totalSize);
                buffer.append("\n");
            }
            ArrayList<CategoryInfo> children = info.children;
            if (children != null && !children.isEmpty()) {
                for (CategoryInfo child : info.children) {
                    if (child.selectedSize > 0L) {
                        int selectState = child.selected ? 2 : 1;
                        buffer.append(child.id);
                        buffer.append(";");
                        buffer.append(";");
                        buffer.append("1");
                        buffer.append(";");
                        buffer.append(reportType);
                        buffer.append(";");
                        buffer.append(selectState);
                        buffer.append(";");
                        buffer.append(2);
                        buffer.append(";");
                        buffer.append(child.selectedSize);
                        buffer.append(";");
                        buffer.append("ts");
                        buffer.append("-");
                        buffer.append(System.currentTimeMillis() / 1000L);
                        buffer.append(";");
                        buffer.append("cts");
                        buffer.append("-");
                        buffer.append(child.totalSize);
                        buffer.append("\n");
                    }
                }
            }
        }
        String stats = buffer.toString();
        if (stats.length() > 1) {
            String trimmed = StringUtils2.trimChars(stats, 1, 0);
            StatsReporter.report(helper.manager.getContext(), trimmed, 1);
        }
        helper.nativeImpl.deleteCategories(builder.toString(), true);
    }

    public void createSnapShot(SnapShotCallback callback) {
        Log2.log(1, StringUtils2.newStringBuilder("createSnapShot, isScanFinished : ").append(scanHelper.scanState.get() == 2).toString());

        // A snapshot is requested only when scanState is 2. The native side then answers through
        // snapShotListener; in every other case false is posted to the callback.
        if (scanHelper.scanState.get() == 2) {
            if (nativeImpl != null) {
                nativeImpl.snapShotListener = new SnapShotListener() {

                };
                MMCleanNativeImpl.nativeCreateSnapShot(nativeImpl.handle, nativeImpl.sessionId, nativeImpl.getSnapShotPath());
                return;
            }
        }
        // Posted with lock so release can cancel it like other results.
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSnapShotResult(false);
                }
            }
        }, lock, SystemClock.uptimeMillis());
    }

    public void getReport(ReportCallback callback) {
        {
            // The listener is installed before the request so the native reply has a receiver.
            nativeImpl.reportListener = new ReportListener() {

            };
            MMCleanNativeImpl.nativeGetReport(nativeImpl.handle, nativeImpl.sessionId);
        }
    }

    /**
     * 检测文件是否可用
     */
    public boolean checkFileExists(Context context, String filePath) {
        // Availability is decided entirely by the checker; without one every path counts as
        // unavailable.
        if (pathChecker != null) {
            return pathChecker.isAvailable(context, filePath);
        }
        return false;
    }

    /**
     * Replaces any earlier checker; passing null makes getProductName return "" and
     * checkFileExists return false.
     */
    public void setChecker(PathChecker sdkChannel) {
        this.pathChecker = sdkChannel;
    }
}
