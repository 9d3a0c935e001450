package unnamed;

import android.content.Context;

/**
 * Base of the network monitors: the context it broadcasts with (made with its settings
 * and whom to tell).
 */
public abstract class BaseNetworkMonitor {
    public final Context context;

    public BaseNetworkMonitor(Context context, MonitorConfig config, Listener listener) {
        this.context = context;
    }

    /** Told of the monitor's network changes. */
    public interface Listener {
    }
}
