package unnamed;

/**
 * Tells the scan listener on the main thread that a scan has started.
 */
public class ScanStartTask implements Runnable {
    public final ScanController controller;
    public final CleanScanListener listener;

    public ScanStartTask(ScanController controller, CleanScanListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onStart();
        }
    }
}
