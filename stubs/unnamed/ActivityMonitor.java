// Stand-in for the AppLog SDK (not served): the SDK's global state, set up by AppLogInitializer.
package unnamed;

import android.app.Application;

public class ActivityMonitor {
    public static Application application;
    public static ConfigStore configStore;
    public static DeviceStore deviceStore;
    public static LifecycleTracker lifecycleTracker;
    public static LogEngine engine;
    /** 0 before init, 1 after. */
    public static int state;
    public static boolean enabled;
    /** The page monitor, when one is attached. */
    public static ActivityMonitor instance;

    /** Name of the last page reported paused, and when. */
    public volatile String lastPausedPage;
    public volatile long lastPausedAt;

    public void onActivityPaused(String className) {
        lastPausedPage = className;
        lastPausedAt = System.currentTimeMillis();
    }
}
