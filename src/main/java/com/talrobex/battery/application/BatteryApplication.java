/*
 * Sets up process-wide state when the app process starts. attachBaseContext runs first: it fills
 * the shared Global fields (application, config, runtime), configures Logger, and sets the channel
 * and app state before calling AppBootstrap.init. onCreate then registers activity tracking and
 * the daemon watchdog receiver and calls AppBootstrap.initProcess. onTerminate unregisters the
 * battery receiver and the watchdog receiver. isPrivacyAccepted is a standalone check that reads a
 * stored code from preferences.
 */
package com.talrobex.battery.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.multidex.MultiDex;

import com.talrobex.battery.business.daemon.DaemonConfigModule;
import com.talrobex.function.battery.receiver.BatteryReceiver;
import com.qq.e.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityStack;
import unnamed.AppBootstrap;
import unnamed.AppConfig;
import unnamed.AppRuntime;
import unnamed.AppState;
import unnamed.AppStatusTracker;
import unnamed.ChannelHelper;
import unnamed.ChannelState;
import unnamed.Global;
import unnamed.LogConfig;
import unnamed.LogFormatter;
import unnamed.LogHandler;
import unnamed.Logger;
import unnamed.PrefsUtil;

public class BatteryApplication extends Application {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Reads the int stored under "sp_accept_lds_privacy_code" in the "app" store, defaulting to 0.
     * Any value of 1 or higher counts as accepted, so a missing key returns false.
     */
    public static boolean isPrivacyAccepted() {
        int privacyCode = PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app");
        return privacyCode >= 1;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded,
        // which is why it comes before any other setup.
        MultiDex.install(base);
        String appName = base.getString(R.string.app_name);
        Logger.Level level = Logger.Level.ERROR;
        // initial Global
        Global.application = this;
        // Global.application is already assigned, but a second run in the same process throws here
        // because appConfig stays set. So this setup must happen once per process.
        if (Global.appConfig != null) {
            throw new IllegalStateException("Global can't be init twice.");
        }
        Global.appConfig = new AppConfig(
                197,
                "1.0",
                "com.power.leidiandianchiyouhua",
                "baidu",
                appName,
                com.power.leidiandianchiyouhua.R.mipmap.ic_launcher,
                "power_lddcyh"
        );
        Global.runtime = new AppRuntime();
        ActivityStack activityStack = ActivityStack.INSTANCE;
        // Fails fast with a NullPointerException if the singleton is missing, rather than failing
        // later inside the registration call.
        Objects.requireNonNull(activityStack);
        registerActivityLifecycleCallbacks(activityStack);
        // initial log
        Logger.enabled = true;
        Logger.tagPrefix = "battery";
        Logger.config = new LogConfig.ContextConfig(this);
        // Clearing first, or creating an empty list below, means the loop never finds a match, so
        // the list ends with exactly one handler: the ERROR-level one.
        List<LogHandler> handlers = Logger.handlers;
        if (handlers != null && !handlers.isEmpty()) {
            Logger.handlers.clear();
        }
        Logger.formatter = new LogFormatter.DefaultFormatter();
        LogHandler.LevelHandler levelHandler = new LogHandler.LevelHandler(level);
        if (Logger.handlers == null) {
            Logger.handlers = new ArrayList<>();
        }
        // only add the handler if one of the same class is not registered yet
        boolean absent = true;
        for (LogHandler handler : Logger.handlers) {
            // Handlers are matched by class name string, not by instance, so only one LevelHandler
            // of any level is kept.
            if (LogHandler.LevelHandler.class.getName().equals(handler.getClass().getName())) {
                absent = false;
                break;
            }
        }
        if (absent) {
            Logger.handlers.add(levelHandler);
        }
        // Log output goes to the console only; nothing is written to files.
        Logger.fileEnabled = false;
        Logger.consoleEnabled = true;
        // initial AppState and channel
        ChannelState.channel = ChannelHelper.getChannel();
        // The state is set to -1 before bootstrap starts.
        AppState.state = -1;
        AppBootstrap.init(this, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ActivityStack was registered in attachBaseContext, so both it and this tracker receive
        // every activity lifecycle event.
        registerActivityLifecycleCallbacks(AppStatusTracker.getInstance().lifecycleCallbacks);
        // the daemon config's broadcast (DaemonConfigModule.applyDaemonConfig)
        registerReceiver(DaemonConfigModule.watchDogReceiver, new IntentFilter("daemon_action_start"), Context.RECEIVER_NOT_EXPORTED);
        AppBootstrap.initProcess();
    }


    @Override
    public void onTerminate() {

        boolean charging = BatteryReceiver.charging;
        // Locks on BatteryReceiver.class so that checking and clearing registered/receiver happens
        // as one step for any other code holding the same lock. The flags are reset even when
        // unregistering throws.
        synchronized (BatteryReceiver.class) {
            if (BatteryReceiver.registered) {
                try {
                    Global.application.unregisterReceiver(BatteryReceiver.receiver);
                } catch (Throwable e) {
                    // ignore
                }
                BatteryReceiver.receiver = null;
                BatteryReceiver.registered = false;
            }
        }

        try {
            // Unregistering a receiver that is not registered throws; that case is ignored so
            // super.onTerminate still runs.
            unregisterReceiver(DaemonConfigModule.watchDogReceiver);
        } catch (Exception ignore) {

        }

        super.onTerminate();
    }


}
