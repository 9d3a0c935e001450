package unnamed;

public class ResultDispatcher implements Runnable {
    public final ScanHelper source;
    public final CloudQueryCallback callback;

    public ResultDispatcher(ScanHelper source, CloudQueryCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onScanComplete(source.result.items);
    }

    /** One scan run's handle on its helper; DeliverResultTask hands the run's results to the helper's listener. */
    public static class Callback {
        public ScanHelper outer;
    }
}
