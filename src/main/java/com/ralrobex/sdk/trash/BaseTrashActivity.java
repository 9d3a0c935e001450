package com.ralrobex.sdk.trash;

import android.os.Handler;
import android.os.Looper;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashInfo;

import unnamed.CleanSdkInitializer;
import unnamed.PrefsUtil;
import unnamed.TrashClearHelper;
import unnamed.TrashUiRunnable;

/**
 * Junk clean work: the shared TrashClearHelper scans the categories, reports to this page on the
 * main thread, and deletes the selection when the clean button is tapped.
 */
public abstract class BaseTrashActivity extends BaseTrashUiActivity {
    public static final String TASK_ID = "trash_clean";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int progress, int max, String path) {
            if (max > 0) {
                progressBar.setMax(max);
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void onFoundJunk(long totalSize, long selectedSize, TrashInfo info) {
            if (!scanFinished) {
                showSize(totalSize);
            }
        }

        @Override
        public void onFoundJunk(int categoryId, long totalSize, long selectedSize, TrashInfo info) {
        }

        @Override
        public void onSingleTaskEnd(int categoryId, long count, long size) {
        }

        @Override
        public void onAllTaskEnd(boolean canceled) {
            mainHandler.post(new TrashUiRunnable(BaseTrashActivity.this));
        }
    };

    public final IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int done, int total, TrashInfo info) {
            if (total > 0) {
                progressBar.setMax(total);
                progressBar.setProgress(done);
            }
        }

        @Override
        public void onFinish(boolean success) {
            onCleanFinished();
        }
    };

    @Override
    public void onPageReady() {
        // Posted, so a page that finishes inside initContent (e.g. to ask for storage access)
        // never starts a scan.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !destroyed) {
                    startScan();
                }
            }
        });
    }

    public void startScan() {
        CleanSdkInitializer.init();
        synchronized (TrashClearHelper.class) {
            if (TrashClearHelper.instance == null) {
                TrashClearHelper.instance = new TrashClearHelper(getApplicationContext(), TASK_ID);
            }
            TrashClearHelper.refCount.incrementAndGet();
            trashClear = TrashClearHelper.instance;
        }
        trashClear.registerCallback(scanCallback, clearCallback, mainHandler);
        trashClear.scan();
    }

    @Override
    public void onCleanFinished() {
        cleanFinished = true;
        PrefsUtil.putLong("last_trash_clean_time", System.currentTimeMillis(), "sp_clean_a");
        showCleanResult(this);
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (trashClear != null) {
            trashClear.unregisterCallback(scanCallback, clearCallback);
            trashClear.destroy(TASK_ID);
            trashClear = null;
        }
        super.onDestroy();
    }
}
