package unnamed;

import android.app.Application;

/**
 * What BatteryApplication.attachBaseContext sets up first, before anything else runs:
 * the application, its metadata and the runtime state.
 */
public final class Global {

    public static Application application;
    public static AppConfig appConfig;
    public static AppRuntime runtime;

    private Global() {
    }
}
