/*
 * Sets up the app's logging engine once per process. It builds a TeaConfig from the app config's
 * channel with auto start and enabling on. Then, under the ActivityMonitor class lock, it creates
 * the config store, device store, lifecycle tracker and log engine in ActivityMonitor's static
 * fields and registers the tracker for activity callbacks. The locked setup runs only while
 * ActivityMonitor.application is null, so a caller that finds the monitor already set skips it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class AppLogInitializer {
    public static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        final Context context = AppUtils2.appContext;
        // Set before the setup, so a repeat call returns at once even if the setup below throws.
        initialized = true;
        TeaConfig interfaceIDTeaAgent = new TeaConfig("", AppUtils2.appConfig.channel);
        AppLogger logger = AppLoggers.defaultLogger;
        interfaceIDTeaAgent.logger = AppLoggers.defaultLogger;
        if (!TextUtils.isEmpty("")) {
            interfaceIDTeaAgent.key = "";
        }
        interfaceIDTeaAgent.autoStart = true;
        interfaceIDTeaAgent.enabled = true;
        synchronized (ActivityMonitor.class) {
            if (ActivityMonitor.application == null) {
                LogListener listener = TeaLog.listener;
                try {
                    // 2 is the debuggable flag of the application info
                    TeaLog.debug = (context.getApplicationInfo().flags & 2) != 0;
                } catch (Throwable e) {
                    TeaLog.debug = true;
                }
                TeaLog.listener = null;
                TeaLog.log("Inited Begin", null);
                Application application = ActivityMonitor.application = (Application) context.getApplicationContext();
                // Built in dependency order: the device store takes the config store, and the
                // engine takes both.
                ActivityMonitor.configStore = new ConfigStore(application, interfaceIDTeaAgent);
                ActivityMonitor.deviceStore = new DeviceStore(ActivityMonitor.application, ActivityMonitor.configStore);
                ActivityMonitor.lifecycleTracker = new LifecycleTracker(null);
                ActivityMonitor.engine = new LogEngine(ActivityMonitor.application, ActivityMonitor.configStore,
                        ActivityMonitor.deviceStore);
                ActivityMonitor.application.registerActivityLifecycleCallbacks(ActivityMonitor.lifecycleTracker);
                ActivityMonitor.state = 1;
                ActivityMonitor.enabled = interfaceIDTeaAgent.enabled;
                TeaLog.log("Inited End", null);
            }
        }
        Log.i("TeaLog", "AppLog inited");
    }

}
