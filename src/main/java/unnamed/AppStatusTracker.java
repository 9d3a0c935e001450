/*
 * Follows every activity lifecycle event of the app to tell when it moves between foreground and
 * background, and acts on each change. A counter of started activities is the core. Going from
 * zero to one on start may open the splash screen as an interstitial, and it starts background
 * services once per process. Dropping to zero on stop stamps the interstitial and leave times,
 * samples the lock-screen state and flushes pending battery-temperature records and uploads. Weak
 * references to created activities let finishAllActivities close them. None of this runs until
 * lifecycleCallbacks is registered with the Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.application.BatteryApplication;
import com.talrobex.battery.business.battery.BatteryPowerService;
import com.talrobex.battery.business.lockscreen.page.BaseLockActivity;
import com.talrobex.battery.business.service.TalrobexService;
import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;
import com.talrobex.newbattery.service.OptCoreService;
import com.talrobex.watchdog.keepalive.OnePixelActivity;
import com.talrobex.watchdog.keepalive.PlayMusicService;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

//监听App进入前后台
public class AppStatusTracker {

    /**
     * Weak references to each created activity. Entries are added in onActivityCreated and removed
     * on destroy or by finishAllActivities, so the list never keeps an activity in memory.
     */
    public List<WeakReference<Activity>> activityRefs = new ArrayList<>();
    /**
     * Most recently created activity. It is cleared only when that same instance is destroyed and
     * is not updated on resume.
     */
    public WeakReference<Activity> currentActivity;

    public static volatile AppStatusTracker instance = null;
    public final KeyguardManager keyguardManager;
    /**
     * Number of activities between onStart and onStop. Zero means nothing of the app is visible,
     * and the start and stop callbacks use that as the foreground/background boundary.
     */
    public int startedActivityCount;
    /**
     * Set on any resume and reset once the started count falls to zero. While false, a destroy is
     * taken as happening in the background and triggers the same flush as going to background.
     */
    public boolean hasResumedActivity;
    /**
     * Lock-screen state sampled when the app goes to background. In non-main processes it is
     * forced true unless the stopped activity is a OnePixelActivity; in the main process it is
     * left unchanged when that activity is a BaseLockActivity.
     */
    public boolean isKeyguardLocked;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public AppStatusTracker() {
        keyguardManager = (KeyguardManager) AppUtils2.application.getSystemService(Context.KEYGUARD_SERVICE);
        Logger2.debug("AppStatusTracker", "create AppStatusTracker instance .");
        // The field has no initializer, so this check always passes in the constructor and the
        // callbacks are built once per tracker instance.
        if (lifecycleCallbacks == null) {
            Logger2.debug("AppStatusTracker", "create AppStatusTracker instance then create lifecycleCallbacks.");
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each newly created activity becomes the current one, even if an earlier one
                    // is still on screen.
                    currentActivity = new WeakReference<>(activity);
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "onActivityCreated()"});

                    //this is Umeng push api
                    if (BuildFlags.pushConfigured) {
                        PushAgent.getInstance(AppUtils2.application).onAppStart();
                    }

                    activityRefs.add(new WeakReference<Activity>(activity));
                    // OptCoreService is started only after the privacy prompt is accepted. Any
                    // exception from startService is printed and swallowed so activity creation
                    // still completes.
                    if (BatteryApplication.isPrivacyAccepted()) {
                        try {
                            AppUtils2.application.startService(new Intent(AppUtils2.application, OptCoreService.class));
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity != null && currentActivity.get() == activity) {
                        currentActivity = null;
                    }
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "onActivityDestroyed()"});

                    // No resume since the last background transition means this destroy happens in
                    // the background, so temperature records and pending items are flushed here
                    // too. Records go to a worker thread only when some are held.
                    if (!hasResumedActivity) {
                        BatteryTempRecorder batteryTempRecorder = BatteryTempRecorder.Holder.INSTANCE;
                        if (!batteryTempRecorder.tempByTime.isEmpty()) {
                            ThreadUtils.execute(new InsertRecordsTask(batteryTempRecorder));
                        }
                        AppHelper.uploadPendingItems();
                    }
                    for (Iterator<WeakReference<Activity>> iterator = activityRefs.iterator(); iterator.hasNext(); ) {
                        WeakReference<Activity> ref = iterator.next();
                        // Matching is by simple class name rather than identity, so every tracked
                        // activity of the destroyed class is dropped. Cleared references are
                        // skipped here and stay in the list until finishAllActivities.
                        if (ref != null && ref.get() != null && ref.get().getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
                            iterator.remove();
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "onActivityPaused()"});
                    if (AppUtils2.monitorSwitch.isEnabled() && BatteryApplication.isPrivacyAccepted()) {
                        if (ActivityMonitor.instance != null) {
                            final String clazz = null;
                            ActivityMonitor.instance.onActivityPaused(clazz);
                        }
                    }
                }

                @Override
                public void onActivityResumed(final Activity activity) {
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "onActivityResumed()" + " ==>current:allActivity:" + startedActivityCount});

                    {
                        // Page-stay tracking needs the monitor switch, accepted privacy and a live
                        // ActivityMonitor. A new record starts at the resume time, and firstEnter
                        // is 1 when removing the activity's hash code from seenHashes removes
                        // nothing, otherwise 0.
                        if (AppUtils2.monitorSwitch.isEnabled() && BatteryApplication.isPrivacyAccepted()) {
                            final String clazz = activity.getClass().getName();
                            final int hash = activity.hashCode();
                            if (ActivityMonitor.instance != null) {
                                PageStayRecord.current = PageStayRecord.create(clazz, "", System.currentTimeMillis(), PageStayRecord.extra);
                                PageStayRecord.current.firstEnter = !PageStayRecord.seenHashes.remove(hash) ? 1 : 0;
                            }
                        }
                    }
                    // Marks the app as foreground for onActivityDestroyed until the started count
                    // next reaches zero.
                    hasResumedActivity = true;
                    // OnePixelActivity resumes are excluded so they never reset the leave time
                    // written on the last background transition.
                    if (!(activity instanceof OnePixelActivity)) {

                        //清空离开时间
                        PrefsUtil.putLong("last_leave_time_key", -1L, null);

                    }

                    // The existence of OptCoreService's alive file serves as the running check.
                    // While the file is missing and privacy is accepted, every resume starts the
                    // service again.
                    if (!OptCoreService.getAliveFile().exists()
                            && BatteryApplication.isPrivacyAccepted()) {

                        try {
                            AppUtils2.application.startService(new Intent(AppUtils2.application, OptCoreService.class));
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "onActivitySaveInstanceState()"});
                }

                @Override
                public void onActivityStarted(final Activity activity) {

                    // Only a start that finds the count still at zero, before the increment at the
                    // end, counts as a return to foreground.
                    if (startedActivityCount == 0) {
                        long lastTime = PrefsUtil.getLong("last_interstitial_splash_epoch", 0);
                        TimeUnit timeUnit = TimeUnit.SECONDS;

                        AdConfigItem adExtraConfig = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                        // Interval in seconds from the ad extra config, or 10 when none is loaded.
                        // For example, splashIntervalSeconds 30 gives 30000 ms, so a return 20 s
                        // after the last stamp (20000 > 30000 is false) shows no splash.
                        long interval = timeUnit.toMillis(adExtraConfig == null ? 10 : adExtraConfig.splashIntervalSeconds);
                        boolean interstitialTimeOut = System.currentTimeMillis() - lastTime > interval;

                        // Activities can opt out by implementing Interstitial and returning true
                        // from skipInterstitial. Permission, one-pixel and general pop-ad
                        // activities never trigger it.
                        boolean skipInterstitial = activity instanceof Interstitial && ((Interstitial) activity).skipInterstitial();
                        boolean isBlackList = activity instanceof AbsOneKeyPermissionActivity || activity instanceof OnePixelActivity || activity instanceof BaseGeneralPopAdActivity;
                        Logger2.debug("AppStatusTracker:", "interstitial timeouted:" + interstitialTimeOut + "  name: " + activity.getClass().getName() + " skipInterstitial: " + skipInterstitial + " blackList:" + isBlackList);
                        if (interstitialTimeOut && !skipInterstitial && !isBlackList) {
                            // The top activity, if any, is matched by class-name substring against
                            // eight package prefixes.
                            Activity lastActivity = GeneralAdUtilsKt.getTopActivity();
                            boolean isRicherAd = false;
                            if (lastActivity != null) {
                                String lastClassName = lastActivity.getClass().getName();
                                if (!TextUtils.isEmpty(lastClassName) &&
                                        (lastClassName.contains("com.cmcm")
                                                || lastClassName.contains("com.bytedance")
                                                || lastClassName.contains("com.qq")
                                                || lastClassName.contains("com.ksad")
                                                || lastClassName.contains("com.kwad")
                                                || lastClassName.contains("com.kwai")
                                                || lastClassName.contains("com.tencent")
                                                || lastClassName.contains("com.baidu"))) {
                                    isRicherAd = true;
                                }
                            }
                            if (isRicherAd || GeneralAdUtilsKt.isPopAdShowing()) {
                                //如果前一个界面是广告界面，就舍弃插屏广告
                            } else {
                                Logger2.debug("AppStatusTracker:", "打开启动页");

                                // The splash is started from the activity being started, while the
                                // intent is built with the application as its context.
                                Intent intent = new Intent(AppUtils2.application, SplashActivity.class);
                                intent.putExtra("finish_without_route", true);
                                activity.startActivity(intent);
                            }

                        }

                        // Services are started only on Android O and later, and once per process.
                        // lastStartPid is compared with the current pid, so a new process starts
                        // them on its first foreground while later foregrounds in the same process
                        // skip them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && BatteryApplication.isPrivacyAccepted()) {
                            int tmpPid = Process.myPid();
                            if (tmpPid != BatteryServiceHelper.lastStartPid) {
                                Logger2.debug("StartService", "app in foreground start all service");

                                //检查电池服务状态
                                if (PrefsUtil.getBooleanFrom("sp_setting_notify_monitorpower_enable",
                                        PrefsUtil.getBooleanFrom("key_battery_watch", false, "sp_foreground_notification"),
                                        "batteryMonitor")) {
                                    // This branch runs when the monitor-power setting in the
                                    // batteryMonitor file is on; the nested read of
                                    // key_battery_watch from sp_foreground_notification supplies
                                    // its default.
                                    final Intent intent1 = BatteryPowerService.createPowerChangeIntent(101);
                                    BatteryServiceHelper.startServiceSafely(intent1);
                                }

                                //检查温度通知状态
                                if (AppHelper.isTempNotifyBarEnabled()) {
                                    BatteryServiceHelper.startServiceSafely(TalrobexService.createIntent());
                                }

                                //检查静音
                                if (PrefsUtil.getBooleanFrom("silence_music", false, "daemon_config_file")) {
                                    BatteryServiceHelper.startServiceSafely(new Intent(AppUtils2.application, PlayMusicService.class));
                                }

                                // Recorded after the attempts, whichever services were enabled, so
                                // settings turned on later in this process are not acted on here
                                // until the pid changes.
                                BatteryServiceHelper.lastStartPid = tmpPid;
                            }
                        }
                    }

                    // Incremented after the foreground checks so they see the count from before
                    // this activity started.
                    startedActivityCount++;
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "interstitial onActivityStarted()" + " allActivity:" + startedActivityCount + " activity:" + activity});
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Decremented first so the checks below see the count without this activity.
                    startedActivityCount--;
                    logArgs(AppStatusTracker.this, new Object[]{activity.getClass().getSimpleName(), "onActivityStopped()" + " allActivity:" + startedActivityCount});

                    if ((activity instanceof Interstitial && ((Interstitial) (activity)).resetsInterstitialTimer())
                            || startedActivityCount == 0) {
                        // The interstitial timer restarts when the app leaves the foreground, or
                        // when an Interstitial activity asks for it through
                        // resetsInterstitialTimer. The interval in onActivityStarted counts from
                        // that moment.
                        PrefsUtil.putLong("last_interstitial_splash_epoch", System.currentTimeMillis(), null);
                    }


                    if (startedActivityCount == 0) {

                        // Leave time and lock state are only sampled in the main process; other
                        // processes assume the keyguard is locked.
                        if (AppUtils2.isMainProcess(AppUtils2.application)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!(activity instanceof OnePixelActivity)) {

                                //记下离开时间

                                PrefsUtil.putLong("last_leave_time_key", currentTimeMillis, null);

                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                            }

                            if (!(activity instanceof BaseLockActivity)) {
                                try {
                                    // Any failure of the keyguard query is printed and taken as
                                    // unlocked.
                                    isKeyguardLocked = keyguardManager.inKeyguardRestrictedInputMode();
                                    Logger2.info("open_splash", "inKeyguardRestrictedInputMode = " + isKeyguardLocked);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    isKeyguardLocked = false;
                                }
                            }

                        } else {
                            //不是主进程
                            if (!(activity instanceof OnePixelActivity)) {
                                isKeyguardLocked = true;
                            }

                        }

                        // From here on, onActivityDestroyed treats destroys as background ones
                        // until the next resume.
                        hasResumedActivity = false;

                        // Same flush as in onActivityDestroyed: temperature records go to a worker
                        // only when present, then pending items are uploaded.
                        BatteryTempRecorder batteryTempRecorder = BatteryTempRecorder.Holder.INSTANCE;
                        if (!batteryTempRecorder.tempByTime.isEmpty()) {
                            ThreadUtils.execute(new InsertRecordsTask(batteryTempRecorder));
                        }
                        AppHelper.uploadPendingItems();
                    }

                }
            };
        }
    }

    /**
     * @return AppStatusTracker实例
     */
    public static AppStatusTracker getInstance() {
        // Double-checked locking; the volatile field makes the fully built tracker visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (AppStatusTracker.class) {
                if (instance == null) {
                    instance = new AppStatusTracker();
                }
            }
        }

        return instance;
    }

    public void finishAllActivities() {
        for (Iterator<WeakReference<Activity>> iterator = activityRefs.iterator(); iterator.hasNext(); ) {
            WeakReference<Activity> ref = iterator.next();
            // Exceptions from finish are ignored so one failing activity does not stop the rest.
            try {
                if (ref != null && ref.get() != null) {
                    ref.get().finish();
                }
            } catch (Exception e) {
            }
            // Every entry is removed, including cleared ones and those whose finish threw, so the
            // list ends empty.
            iterator.remove();
        }
    }

    public static void logArgs(AppStatusTracker tracker, Object[] args) {
        // Throws NullPointerException when tracker is null. The args array goes to the logger as
        // is.
        Objects.requireNonNull(tracker);
        Logger2.debug("AppStatusTracker", args);

    }


}
