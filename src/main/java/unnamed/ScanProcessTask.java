/*
 * Runs one SDK scan on the IO thread. It destroys any previous helper, builds a new one wired to
 * ScanCallback and ClearCallback, starts the scan, and then waits on scanLock until the finish
 * callback releases it.
 */
package unnamed;

public class ScanProcessTask implements Runnable {
    public final ProcessScanManager manager;
    public final ProcessScanManager.ScanListener listener;
    public final ProcessScanManager.ScanDoneCallback callback;

    public ScanProcessTask(ProcessScanManager manager, ProcessScanManager.ScanListener listener, ProcessScanManager.ScanDoneCallback callback) {
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Tearing down the old helper first means only the new helper's callbacks feed the shared
        // manager.
        if(this.manager.helper != null) {
            this.manager.helper.destroy();
            this.manager.helper = null;
        }

        this.manager.helper = CleanSdkInitializer.createProcessClearHelper(AppUtils2.appContext);
        this.manager.helper.setCallback(new ScanCallback(this), new ClearCallback(this));
        this.manager.helper.scan();

        try {
            Logger2.log("ClearProcessHelper", "scanProcess wait for Lock");
            this.manager.scanLock.acquire();
        } catch (InterruptedException e) {
            Logger2.log(Logger2.LogLevel.WARN, "ClearProcessHelper", "LockScanProcess", e);
        }
    }
}
