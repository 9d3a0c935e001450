package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Scan progress of a WeChat/QQ scan: each category adds up to maxProgress (its share of 100) as
 * the engine finishes it; paused once the scan is over.
 */
public class ScanProgressTracker {
    public final ScanManager manager;
    public final Map<Integer, Float> progressMap = new HashMap<>();
    public final float maxProgress;
    public volatile boolean paused;

    public ScanProgressTracker(ScanManager manager) {
        this.manager = manager;
        // WeChat has 14 categories, QQ 11.
        this.maxProgress = 100f / (manager.getScanType() == 1 ? 11 : 14);
    }
}
