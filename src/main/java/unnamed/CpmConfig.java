package unnamed;

import org.json.JSONObject;

/**
 * Daily income caps per sdk name ("csj", "gdt", "bd", "ks", "gromore"), in yuan.
 */
public class CpmConfig {
    public final JSONObject data;

    public CpmConfig(JSONObject data) {
        this.data = data;
    }

    // Income-share rules of NetworkCpmManager (CpmReportTask); every rule is off while its value is
    // not valid (0 or less).

    /** Total-share rule: checked once all networks together earned totalThreshold * 1000. */
    public int totalThreshold;
    /** Bidding-share rule: checked once all networks together earned this much. */
    public int biddingThreshold;
    /** One show at or above this cpm shields its network. */
    public int singleCpm;
    /** Per network: the share (percent) of all income at which it is shielded. */
    public int ttIndex;
    public int gdtIndex;
    public int baiduIndex;
    public int ksIndex;
    /** Per network: the share (percent) of its own income from bidding at which it is shielded. */
    public int ttPriority;
    public int gdtPriority;
    public int baiduPriority;
    public int ksPriority;
    /** A bidding show counts towards the bidding count when its cpm is at least this. */
    public int ceiling;
    /** Counted bidding shows needed before the bidding-share rule shields a network. */
    public int limit;

    public boolean isTotalEnabled() {
        return isValid(totalThreshold);
    }

    public boolean isBiddingEnabled() {
        return isValid(biddingThreshold);
    }

    public static boolean isValid(int value) {
        return value > 0;
    }
}
