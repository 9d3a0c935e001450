/*
 * Hands the manager summary to the task listener on the main thread, but only when a listener
 * exists and the current helper reports its scan as finished; the helper is read when this runs,
 * not when it is posted.
 */
package unnamed;

import clear.sdk.api.i.processclear.ProcessClearHelper;

public class NotifyFinishRunnable implements Runnable {
    public final ScanCallback outer;

    public NotifyFinishRunnable(ScanCallback scanCallback) {
        this.outer = scanCallback;
    }

    @Override
    public void run() {
        ScanProcessTask task = this.outer.outer;
        if(task.listener != null) {
            ProcessClearHelper helper = task.manager.helper;
            if(helper != null && helper.isScanFinished()) {
                ScanProcessTask finishedTask = this.outer.outer;
                finishedTask.listener.onResult(finishedTask.manager.summary);
            }
        }

    }
}
