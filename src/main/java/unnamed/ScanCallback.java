/*
 * Receives scan callbacks from the SDK for a ScanProcessTask. Start and junk-size events are
 * posted to the main thread. On finish it filters the SDK result list into the manager summary,
 * records the selected size, posts the final notification and releases scanLock so the waiting
 * task can return.
 */
package unnamed;

import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.ICallbackScan2;
import clear.sdk.api.i.processclear.ProcessClearHelper;
import clear.sdk.api.utils.FormatUtils;

public class ScanCallback implements ICallbackScan2 {
    public final ScanProcessTask outer;

    public ScanCallback(ScanProcessTask scanProcessTask) {
        this.outer = scanProcessTask;
    }

    @Override
    public void onFinished(int type) {
        Logger2.log("ClearProcessHelper", "onFinishCalled!!!!!");
        ProcessScanManager manager = this.outer.manager;
        // Filtering finishes before anything is posted, so NotifyFinishRunnable reads a complete
        // summary.
        manager.summary.setApps(ProcessScanManager.filterScanResults(manager, manager.helper.getScanResultList()));
        ProcessClearHelper helper = this.outer.manager.helper;
        ResultSummaryInfo summaryInfo = null;
        if(helper != null) {
            summaryInfo = helper.getResultSummaryInfo();
        }
        long selectedSize;
        // A missing helper or summary gives a selected size of 0.
        if(summaryInfo == null) {
            selectedSize = 0L;
        }else {
            selectedSize = summaryInfo.selectedSize;
        }
        Logger2.log("ClearProcessHelper", StringUtils2.concat("scanProcesson FinishCalled!!!!!", type), selectedSize, summaryInfo);
        this.outer.manager.summary.selectedSize = selectedSize;
        AppExecutors.getInstance().mainHandler.post(new NotifyFinishRunnable(this));
        // Each finish must release a permit, or the task blocked in acquire keeps its IO thread;
        // because the release comes after the post, the notification is already queued when the
        // task ends.
        this.outer.manager.scanLock.release();
        Logger2.log("ClearProcessHelper", "scanProcess release Lock");
    }

    @Override
    public void onFoundJunk(long total, long junkSize, AppPackageInfo info) {
        Logger2.log("ClearProcessHelper", StringUtils2.newStringBuilder("onFoundJunk").append(FormatUtils.formatTrashSize(total)).append(" 可清理：").append(FormatUtils.formatTrashSize(junkSize)).toString());
        // Only junkSize reaches the listener; total is just logged.
        AppExecutors.getInstance().mainHandler.post(new NotifyJunkRunnable(this, junkSize));

    }

    @Override
    public void onProgressUpdate(int type, int percent) {

    }

    @Override
    public void onStart() {
        AppExecutors.getInstance().mainHandler.post(new NotifyStartRunnable(this));
    }
}
