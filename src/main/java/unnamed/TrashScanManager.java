/*
 * Runs trash scans through a clear-SDK helper and relays the results to listeners on the main
 * thread. startScan registers a listener. If no scan is running, it goes to the IO executor,
 * replaces the helper, registers the two callbacks and starts a scan. The helper then reports to
 * TrashScanCallback, which posts progress, found junk and the final summary to every scan
 * listener. TrashClearCallback posts clear completion to clearListeners. The scanning and
 * pendingScan flags are shared by the calling thread, the IO task and the main-thread posts.
 */
package unnamed;

import clear.sdk.api.BaseClearHelper;
import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 扫描业务管理
 */
public class TrashScanManager {

    public static final String TAG = "cv";
    public static volatile TrashScanManager instance;

    public static interface ScanListener {
        void onScanPrepared();

        void onScanProgress(int preProgress, int max);

        void onJunkFound(long totalSize, long canDelSize);

        void onScanFinished(boolean isCanceled, ResultSummaryHolder result);
    }

    /**
     * Set in startScan and cleared only in the main-thread finish post. Until that post runs,
     * further startScan calls just add their listener.
     */
    public boolean scanning = false;
    public TrashClearHelper3 clearHelper;
    public boolean pendingScan = false;    // 为true时，扫描中新加入的监听会暂存，待被取消的扫描结束后重新扫描
    /**
     * Copy-on-write lists let the main thread iterate listeners while other code adds to them.
     * Each loop works on a snapshot, so a listener added during a loop is not called in that loop.
     */
    public CopyOnWriteArrayList<TrashScanManager.ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<TrashScanManager.ClearFinishCallback>
            clearListeners = new CopyOnWriteArrayList<>();
    public ArrayList<ScanListener> pendingListeners = new ArrayList<>();

    /**
     * The same two callback objects are registered on every new helper, so fields such as canceled
     * carry over from one scan to the next.
     */
    public IClear.ICallbackScan scanCallback = new TrashScanCallback();
    public IClear.ICallbackClear clearCallback = new TrashClearCallback();

    /**
     * 开始扫描
     */
    public void startScan(final TrashScanManager.ScanListener listener) {
        Logger2.log(TAG, "scan", listener);
        // The contains check stops a listener from being registered twice, and so called twice per
        // event, when startScan is repeated with it.
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
        // 已经开始扫描
        if (scanning) {
            // A listener arriving during a scan is already in scanListeners, so it gets the rest
            // of this scan's events. It is also queued for a rescan only when pendingScan is true.
            if (pendingScan) {
                pendingListeners.add(listener);
            }

            return;
        }

        // The flag is set on the calling thread before the task is queued, so a second call made
        // right after this one cannot start another scan.
        scanning = true;
        AppExecutors.getInstance().ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The prepared notice is posted to the main thread, while the helper setup and the
                // scan continue on this IO thread.
                AppExecutors.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (TrashScanManager.ScanListener scanListener : scanListeners) {
                            scanListener.onScanPrepared();
                        }
                    }
                });

                // 销毁之前的清理助手并重新获取
                if (clearHelper != null) {
                    // Callbacks are unregistered before destroy, so the old helper cannot report
                    // into the shared callbacks after it has been released.
                    clearHelper.unregisterCallback(scanCallback, clearCallback);
                    clearHelper.destroy(TAG);
                    clearHelper = null;
                }

                // Each scan gets a fresh helper. Its callbacks are delivered on the main handler.
                clearHelper = CleanSdkInitializer.getTrashClearHelper(TAG);
                clearHelper.registerCallback(scanCallback, clearCallback, AppExecutors.getInstance().mainHandler);

                clearHelper.scan();
            }
        });
    }

    public interface ClearFinishCallback {
        void onClearFinished(boolean isCanceled);
    }

    public class TrashScanCallback implements IClear.ICallbackScan {

        /**
         * Written by onStart and onAllTaskEnd, and read in the finish post to decide whether
         * pending listeners get a new scan.
         */
        public boolean canceled = false;

        @Override
        public void onStart() {
            Logger2.log(TAG, "onStart scan");
            canceled = false;
        }

        @Override
        public void onProgressUpdate(final int progress, final int max, String path) {
            AppExecutors.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrashScanManager.ScanListener scanListener : scanListeners) {
                        // Maps helper progress onto the 30–100 range. For example, progress 35 of
                        // max 70 gives 35*70/70+30 = 65. The integer division truncates, and max
                        // must be non-zero or it throws ArithmeticException.
                        scanListener.onScanProgress(progress * 70 / max + 30, 100);
                    }
                }
            });
        }

        @Override
        public void onSingleTaskEnd(int type, long count, long size) {
        }

        @Override
        public void onAllTaskEnd(boolean isCanceled) {
            Logger2.log(TAG, "onAllTaskEnd scan trash isCanceled:" + isCanceled);
            // Kept in the field so the finish post below can read it on the main thread.
            canceled = isCanceled;

            final boolean finalIsCanceled = isCanceled;
            final ArrayList<TrashCategory> trashCaches = new ArrayList<>();
            // A null helper leaves the list empty and, below, the summary null.
            if (clearHelper != null) {
                trashCaches.addAll(clearHelper.getCategoryList());
            }
            final ResultSummaryHolder holder = new ResultSummaryHolder();

            ResultSummaryInfo info = null;
            BaseClearHelper finalClearHelper = clearHelper;
            if (finalClearHelper != null) {
                // getCategoryList is called a second time here, so the summary is built from its
                // own fresh list rather than from trashCaches.
                info = TrashClearUtils.getResultInfo(finalClearHelper.getCategoryList());
            }
            synchronized (holder) {
                // The summary is set under the holder's lock before the holder is handed to
                // listeners in the post below.
                holder.summary = info;
                //做一个大小过滤的缓存列表

                ArrayList<TrashCategory> filterCaches = new ArrayList<>();
                for (TrashCategory cache : trashCaches) {
                    if (cache.size > 0) {
                        filterCaches.add(cache);
                    }
                }
            }

            AppExecutors.getInstance().mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Both flags are reset before any listener runs, so a listener calling
                    // startScan from onScanFinished starts a new scan instead of only being added.
                    scanning = false;
                    pendingScan = false;
                    for (TrashScanManager.ScanListener scanListener : scanListeners) {
                        Logger2.log(TAG, "onScanFinished", scanListener, scanListeners);
                        scanListener.onScanFinished(finalIsCanceled, holder);
                        // After each listener, if the finished scan was canceled and listeners are
                        // pending, each pending one goes through startScan. The first starts a
                        // fresh scan and the rest join it. Clearing the list stops later
                        // iterations from repeating this, and the snapshot iteration keeps
                        // re-added listeners from getting this finish call.
                        if(canceled && getOuter().pendingListeners.size()>0){
                            for (ScanListener listener : pendingListeners) {
                                startScan(listener);
                            }
                            pendingListeners.clear();
                        }
                    }
                }
            });
        }

        @Override
        public void onFoundJunk(long totalSize, long cleaningSize, TrashInfo junkInfo) {
            Logger2.error(TAG, "onFoundJunk ***111*** totalSize " + FormatUtils.formatTrashSize(totalSize)
                    + " 可清理：" + FormatUtils.formatTrashSize(cleaningSize) + " junkInfo:"+junkInfo);
            AppExecutors.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrashScanManager.ScanListener scanListener : scanListeners) {
                        // Only the two totals reach listeners; junkInfo is only logged.
                        scanListener.onJunkFound(totalSize, cleaningSize);
                    }
                }
            });
        }

        @Override
        public void onFoundJunk(int type, long totalSize, long cleaningSize, TrashInfo junkInfo) {
        }

        /**
         * Gives code inside the callback an explicit reference to the enclosing manager.
         */
        final TrashScanManager getOuter(){
            return TrashScanManager.this;
        }
    }

    public class TrashClearCallback implements IClear.ICallbackClear {

        @Override
        public void onStart() {
            Logger2.log(TAG, "onStart clear");
        }

        @Override
        public void onProgressUpdate(int progress, int max, final TrashInfo trashInfo) {
            Logger2.log(TAG, "onProgressUpdate clear progress progress:" + progress + " max:" + max + " " + trashInfo);
        }

        @Override
        public void onFinish(final boolean isSuccess) {
            Logger2.log(TAG, "onFinish clear");
            AppExecutors.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Clear completion reaches every clear listener on the main thread. The value
                    // passed as isCanceled is the helper's isSuccess flag.
                    for (ClearFinishCallback callback : clearListeners) {
                        Logger2.log(TAG, "onClearFinished", isSuccess);
                        callback.onClearFinished(isSuccess);
                    }
                }
            });
        }
    }
}
