package unnamed;

import android.app.Application;
import android.content.Context;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Process start. {@link #init} runs from attachBaseContext (full=false) and again once the user
 * has accepted the privacy terms (full=true); {@link #initProcess} runs from onCreate and after
 * consent, and does the per-process work that needs consent once; the general-ad triggers are
 * created on each (TriggerManager.init keeps those that exist).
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
        // the app's side of the ad system keeps the first launch's time
        DeviceInfoProvider.INSTANCE.getFirstLaunchTime();
        RemoteConfig.instance.loadStoredConfig();
        if (full) {
            consented = true;
        }
    }

    public static synchronized void initProcess() {
        Application app = AppUtils2.application;
        if (app == null || !consented && PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app") < 1) {
            return;
        }
        if (!GeneralAdUtilsKt.isInWorkProcess()) {
            TriggerManager.getInstance().init();
        }
        if (processStarted) {
            return;
        }
        processStarted = true;
        AppUtils2.appContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        ThreadPool.init();
        AppUtils2.initSdk(app);
        CleanSdkSetup.setup(app);
        // the new ad system's configs (stored, or fetched when due), then its cache-check timer
        BuildersKt.launch(NewAdSystem.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new InitialConfigLoader(AdServerConfigHolder.serverConfig, null));
    }
}
