package com.talrobex.battery.business.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talrobex.battery.SplashActivity;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ModuleConfigTask;
import unnamed.DaemonCallback;
import unnamed.PrefsUtil;
import unnamed.Logger2;
import unnamed.ChannelSetter;
import unnamed.AppUtils2;
import unnamed.AppMonitor;

public class DaemonConfigModule extends ModuleConfigTask {
    private static final String DAEMON_ACTION_COMMON = "daemon_action_start";
    public static String accountId;
    public static String accountName;

    public static void applyDaemonConfig() {
        ChannelSetter.Builder builder = ChannelSetter.Companion.instance.newBuilder();
        boolean nativeDaemon = true;
        if (!PrefsUtil.getBooleanFrom("native_daemon", nativeDaemon, "daemon_config_file")) {
            nativeDaemon = false;
        }
        if (nativeDaemon && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String path = String.format(Locale.getDefault(), "/murl3?brand=%s&model=%s&mid=%s&appVer=%d&channel=%s&osver=%d&pid=%d&type=app&action=uninst_silent",
                    URLEncoder.encode(Build.BRAND),
                    URLEncoder.encode(Build.MODEL),
                    AppUtils2.deviceInfo.getMid(),
                    AppUtils2.appConfig.versionCode,
                    AppUtils2.appConfig.channel,
                    Build.VERSION.SDK_INT,
                    android.os.Process.myPid());
            builder.uninstallFeedback = true;
            builder.uninstallHost = "s.feedback-host.example";
            builder.uninstallPath = path;
        }
        if (PrefsUtil.getBooleanFrom("silence_music", false, "daemon_config_file")) {
            builder.silenceMusic = true;
        }
        if (PrefsUtil.getBooleanFrom("set_wallpaper", false, "daemon_config_file")) {
            builder.setWallpaper = true;
        }
        if (PrefsUtil.getBooleanFrom("strengthen_monitoring_lock_screen", false, "daemon_config_file")) {
            builder.strengthenLockScreen = true;
        }
        Intent intent = new Intent(DAEMON_ACTION_COMMON);

        if (PrefsUtil.getBooleanFrom("job_schedule", false, "daemon_config_file")) {
            intent.putExtra("job_schedule", true);
            builder.jobSchedule = true;
        }
        if (PrefsUtil.getBooleanFrom("dual_process_daemon", false, "daemon_config_file")) {
            intent.putExtra("dual_process_daemon", true);
            builder.dualProcessDaemon = true;
        }
        if (PrefsUtil.getBooleanFrom("dual_process_daemon_v3", false, "daemon_config_file")) {
            intent.putExtra("dual_process_daemon_v3", true);
        }
        if (PrefsUtil.getBooleanFrom("account_sync", false, "daemon_config_file")) {
            intent.putExtra("account_sync", true);
            builder.setAccountSync(accountId, accountName);
        }
        builder.build().start();
        setupDualProcessDaemon();
        AppUtils2.application.sendBroadcast(intent);
    }
    public static void setupDualProcessDaemon() {
        boolean daemonV3 = false;
        if (PrefsUtil.getBooleanFrom("dual_process_daemon_v3", daemonV3, "daemon_config_file")) {
            ChannelSetter.Builder channelBuilder = ChannelSetter.Companion.instance.newBuilder();
            AppMonitor.Config builder = new AppMonitor.Config();
            builder.application = AppUtils2.application;
            builder.autoRegister = true;
            builder.debugMode = false;
            builder.listener = new DaemonCallback(); // 进程监控
            builder.foregroundOnly = false;
            builder.activityClass = SplashActivity.class;
            channelBuilder.appMonitor = new AppMonitor(builder, null);
            channelBuilder.build().start();
        }
    }
    public static final WatchDogBroadcastReceiver watchDogReceiver = new WatchDogBroadcastReceiver();
    public static class WatchDogBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && DAEMON_ACTION_COMMON.equals(intent.getAction())) {
                ChannelSetter.Builder builder = ChannelSetter.Companion.instance.newBuilder();
                if (intent.getBooleanExtra("job_schedule", false)) {
                    builder.jobSchedule = true;
                }
                if (intent.getBooleanExtra("dual_process_daemon", false)) {
                    builder.dualProcessDaemon = true;
                }
                if (intent.getBooleanExtra("account_sync", false)) {
                    builder.setAccountSync(accountId, accountName);
                }
                builder.build().start();
                setupDualProcessDaemon();
            }
        }

    }

    @Override
    public boolean onConfigUpdated(boolean ret, JSONObject cfg) {
        Logger2.debug("GlobalCommonConfig", "daemonConfig, " + ret + ", " + cfg);
        if (ret && cfg != null) {
//            获取系统亳秒数
            PrefsUtil.putLong("refresh_time", System.currentTimeMillis(), "daemon_config_file");
            Iterator<String> keys = cfg.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                PrefsUtil.putBoolean(key, cfg.optBoolean(key, false), "daemon_config_file");
            }
        }
        applyDaemonConfig();
        return true;
    }

    @Override
    public String getModuleName() {
        return "daemonConfig";
    }
}
