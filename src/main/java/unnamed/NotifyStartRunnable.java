/*
 * Tells the task listener on the main thread that scanning has started, and does nothing when
 * there is no listener.
 */
package unnamed;

public class NotifyStartRunnable implements Runnable {
    public final ScanCallback outer;

    public NotifyStartRunnable(ScanCallback scanCallback) {
        this.outer = scanCallback;
    }

    @Override
    public void run() {
        ProcessScanManager.ScanListener listener = this.outer.outer.listener;
        if(listener != null) {
            listener.onScanStart();
        }
    }
}
