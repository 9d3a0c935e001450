/*
 * Passes a junk size found during the scan to the task listener on the main thread, and does
 * nothing when the listener is null.
 */
package unnamed;

public class NotifyJunkRunnable implements Runnable {
    public final ScanCallback outer;
    public final long junkSize;

    public NotifyJunkRunnable(ScanCallback scanCallback, long junkSize) {
        this.outer = scanCallback;
        this.junkSize = junkSize;
    }

    @Override
    public void run() {
        ProcessScanManager.ScanListener listener = this.outer.outer.listener;
        if(listener != null) {
            listener.onJunkSize(this.junkSize);
        }
    }
}
