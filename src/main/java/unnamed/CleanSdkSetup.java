package unnamed;

import android.app.Application;

/**
 * The app's set-up of the cleaning engine, done once the process may start its work: the engine's
 * environment name, the task CleanSdkInitializer runs on init, the usage-access listener and the
 * analytics sink of the cleaning pages; then the engine is started, so background scans (the junk
 * push) find it ready.
 */
public class CleanSdkSetup {

    public static class PermissionListenerImpl implements PermissionGrantListener {
    }

    public static void setup(Application app) {
        AppConfig config = AppUtils2.appConfig;
        CleanSdkInitializer.envName = config != null ? config.pid : app.getPackageName();
        CleanSdkInitializer.initTask = new Transformer<Void, Void>() {
            @Override
            public Void apply(Void input) {
                GlobalCleanCallbacks callbacks = GlobalCleanCallbacks.INSTANCE;
                if (callbacks.scanListener == null) {
                    callbacks.scanListener = new EventLogger();
                }
                callbacks.started = true;
                return null;
            }
        };
        PermissionGrantListeners.listener = new PermissionListenerImpl();
        CleanSdkInitializer.init();
    }
}
