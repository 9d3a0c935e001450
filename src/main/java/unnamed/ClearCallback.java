/*
 * Receives clear-phase callbacks from the SDK for a ScanProcessTask and posts start and finish to
 * the main handler as runnables; progress reports are ignored.
 */
package unnamed;

import clear.sdk.api.i.processclear.ICallbackClear;

public class ClearCallback implements ICallbackClear {
    public final ScanProcessTask outer;

    public ClearCallback(ScanProcessTask scanProcessTask) {
        this.outer = scanProcessTask;
    }

    @Override
    public void onFinished(int type) {
        Logger2.log("ClearProcessHelper", StringUtils2.concat("onFinished clear : ", type));
        // The runnable reads the task's callback on the main thread, not on the thread that called
        // onFinished.
        AppExecutors.getInstance().mainHandler.post(new ClearFinishRunnable(this));
    }

    @Override
    public void onProgress(int type, int percent, String message, int progress) {

    }

    @Override
    public void onStart() {
        Logger2.log("ClearProcessHelper", "startLoad clear");
        AppExecutors.getInstance().mainHandler.post(new ClearStartRunnable(this));
    }
}
