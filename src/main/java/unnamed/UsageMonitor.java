package unnamed;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.talrobex.battery.util.Util;

/**
 * The phone's use for UsageStatsBinder, from the usage-stats events: the counting start (offset,
 * today's midnight), when the phone was last in use, and how often it was turned on. Without usage
 * access there is no tracker or counter and flags is 0.
 */
public class UsageMonitor {
    public static final long FLAG_USAGE_ACCESS = 1;
    private static UsageMonitor instance;

    public UsageTracker tracker;
    public UsageCounter counter;
    public long lastTime;
    public long offset;
    public long flags;

    public static synchronized UsageMonitor getInstance() {
        if (instance == null) {
            instance = new UsageMonitor();
        }
        instance.updateAccess();
        return instance;
    }

    /** Follows a grant or withdrawal of usage access since the last call. */
    public final void updateAccess() {
        Context context = AppUtils2.appContext;
        boolean granted = AppUtils2.hasUsageStatsPermission(context);
        if (granted == ((flags & FLAG_USAGE_ACCESS) != 0)) {
            return;
        }
        if (granted) {
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            offset = Util.getZeroTime();
            tracker = new UsageTrackerImpl(manager, offset);
            counter = new UsageCounter(manager);
            counter.update(offset);
            flags |= FLAG_USAGE_ACCESS;
        } else {
            tracker = null;
            counter = null;
            flags &= ~FLAG_USAGE_ACCESS;
        }
    }

    public UsageCounter getCounter() {
        return counter;
    }
}
