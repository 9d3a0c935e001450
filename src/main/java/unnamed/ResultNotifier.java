/*
 * Hands the manager summary to the ScanTask listener; ScanTask posts this to the main handler.
 */
package unnamed;

public class ResultNotifier implements Runnable {
    public final ScanTask outer;

    public ResultNotifier(ScanTask instance) {
        this.outer = instance;
    }

    public void run() {
        this.outer.listener.onResult(this.outer.manager.summary);
    }
}
