package unnamed;

import java.util.List;

/**
 * State of a big-file / useless-file scan: the merged result, and the listener that gets each
 * run's results with the run's time (DeliverResultTask).
 */
public class ScanHelper {
    public final ScanResultStore result = new ScanResultStore();
    public ResultListener listener;

    public interface ResultListener {
        void onResult(long time, List results);
    }
}
