package zenletra.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.qihoo.cleandroid.cleanwx.sdk.i.IClearModule;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.CategoryScanListener;
import unnamed.CategoryScanListener2;
import unnamed.CheckCallback;
import unnamed.CleanCallback;
import unnamed.CleanScanListener;
import unnamed.CrashReporter;
import unnamed.ReportCallback;
import unnamed.ScanListener;
import unnamed.ScanManager;
import unnamed.PathChecker;
import unnamed.SnapShotCallback;
import unnamed.StringUtils2;

/**
 * Forwards each call to a worker chosen by type. Null arguments are reported through
 * notifyError(worker, 65535, code) and never reach the worker. A Throwable from the worker goes to
 * reportException and is not rethrown. Codes in use: 1 scan, 2 query, 3 select, 4 delete, 5
 * cluster scan, 6 cluster query, 7 cluster select, 8 cluster delete, 9 stop/release, 10 cloud
 * query, 11 snapshot, 20 report/dump.
 */
public class ClearModuleImpl implements IClearModule {
    /**
     * Stat events are skipped once this reference has been cleared. Forwarded calls still run.
     */
    public final WeakReference<Context> contextRef;
    public final String moduleId;
    public final ScanManager worker;

    /**
     * Type 0 builds a WxCleaner and type 1 a QqCleaner. Any other type throws before contextRef or
     * the shared SdkContext is set.
     */
    public ClearModuleImpl(Context context, int type, String moduleId) {
        this.moduleId = moduleId;
        switch (type) {
            case 0:
                this.worker = new WxCleaner(context);
                break;
            case 1:
                this.worker = new QqCleaner(context);
                break;
            default:
                throw new IllegalArgumentException(StringUtils2.concat("unknown type : ", type));
        }
        this.contextRef = new WeakReference<>(context);
        SdkContext.setContext(context);
    }

    @Override
    public void setSandboxInterface(PathChecker checker) {
        Log2.debug(1, "----- setSandboxInterface ------");
        this.worker.setChecker(checker);
    }

    @Override
    public void setCallbackHandler(Handler handler) {
        Log2.debug(1, "------- setCallbackHandler ----------");
        // A null handler is reported with 65535 as both codes instead of being passed on.
        if (handler == null) {
            Log2.warn(1, "setCallbackHandler: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 65535);
            return;
        }
        this.worker.setMainHandler(handler);
    }

    @Override
    public void scanAsync(CleanScanListener listener) {
        Log2.debug(1, "------- scanAsync1 ----------");
        if (listener == null) {
            Log2.warn(1, "scanAsync1: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 1);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            // Any worker that is not a WxCleaner is counted under the QQ event.
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_SCAN_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_SCAN_QQ.id);
            }
        }
        try {
            this.worker.cloudQueryAsync(listener);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 1, t);
        }
    }

    @Override
    public void scanAsync(CleanScanListener listener, ScanListener scanListener) {
        Log2.debug(1, "------- scanAsync2 ----------");
        if (listener == null || scanListener == null) {
            Log2.warn(1, "scanAsync2: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 1);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_SCAN_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_SCAN_QQ.id);
            }
        }
        try {
            this.worker.cloudQueryAsyncWith(listener, scanListener);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 1, t);
        }
    }

    @Override
    public void selectTrash(CategoryInfo category, TrashInfo trash, boolean select) {
        boolean hasTrash = true;
        Log2.debug(1, "------- selectTrash ----------");
        if (category == null || trash == null) {
            hasTrash = false;
        }
        if (!hasTrash) {
            Log2.warn(1, "selectTrash: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 3);
            return;
        }
        try {
            this.worker.selectTrash(category, trash, select);
        } catch (Throwable t) {
            // Once category is known non-null, its id replaces 65535 as the first report code.
            CrashReporter.reportException(this.worker, category.id, 3, t);
        }
    }

    @Override
    public void selectTrashList(CategoryInfo category, List<TrashInfo> trashes, boolean select) {
        Log2.debug(1, "------- selectTrashList ----------");
        if (category == null || trashes == null) {
            Log2.warn(1, "selectTrashList: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 3);
            return;
        }
        try {
            this.worker.selectTrashList(category, trashes, select);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 3, t);
        }
    }

    @Override
    public void selectCategory(CategoryInfo category, List<TrashInfo> trashes, boolean selectAll) {
        Log2.debug(1, "------- selectCategory ----------");
        if (category == null) {
            Log2.warn(1, "selectCategory: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 3);
            return;
        }
        try {
            this.worker.selectTrashes(category, trashes, selectAll);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 3, t);
        }
    }

    @Override
    public void queryAsync(CategoryInfo category, CategoryScanListener2 categoryScanListener) {
        Log2.debug(1, "------- queryAsync ----------");
        if (category == null || categoryScanListener == null) {
            Log2.warn(1, "queryAsync: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 2);
            return;
        }
        try {
            this.worker.queryCategory(category, categoryScanListener);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 2, t);
        }
    }

    @Override
    public void deleteCategory(CategoryInfo category, List<TrashInfo> trashes, CleanCallback callback) {
        Log2.debug(1, "------- deleteCategory ----------");
        if (category == null || callback == null) {
            Log2.warn(1, "deleteCategory: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 4);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_QQ.id);
            }
        }
        try {
            this.worker.deleteCategory(category, trashes, callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 4, t);
        }
    }

    @Override
    public void deleteAll(CleanCallback callback) {
        Log2.debug(1, "------- deleteAll ----------");
        if (callback == null) {
            Log2.warn(1, "deleteAll: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 4);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_QQ.id);
            }
        }
        try {
            this.worker.deleteAll(callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 4, t);
        }
    }

    @Override
    public void scanClusterAsync(CategoryScanListener listener) {
        Log2.debug(1, "------- scanClusterAsync ----------");
        if (listener == null) {
            Log2.warn(1, "scanClusterAsync: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 5);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_SCAN_CLUSTER.id);
        }
        try {
            this.worker.scanHelper.startClusterScan(listener);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 5, t);
        }
    }

    @Override
    public void queryClusterAsync(CategoryInfo category, CategoryScanListener2 categoryScanListener) {
        Log2.debug(1, "------- queryClusterAsync ----------");
        if (category == null || categoryScanListener == null) {
            Log2.warn(1, "queryClusterAsync: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 6);
            return;
        }
        try {
            this.worker.queryClusterAsync(category, categoryScanListener);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 6, t);
        }
    }

    @Override
    public void selectClusterTrash(CategoryInfo category, TrashInfo trash, boolean select) {
        Log2.debug(1, "------- selectClusterTrash ----------");
        if (category == null || trash == null) {
            Log2.warn(1, "selectClusterTrash: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 7);
            return;
        }
        try {
            this.worker.setTrashSelected(category, trash, select);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 7, t);
        }
    }

    @Override
    public void selectClusterCategory(CategoryInfo category, boolean selectAll) {
        Log2.debug(1, "------- selectClusterCategory ----------");
        if (category == null) {
            Log2.warn(1, "selectClusterCategory: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 7);
            return;
        }
        try {
            this.worker.selectCategory(category, selectAll);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 7, t);
        }
    }

    @Override
    public void deleteClusterCategory(CategoryInfo category, CleanCallback callback) {
        Log2.debug(1, "------- deleteClusterCategory ----------");
        if (category == null || callback == null) {
            Log2.warn(1, "deleteClusterCategory: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 8);
            return;
        }
        try {
            this.worker.deleteClusterCategory(category, callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 8, t);
        }
    }

    @Override
    public void deleteAllCluster(CleanCallback callback) {
        Log2.debug(1, "------- deleteAllCluster ----------");
        if (callback == null) {
            Log2.warn(1, "deleteAllCluster: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 8);
            return;
        }
        try {
            this.worker.deleteAllClusters(callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 8, t);
        }
    }

    @Override
    public void deleteCategoryList(List<CategoryInfo> categorys, CleanCallback callback) {
        Log2.debug(1, "------- deleteCategoryList ----------");
        if (categorys == null || callback == null) {
            Log2.warn(1, "deleteCategoryList: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 4);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_QQ.id);
            }
        }
        try {
            this.worker.deleteClustersSelected(categorys, callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 4, t);
        }
    }

    @Override
    public void deleteCategoryListCache(List<CategoryInfo> categorys, CleanCallback callback) {
        Log2.debug(1, "------- deleteCategoryListCache ----------");
        if (categorys == null || callback == null) {
            Log2.warn(1, "deleteCategoryListCache: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 4);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_QQ.id);
            }
        }
        try {
            this.worker.deleteClusters(categorys, callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 4, t);
        }
    }

    @Override
    public void deleteTrashCache(CategoryInfo category, List<TrashInfo> trashes, TrashInfo cacheItem) {
        boolean hasTrash = true;
        Log2.debug(1, "------- deleteTrashCache ----------");
        if (category == null || trashes == null || cacheItem == null) {
            hasTrash = false;
        }
        if (!hasTrash) {
            Log2.warn(1, "deleteTrashCache: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 4);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_QQ.id);
            }
        }
        try {
            this.worker.deleteTrashItem(category, trashes, cacheItem);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 4, t);
        }
    }

    @Override
    public void deleteTrash(CategoryInfo category, List<TrashInfo> trashes, TrashInfo trashInfo) {
        boolean hasTrash = true;
        Log2.debug(1, "------- deleteTrash ----------");
        if (category == null || trashes == null || trashInfo == null) {
            hasTrash = false;
        }
        if (!hasTrash) {
            Log2.warn(1, "deleteTrash: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 4);
            return;
        }
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.worker instanceof WxCleaner) {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_WX.id);
            } else {
                StatHelper.onEvent(context, StatHelper.Event.ZENLETRA_SDK_DELETE_QQ.id);
            }
        }
        try {
            this.worker.deleteTrashItemAsync(category, trashes, trashInfo);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, category.id, 4, t);
        }
    }

    @Override
    public void cloudQueryAsync(CheckCallback callback) {
        Log2.debug(1, "------ cloudqueryAsync called -----");
        if (callback == null) {
            Log2.warn(1, "cloudqueryAsync: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 10);
            return;
        }
        try {
            this.worker.cloudQueryAsyncCheck(callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 10, t);
        }
    }

    @Override
    public void createSnapShot(SnapShotCallback callback) {
        Log2.debug(1, "------- createSnapShot ----------");
        if (callback == null) {
            Log2.warn(1, "createSnapShot: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 11);
            return;
        }
        try {
            this.worker.createSnapShot(callback);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 11, t);
        }
    }

    @Override
    public void destroy() {
        Log2.debug(1, "------- destroy ----------");
        if (!TextUtils.isEmpty(this.moduleId)) {
            ModuleRegistry.removeModule(this.moduleId);
        }
        try {
            this.worker.release(0L);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 9, t);
        }
    }

    @Override
    public void stop() {
        Log2.debug(1, "------- stop ----------");
        // Stop and release failures share code 9.
        try {
            this.worker.stopNotQuit();
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 9, t);
        }
    }

    @Override
    public void stopCluster() {
        // Logs the same text as stop(), so log lines do not tell the two apart.
        Log2.debug(1, "------- stop ----------");
        try {
            this.worker.stopClusterNotQuit();
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 9, t);
        }
    }

    @Override
    public void uploadStatistics() {
        Log2.debug(1, "------- uploadStatistics ----------");
        // No catch here, unlike the other calls. A throw from the upload reaches the caller.
        StatHelper.upload(this.worker.getContext());
    }

    @Override
    public void getReport(ReportCallback callback) {
        Log2.debug(1, "------- getReport ----------");
        if (callback == null) {
            Log2.warn(1, "getReport: Argument null");
            StringUtils2.notifyError(this.worker, 65535, 20);
            return;
        }
        try {
            this.worker.getReport(callback);
        } catch (Throwable th) {
            CrashReporter.reportException(this.worker, 65535, 20, th);
        }
    }

    @Override
    public void dumpDataFiles(String folder) {
        // folder is passed through unchecked. Failures are reported under code 20, the same code
        // getReport uses.
        Log2.debug(1, "dumpDataFiles, storePath: " + folder);
        try {
            this.worker.dumpData(folder);
        } catch (Throwable th) {
            CrashReporter.reportException(this.worker, 65535, 20, th);
        }
    }

    @Override
    public void destroyDelay(long delay) {
        Log2.debug(1, "------- destroyDelay ----------");
        if (!TextUtils.isEmpty(this.moduleId)) {
            ModuleRegistry.removeModule(this.moduleId);
        }
        try {
            this.worker.release(delay);
        } catch (Throwable t) {
            CrashReporter.reportException(this.worker, 65535, 9, t);
        }
    }
}
