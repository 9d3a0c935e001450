package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Process start. {@link #init} runs from attachBaseContext (full=false) and again once the user
 * has accepted the privacy terms (full=true); {@link #initProcess} runs from onCreate and after
 * consent, and does the per-process work that needs consent once.
 */
public final class AppBootstrap {

    private static volatile boolean consented;
    private static boolean processStarted;

    private AppBootstrap() {
    }

    public static void init(Application app, boolean full) {
        AppUtils2.application = app;
        AdDbManager.application = app;
        Context ctx = app.getApplicationContext();
        // during attachBaseContext the application context isn't wired yet
        AppUtils2.appContext = ctx != null ? ctx : app;
        if (Global.appConfig != null) {
            AppUtils2.appConfig = Global.appConfig;
        }
        if (EventSinkHolder.sink == null) {
            EventSinkHolder.sink = new EventSinkImpl();
        }
        RemoteConfig.instance.loadStoredConfig();
        if (full) {
            consented = true;
        }
    }

    public static synchronized void initProcess() {
        Application app = AppUtils2.application;
        if (processStarted || app == null) {
            return;
        }
        if (!consented && PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app") < 1) {
            return;
        }
        processStarted = true;
        AppUtils2.appContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        ThreadPool.init();
        AppUtils2.initSdk(app);
        CleanSdkSetup.setup(app);
    }
}
