/*
 * Runs the startup work for each launch. It logs an app open event and reads and writes preference
 * flags to detect a first install, an upgrade from the old version and a version update, reporting
 * each case. It then initializes app state, SDKs and background work. Earlier steps write flags
 * and times that later steps and later launches read, so their order matters.
 */
package unnamed;

import com.talrobex.battery.util.Util;

import java.util.concurrent.ThreadPoolExecutor;

public final class StartupTask implements Runnable {

  public final static StartupTask INSTANCE = new StartupTask();

  @Override
  public final void run() {
    final ThreadPoolExecutor executor = ThreadPool.executor;

    Analytics.getInstance().onEvent("app", "main");

    // On first run the current versionCode is saved as dataver, which the version check below
    // compares against on later launches.
    boolean isInstall = PrefsUtil.getBooleanFrom("installed", false, "app");
    if (!isInstall) {
      // 全新安装
      PrefsUtil.putBoolean("installed", true, "app");
      PrefsUtil.putInt("dataver", AppUtils2.appConfig.versionCode, "app");
      AppHelper.initCoolingWhiteList();
    }

    boolean isOldUpdateInstallFirst = false;

    boolean showGuide = Preferences.getSharedPreferences().getBoolean("sp_key_display_guide", true);
    // A guide that was already dismissed, with no old_update flag set, marks the first launch
    // after upgrading from the old version; old_update is then set so this branch runs only once.
    if (!showGuide && !PrefsUtil.getBoolean("old_update", false)) {
      isOldUpdateInstallFirst = true;
    }
    if (isOldUpdateInstallFirst) {
      Logger.debug("devlog000", "老版本升级上来的,逻辑1");
      ThreadPool.runUpgradeTasks();
      Analytics.getInstance().onEvent("app", "update");
      PrefsUtil.putBoolean("old_update", true, null);
      PrefsUtil.putBoolean("indtalled_statis", true, "app");
      PrefsUtil.putLong("indtalled_time", System.currentTimeMillis(), null);
    } else {
      // 全新安装
      if (!PrefsUtil.getBooleanFrom("indtalled_statis", false, "app")) {
        Logger.debug("devlog000", "新版本 安装打点,逻辑2");
        Analytics.getInstance().onEvent("app", "inst");
        PrefsUtil.putLong("indtalled_time", System.currentTimeMillis(), null);
      }
    }

    int installVersionCode = PrefsUtil.getIntFrom("dataver", 0, "app");
    // A saved dataver below the current versionCode means an update; a dataver of 0 means none was
    // saved, and the check is skipped.
    if (!isOldUpdateInstallFirst && installVersionCode > 0
            && installVersionCode < AppUtils2.appConfig.versionCode) {
      Logger.debug("devlog000", "新版本 版本更新,逻辑3");
      // 版本升级
      ThreadPool.runUpgradeTasks();
    }
    if (!isOldUpdateInstallFirst && !PrefsUtil.getBooleanFrom("update_result", true, "app")) {
      Logger.debug("devlog000", "新版本 升级打点,逻辑4");
      Analytics.getInstance().onEvent("app", "update");
    }

    // 安装超过24小时且未监控过首页按键
    long installedTime = PrefsUtil.getLong("indtalled_time", 0L);
    // 86400000 ms is 24 hours. The event fires when both monitored flags are false, then sets one
    // of them so it fires only once. With no install time saved, installedTime is 0 and the time
    // check passes.
    if (System.currentTimeMillis() - installedTime > 86400000L &&
            !PrefsUtil.getBoolean("monitored_home_key_click_event", false) &&
            !PrefsUtil.getBoolean("monitored_home_key_click_statistics", false)) {
      Logger.debug("devlog_home_key", "冷启动,符合逻辑,打点");
      Analytics.getInstance().onEvent("home_ad", "unable");
      PrefsUtil.putBoolean("monitored_home_key_click_statistics", true, null);
    }

    AppState.Refresher refresher = AppState.refresher;
    ThreadUtils.execute(new RefreshStateTask(refresher));

    AppUtils2.appContext = AppUtils2.application.getApplicationContext();
    AppUtils2.initApp(AppUtils2.application);
    AppUtils2.initSdk(AppUtils2.application);
    // 检查 com.talrobex.benchmark 是否已安装
    AppHelper.benchmarkInstalled = AppUtils2.isAppInstalled("com.talrobex.benchmark");

    // The started flag makes sure message 1001 is sent to the worker thread only once.
    if (!WorkerThread.started) {
      WorkerThread.started = true;
      WorkerThread.instance.handler.sendEmptyMessage(1001);
    }

    TaskScheduler.getInstance().start();

    if(Util.isNotifyServiceEnabled(AppUtils2.application)){
      MonitorServiceToggler toggler = MonitorServiceToggler.INSTANCE;
      // The toggler runs on the main thread 1.5 seconds later, and only when the notification
      // service is enabled.
      ThreadUtils.mainHandler.postDelayed(toggler, 1500L);
    }

  }
}
