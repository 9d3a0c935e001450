/*
 * Fallback scan that does not start the SDK scan. It collects app infos itself, filters them into
 * the manager summary, and posts the result to the main thread. The start notice and an empty
 * result are reported directly on the executor thread.
 */
package unnamed;

import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.ProcessClearHelper;

import java.util.ArrayList;
import java.util.List;

public class ScanTask implements Runnable {
    public final ProcessScanManager manager;
    public final ProcessScanManager.ScanListener listener;

    public ScanTask(ProcessScanManager manager, ProcessScanManager.ScanListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onScanStart();
        List<AppPackageInfo> list = AppScanner.collectAppInfos();
        // The cast expects an ArrayList; when there are no apps, the listener gets a new empty
        // RunningAppInfo and the shared summary is left as it was.
        if(((ArrayList) list).isEmpty()) {
            listener.onResult(new RunningAppInfo());
            return;
        }
        ProcessScanManager manager = this.manager;
        manager.summary.setApps(ProcessScanManager.filterScanResults(manager, list));
        // The helper is whatever an earlier SDK scan left; if there is none, the selected size is
        // 0.
        ProcessClearHelper helper = this.manager.helper;
        ResultSummaryInfo summaryInfo = null;
        if(helper != null) {
            summaryInfo = helper.getResultSummaryInfo();
        }
        long selectedSize;
        if(summaryInfo == null) {
            selectedSize = 0L;
        }else {
            selectedSize = summaryInfo.selectedSize;
        }
        Logger2.log("ClearProcessHelper", StringUtils2.concat("scanProcesson FinishCalled!!!!!", selectedSize), summaryInfo);
        this.manager.summary.selectedSize = selectedSize;
        AppExecutors.getInstance().mainHandler.post(new ResultNotifier(this));
    }
}
