/*
 * Runs the app's main screen: a ViewPager of tab fragments switched through TabGroup selectors,
 * with a video tab only when the remote config flag find_tab_switch is 1. Battery results of type
 * 18 from the CarrierMonitor are posted through MainHandler and coalesced, then applied by
 * refreshHomeData, which updates HomeFragment and picks the home background from the battery
 * level. A back press tries three things in order: a feature prompt dialog chosen from stored
 * entry timestamps, then a preloaded exit ad, then a two-second double-press quit. initContent
 * builds the views, fragments, receivers, exit-ad preload and battery listener, and onDestroy
 * releases the activity-owned ones. The share-code dialog uses a single shared FlowSource and is
 * held back in pendingShareDialog until onResume when the activity is not resumed.
 */
package com.talrobex.battery.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.ad.TabSwitchAdManager;
import com.talrobex.battery.home.page.HomeFragment;
import com.talrobex.battery.home.page.HotVideoFragment;
import com.talrobex.battery.home.page.SettingsFragment;
import com.talrobex.battery.home.page.ToolBoxFragment;
import com.talrobex.battery.home.view.MainTabSelector;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;
import com.talrobex.newbattery.pctrl.monitor.Carrier;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;
import com.power.leidiandianchiyouhua.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdData;
import unnamed.AdHelper;
import unnamed.AdStateHolder;
import unnamed.AdStateObserver;
import unnamed.BaseGeneralAd;
import unnamed.AnimatorUtils;
import unnamed.AppConfig;
import unnamed.AppController;
import unnamed.AppHelper;
import unnamed.AppStatusTracker;
import unnamed.AppUtils2;
import unnamed.ApkDownloader;
import unnamed.Analytics;
import unnamed.BatteryLevelManager;
import unnamed.ClickDebouncer;
import unnamed.CarrierMonitor;
import unnamed.CarrierMonitorImpl;
import unnamed.CrashReportTask;
import unnamed.DialogUtils;
import unnamed.ExitAdListener;
import unnamed.ExitAdManager;
import unnamed.ExitDialog;
import unnamed.ExitDialogListener;
import unnamed.UpgradeInfo;
import unnamed.FlowSource;
import unnamed.GeneralAdUtilsKt;
import unnamed.LockAction;
import unnamed.LockerLauncher;
import unnamed.Logger2;
import unnamed.PopController;
import unnamed.PrefsUtil;
import unnamed.RandomUtils;
import unnamed.RotateAnimatorListener;
import unnamed.TabGroup;
import unnamed.ThreadPool;
import unnamed.ThreadUtils;
import unnamed.TriggerManager;
import unnamed.UmengDeviceLogger;
import unnamed.UpdateFiles;

/**
 * The activity is its own click listener, carrier result and change listener, and TabGroup host,
 * so "this" is passed to the permission button, the battery monitor and the tab group.
 */
public class MainActivity extends BaseFrameActivity implements View.OnClickListener, CarrierMonitor.CarrierResultListener, CarrierMonitor.CarrierChangeListener, TabGroup.TabHost {
    /**
     * These tags are registered with TabGroup in initContent and matched in selectTab, so a new
     * tab needs the same string in both places.
     */
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_VIDEO = "tab_video";
    public static final String TAB_TOOLBOX = "tab_toolbox";
    public static final String TAB_SETTING = "tab_setting";
    /**
     * MainHandler acts on this message code alone; onCarrierResult removes queued copies before
     * posting, so a burst of battery results gives one refresh.
     */
    private static final int MSG_BATTERY_CHANGE = 1;
    /**
     * When present, this extra overrides the tag that selectTab is called with.
     */
    private static final String INTENT_TAG_INDEX = "intent_tag_index";
    /**
     * When this boolean extra is true, handlePermanentPushIntent logs an analytics event.
     */
    private static final String INTENT_FROM_PERMANENT_PUSH = "is_form_permanent_push";
    /**
     * Static, so it is shared by every instance; onPause sets it and onDestroy clears it.
     */
    public static boolean sPaused;
    /**
     * 横向的界面片段控件
     */
    public ViewPager viewPager;
    /**
     * The list order sets the page positions (home, optional video, toolbox, settings), and
     * MainPagerAdapter reads this list directly, so it must be filled before setAdapter.
     */
    public final List<Fragment> fragmentList = new ArrayList<>(4);

    /**
     * selectTab calls performClick on these selectors, so a tab switch goes through the same path
     * as a user tap.
     */
    public MainTabSelector homeTab;
    public MainTabSelector videoTab;
    public MainTabSelector toolBoxTab;
    public MainTabSelector settingTab;
    /**
     * Gets the status bar height as top padding in initContent, so the app name row sits below the
     * translucent status bar.
     */
    public View appNameLayout;
    /**
     * updateHomeBackground swaps this view's drawable between the safe and warning backgrounds.
     */
    public View homeBackground;
    /**
     * 电池状态监听工具
     */
    public CarrierMonitor batteryMonitor = null;
    /**
     * 所有的电池状态更新都在主线程中
     */
    public MainHandler mainHandler;
    /**
     * 权限提示按钮
     */
    public ImageButton permissionWarnButton;

    /**
     * True between onResume and onPause; the broadcast receiver uses it to decide whether to show
     * the share dialog at once or defer it.
     */
    public boolean resumed = false;
    /**
     * Set by the receiver while the activity is not resumed; onResume shows the dialog once and
     * clears the flag.
     */
    public boolean pendingShareDialog = false;


    /**
     * A static class holding only a WeakReference, so a delayed message left in the queue does not
     * keep a finished activity reachable.
     */
    public static class MainHandler extends Handler {
        public final WeakReference<MainActivity> activityRef;

        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            // Drops the message when the activity has been collected or is marked destroyed, so no
            // fragment is touched after teardown.
            if (activity == null || activity.destroyed) {
                return;
            }

            switch (msg.what) {
                case MSG_BATTERY_CHANGE:
                    if (sPaused) {
                    }
                    // Runs on the main thread, which is where HomeFragment and the background view
                    // may be updated.
                    activity.refreshHomeData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built on the application context and not the activity.
     */
    public static Intent newIntent() {
        return new Intent(AppUtils2.appContext, MainActivity.class);
    }

    /**
     * The value only selects a tab when it equals one of the TAB_ constants; any other value is
     * ignored by selectTab.
     */
    public static Intent newIntentWithTag(String value) {
        Intent intent = newIntent();
        intent.putExtra(INTENT_TAG_INDEX, value);
        return intent;
    }

    /**
     * The intent extra takes priority over the argument. For example, an intent carrying
     * "tab_toolbox" clicks toolBoxTab even when the call passes TAB_HOME. A null or empty tag with
     * no extra returns without doing anything. Because the extra stays on the intent, later calls
     * keep honoring it until setIntent replaces the intent.
     */
    public final void selectTab(String tag) {
        String index = getIntent().getStringExtra(INTENT_TAG_INDEX);
        if (!TextUtils.isEmpty(index)) {
            tag = index;
        } else if (TextUtils.isEmpty(tag)) {
            return;
        }

        switch (tag) {
            case TAB_HOME:
                homeTab.performClick();
                break;
            case TAB_VIDEO:
                videoTab.performClick();
                break;
            case TAB_TOOLBOX:
                toolBoxTab.performClick();
                break;
            case TAB_SETTING:
                settingTab.performClick();
                break;
            default:
                break;
        }
    }


    /**
     * Cancels the notification with id 10001 first, then shows the shared FlowSource only when the
     * current share code differs from the stored "share_igorn_code" and the flow reports itself
     * available and showable.
     */
    public final void showShareCodeDialog() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(10001);
        UpgradeInfo flowHandler = UpdateFiles.getFlow();
        if (!PrefsUtil.getStringOrDefault("share_igorn_code", "").equals(flowHandler.shareCode)
                && flowHandler.isAvailable() && flowHandler.showable) {
            // One FlowSource instance is shared. A later call reuses it until the activity that
            // created it is destroyed.
            if (null == FlowSource.instance) {
                FlowSource.instance = new FlowSource(this, flowHandler);
            }
            FlowSource.instance.show();
        }
    }

    /**
     * Reads the flag from the current intent, so onNewIntent calls it after setIntent in order to
     * see the new extras.
     */
    public final void handlePermanentPushIntent() {
        if (getIntent().getBooleanExtra(INTENT_FROM_PERMANENT_PUSH, false)) {
            Analytics.getInstance().onEvent("nm_bar", "icon");
        }
    }

    /**
     * Only result type 18 triggers a refresh, the same key this activity registers under in
     * initContent. A repeated result cancels the pending message and posts a new one 500 ms later.
     * For example, results at 0 ms and 300 ms give a single refresh at about 800 ms.
     */
    @Override
    public void onCarrierResult(int type, Carrier carrier) {
        if (type == 18) {
            mainHandler.removeMessages(MSG_BATTERY_CHANGE);
            Message m = mainHandler.obtainMessage();
            m.what = MSG_BATTERY_CHANGE;
            mainHandler.sendMessageDelayed(m, 500);
        }
    }


    /**
     * A level of 70 or more selects the safe state, and 69 or less the warning state. When
     * HomeFragment is null or not yet added, neither the background nor the fragment changes.
     */
    public final void updateHomeBackground() {
        int level = BatteryLevelManager.getInstance().getBatteryLevel();
        if (level >= 70) {
            if (homeFragment != null && homeFragment.isAdded()) {
                homeBackground.setBackgroundResource(R.drawable.bg_home_safe);
                homeFragment.showSafeState();
            }
        } else {
            if (homeFragment != null && homeFragment.isAdded()) {
                homeBackground.setBackgroundResource(R.drawable.bg_home_warning);
                homeFragment.showWarningState();
            }
        }
    }

    /**
     * Falls back to ApkDownloader's default BatteryInfo when none is available or its level reads
     * 0. The level passed to the fragment comes from BatteryLevelManager, not from batteryInfo,
     * and the third argument comes from getRemainingMinutes.
     */
    public final void refreshHomeData() {
        BatteryInfo batteryInfo = GeneralAdUtilsKt.getBatteryInfo();
        int level = BatteryLevelManager.getInstance().getBatteryLevel();
        long chargeSpeed = ApkDownloader.getRemainingMinutes();
        if (batteryInfo == null || batteryInfo.level == 0) {
            batteryInfo = ApkDownloader.getDefaultBatteryInfo();
        }
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.updateBatteryStatus(batteryInfo, level, chargeSpeed);
        }
        // The background is re-evaluated after every refresh, even when the fragment was skipped
        // above.
        updateHomeBackground();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 205 refreshes the battery data; other results
        // are passed to super only.
        if (resultCode == RESULT_OK) {
            if (requestCode == 205) {
                refreshHomeData();
            }
        }
    }

    /**
     * Left empty: home refreshes come only from onCarrierResult.
     */
    @Override
    public void onCarrierUpdated(Carrier carrier) {
    }

    @Override
    public void onCarrierChanged(int type, Carrier status) {
    }

    /**
     * Created on the first prompt and then reused; onNewIntent dismisses it when it is showing.
     */
    public ExitDialog exitDialog;
    /**
     * Set when the quit hint toast is shown; a second press within 2000 ms of it quits.
     */
    public long lastBackPressTime;

    /**
     * Each branch that shows something returns, so a press can trigger at most one of these: the
     * prompt dialog, the exit ad or the quit logic.
     */
    @Override
    public void onBackPressed() {
        Analytics.getInstance().onEvent("quit", "back");

        Logger2.log("exit_log", "检查退出弹窗");

        int showType;
        long now = System.currentTimeMillis();
        // Takes the absolute difference, so a stored time in the future also counts as distance.
        // With no stored time the default 0 makes the gap equal to now, which passes the check.
        long lastShow = Math.abs(now - PrefsUtil.getLongFrom("last_exit_dialog_show_time", 0L, "app"));
        // Within 120000 ms of the last recorded dialog, no prompt is chosen and the press falls
        // through to the ad and quit checks.
        if (lastShow < 2 * DateUtils.MINUTE_IN_MILLIS) {
            Logger2.log("exit_log", "两分钟内，不重复弹出");
            showType = -1;
        } else {
            // The cooldown for each feature is 2 minutes for the one channel value tested here and
            // 10 minutes for every other channel.
            long interval = "ruirui".equals(AppUtils2.appConfig.channel) ? 2 * DateUtils.MINUTE_IN_MILLIS : 10 * DateUtils.MINUTE_IN_MILLIS;
            // Checks run in a fixed order: clean (1), boost (2), cooling (3), WeChat clean (5),
            // notification clean (4). The first feature whose last entry is at least one interval
            // old wins. With a 10 minute interval, if clean was entered 5 minutes ago and boost 15
            // minutes ago, showType becomes 2.
            long lastEntry = AppHelper.getSpLong("last_clean_entry_time");
            if (Math.abs(now - lastEntry) >= interval) {
                Logger2.log("exit_log", "清理弹窗满足时间");
                showType = 1;
            } else {
                lastEntry = AppHelper.getSpLong("last_boost_entry_time");
                if (Math.abs(now - lastEntry) >= interval) {
                    Logger2.log("exit_log", "加速弹窗满足时间");
                    showType = 2;
                } else {
                    lastEntry = AppHelper.getSpLong("last_cooling_entry_time");
                    if (Math.abs(now - lastEntry) >= interval) {
                        Logger2.log("exit_log", "降温弹窗满足时间");
                        showType = 3;
                    } else {
                        lastEntry = AppHelper.getSpLong("last_wx_clean_entry_time");
                        if (Math.abs(now - lastEntry) >= interval) {
                            Logger2.log("exit_log", "微信清理弹窗满足时间");
                            showType = 5;
                        } else {
                            lastEntry = AppHelper.getSpLong("last_push_clean_entry_time");
                            // This comparison is strict, so exactly one interval since the last
                            // notification-clean entry does not qualify, unlike the checks above.
                            if (Math.abs(now - lastEntry) > interval) {
                                Logger2.log("exit_log", "通知栏清理弹窗满足时间");
                                showType = 4;
                            } else {
                                Logger2.log("exit_log", "没有弹窗满足");
                                showType = -1;
                            }
                        }
                    }
                }
            }
        }
        if (showType != -1) {
            Logger2.log("exit_log", "展示弹窗： " + showType);
            // The listener is attached only when the dialog is first built, so it stays the same
            // across later prompts.
            if (exitDialog == null) {
                exitDialog = new ExitDialog(MainActivity.this);
                ExitDialogListener exitDialogListener = new ExitDialogListener(this);
                exitDialog.exitListener = exitDialogListener;
            }
            // showType is assigned before show(), and the switch below then sets the icon, title,
            // description and button color for that type on the dialog.
            exitDialog.showType = showType;
            exitDialog.show();
            switch (exitDialog.showType) {
                case 1:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_clean);
                    // A size of zero or less is replaced with RandomUtils.nextInt(1, 100)
                    // multiplied by 1048576 bytes.
                    if (exitDialog.cleanSize <= 0L) {
                        exitDialog.cleanSize = RandomUtils.nextInt(1, 100) * 1024L * 1024L;
                    }
                    // Clamps the size to at least 1048576 bytes (1 MiB), so the title never shows
                    // a zero size.
                    exitDialog.cleanSize = Math.max(exitDialog.cleanSize, 1048576L);
                    // Sizes of 1073741824 bytes or more use GB with two decimals, and anything
                    // smaller uses whole MB. For example, 52428800 bytes takes the MB branch.
                    String size = exitDialog.cleanSize >= 1073741824L
                            ? String.format(Locale.getDefault(), "%.2fGB", AppUtils2.toGb(exitDialog.cleanSize))
                            : String.format(Locale.getDefault(), "%.0fMB", AppUtils2.toMb(exitDialog.cleanSize));
                    exitDialog.titleView.setText(exitDialog.getContext().getString(R.string.exit_dialog_clean_title, size));
                    exitDialog.descView.setText(R.string.exit_dialog_clean_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_clean_btn_text);
                    DialogUtils.setButtonColor(exitDialog, R.color.exit_clean_btn_background_color, exitDialog.actionButton);
                    break;
                case 2:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_boost);
                    exitDialog.titleView.setText(R.string.exit_dialog_boost_title);
                    exitDialog.descView.setText(R.string.exit_dialog_boost_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_boost_btn_text);
                    DialogUtils.setButtonColor(exitDialog, R.color.exit_boost_btn_background_color, exitDialog.actionButton);
                    break;
                case 3:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_cooling);
                    exitDialog.titleView.setText(R.string.exit_dialog_cooling_title);
                    exitDialog.descView.setText(R.string.exit_dialog_cooling_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_cooling_btn_text);
                    DialogUtils.setButtonColor(exitDialog, R.color.exit_cooling_btn_background_color, exitDialog.actionButton);
                    break;
                case 4:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_push);
                    exitDialog.titleView.setText(R.string.exit_dialog_push_title);
                    exitDialog.descView.setText(R.string.exit_dialog_push_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_push_btn_text);
                    DialogUtils.setButtonColor(exitDialog, R.color.exit_push_btn_background_color, exitDialog.actionButton);
                    break;
                case 5:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_wx);
                    exitDialog.titleView.setText(R.string.exit_dialog_wx_title);
                    exitDialog.descView.setText(R.string.exit_dialog_wx_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_wx_btn_text);
                    DialogUtils.setButtonColor(exitDialog, R.color.exit_wx_btn_background_color, exitDialog.actionButton);
                    break;
                default:
                    break;
            }
            // The press is used up by the dialog; neither the exit ad nor quitting happens on this
            // press.
            return;
        }

        Logger2.log("GeneralAdManager", "exit_main_page_keyshow： " + exitAdManager.disabled);
        boolean adShown = false;
        // exitAdManager.disabled was set in initContent when there was no trigger or the show cap
        // was reached; in that case no ad is looked up.
        if (!exitAdManager.disabled) {
            // The show state is reset to 0 before each attempt, whether or not a preloaded ad
            // turns out to exist.
            exitAdManager.showState = 0;
            AdData adData = exitAdManager.loader.getPreloadAd();
            Logger2.log("GeneralAdManager", "exit_main_page_key获取预加载的广告来展示: " + adData);
            if (adData != null) {
                exitAdManager.loader.showAd(adData);
                adShown = true;
            }
        }
        // Only a preloaded ad counts; when none is ready, the press goes on to the double-press
        // logic.
        if (adShown) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // A press within 2000 ms of the one that showed the hint finishes every tracked activity
        // and this one, and clears the shared FlowSource.
        if (currentTime - lastBackPressTime < 2000) {
            AppStatusTracker.getInstance().finishAllActivities();
            finish();
            FlowSource.instance = null;
            JSONObject config = AppConfig.instance.config;
            // Only when the remote config has install_apk_when_exit set to 1 is the install step
            // handed to a background thread.
            if (config != null && config.optInt("install_apk_when_exit", 0) == 1) {
                Logger2.log("exit_log", "退出app， 尝试调起apk安装");
                ThreadUtils.execute(new ExitAdRunnable());
            }
        } else {
            // A first press, or one after more than 2000 ms, only records the time and shows the
            // quit hint.
            Analytics.getInstance().onEvent("quit", "back");
            lastBackPressTime = currentTime;
            AppUtils2.showToast(R.string.quithint);
        }
    }

    /**
     * Static, so the queued task holds no reference to the activity that is finishing.
     */
    public static class ExitAdRunnable implements Runnable {

        @Override
        public void run() {
            PopController.Holder.instance.installApk(false);
        }
    }

    /**
     * 权限提示按钮点击
     *
     * @param view click view
     */
    @Override
    public void onClick(View view) {
        // 快速点击使用
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.ib_permission_warn) {
            Analytics.getInstance().onEvent("home", "permission");
            // Any exception from starting the permission screen is caught and printed instead of
            // crashing the main screen.
            try {
                startActivity(AbsOneKeyPermissionActivity.createIntent("src_icon", false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles three actions: a finished download (share dialog), a move-to-background request, and
     * a charge popup request. It is registered in initContent and unregistered in onDestroy.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if ("com.talrobex.cooling.downloaded".equals(action)) {
                // While the activity is not resumed, the dialog is deferred to onResume rather
                // than shown over another screen.
                if (resumed) {
                    showShareCodeDialog();
                } else {
                    pendingShareDialog = true;
                }
            } else if ("task_to_back_action".equals(action)) {
                try {
                    // moveTaskToBack(true) moves the whole task to the background; any exception
                    // is caught so the receiver does not crash.
                    moveTaskToBack(true);
                    moveTaskToBack(true);
                    moveTaskToBack(true);
                    moveTaskToBack(true);
                    Logger2.log("GeneralAdManager", "moveTaskToBack  尝试退到后台");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if ((AppUtils2.appContext + "open_charge_pop_activity_action").equals(action)) {
                Logger2.log("BatteryTAG", "主界面 尝试开启ChargePopActivity");
                Intent it = LockerLauncher.buildIntent(AppUtils2.appContext, LockAction.POPUP_ACTIVITIES);
                // LockerLauncher may return null; in that case nothing is started.
                if (it != null) {
                    try {
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 24 this clears the system's semi-transparent status bar tint through
            // reflection; if the internal field is missing, the exception is ignored and the
            // default tint stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // From API 23 the status bar gets dark icons and a translucent status area.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        ThreadPool.init();

        JSONObject config = AppConfig.instance.config;
        // A null config or a missing key leaves this false, which hides the video tab and leaves
        // out its fragment.
        tabSwitchEnabled = config != null && config.optInt("find_tab_switch", 0) == 1;

        handlePermanentPushIntent();

        appNameLayout = findViewById(R.id.ll_home_app_name);

        viewPager = findViewById(R.id.tab_view_pager);
        permissionWarnButton = findViewById(R.id.ib_permission_warn);
        homeBackground = findViewById(R.id.cl_home_bg);
        permissionWarnButton.setOnClickListener(this);
        homeTab = findViewById(R.id.selector_home);
        videoTab = findViewById(R.id.selector_video);
        toolBoxTab = findViewById(R.id.selector_toolbox);
        settingTab = findViewById(R.id.selector_setting);

        // Set just before the check below, so the transparent status bar color is always applied
        // here.
        currentTabTag = TAB_HOME;
        TabGroup tabGroup = new TabGroup();

        // When disabled, the video selector is hidden and never joins the group, so TabGroup only
        // manages the other three.
        if (tabSwitchEnabled) {
            videoTab.setGroup(TAB_VIDEO, tabGroup);
        } else {
            videoTab.setVisibility(View.GONE);
        }

        homeTab.setGroup(TAB_HOME, tabGroup);
        toolBoxTab.setGroup(TAB_TOOLBOX, tabGroup);
        settingTab.setGroup(TAB_SETTING, tabGroup);
        // TabGroup reports tab selections back to this activity as its host.
        tabGroup.host = this;

        if (TAB_HOME.equals(currentTabTag)) {
            final int color = getResources().getColor(R.color.transparent);
            appNameLayout.setBackgroundColor(color);
            AppUtils2.setStatusBarColor(this, color);
        }

        // Reads the platform's status_bar_height dimension for the top padding, with 15 dp on the
        // left and 5 dp on the right.
        Resources system = Resources.getSystem();
        appNameLayout.setPadding(AppUtils2.dpToPx(this, 15f),
                system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android")),
                AppUtils2.dpToPx(this, 5f), 0);

        int homeRequestCode = HomeFragment.defaultStatusCode;
        Bundle getBundle = new Bundle();
        homeFragment = new HomeFragment();
        homeFragment.setArguments(getBundle);


        int toolBoxRequestCode = ToolBoxFragment.DEFAULT_CODE;
        getBundle = new Bundle();
        toolBoxFragment = new ToolBoxFragment();
        toolBoxFragment.setArguments(getBundle);

        settingsFragment = new SettingsFragment();

        // Pages are added in display order; the video page goes in at position 1 only when
        // enabled, which moves toolbox and settings along by one.
        this.fragmentList.add(homeFragment);
        if (tabSwitchEnabled) {
            int requestCode = HotVideoFragment.defaultStatusCode;
            Bundle bundle = new Bundle();
            hotVideoFragment = new HotVideoFragment();
            hotVideoFragment.setArguments(bundle);
            this.fragmentList.add(hotVideoFragment);
        }
        this.fragmentList.add(toolBoxFragment);
        this.fragmentList.add(settingsFragment);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page in view; the others stay
        // started but not resumed.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // A limit of 3 keeps every page alive, even with four pages, because any page is then
        // within three positions of all the others.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mainPagerAdapter);

        boolean showZoomOutAnimation = getIntent().getBooleanExtra("SHOULD_ZOOM_OUT", false);
        if (showZoomOutAnimation) {
            AppController instance = AppController.Holder.instance;
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup childView = findViewById(android.R.id.content);
            Objects.requireNonNull(instance.appAnimation);
            zoomDecorView = null;
        }

        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.talrobex.cooling.downloaded");
        actionFilter.addAction("task_to_back_action");
        actionFilter.addAction(AppUtils2.appContext + "open_charge_pop_activity_action");
        // Registered as not exported, so only broadcasts from this app reach the receiver.
        registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);

        // The handler must exist before the battery monitor registers below, because
        // onCarrierResult posts to it.
        mainHandler = new MainHandler(MainActivity.this);
        ExitAdManager adManager = new ExitAdManager(this, new ExitAdListener(this));
        exitAdManager = adManager;
        // The exit ad starts enabled and is turned off below when there is no trigger or its show
        // cap is reached; only otherwise is an ad preloaded for onBackPressed.
        adManager.disabled = false;
        TriggerManager triggerManager = TriggerManager.getInstance();
        BaseGeneralAd trigger = null;
        if (triggerManager != null) {
            trigger = triggerManager.getTrigger("exit_main_page_key");
        }
        if (trigger == null) {
            Logger2.log("GeneralAdManager", "exit_main_page_key 配置为空,不拉取广告");
            adManager.disabled = true;
        } else if (!trigger.canShow(false)) {
            Logger2.log("GeneralAdManager", "exit_main_page_key 已达到广告弹出次数上限");
            adManager.disabled = true;
        } else {
            adManager.loader.preload();
            Logger2.log("GeneralAdManager", "exit_main_page_key开始加载广告: " + adManager.loader.adPosition);
        }
        //监听电池状态
        batteryMonitor = new CarrierMonitorImpl(this);
        // Maps result type 18 to this activity, the only type that onCarrierResult reacts to.
        HashMap<Integer, CarrierMonitor.CarrierResultListener> map = new HashMap<>();
        map.put(18, this);
        CarrierMonitorImpl monitor = (CarrierMonitorImpl) batteryMonitor;
        monitor.changeListener = this;
        monitor.register(map);

        //弹分享码
        UpgradeInfo flowHandler = UpdateFiles.getFlow();
        // At startup the share dialog is only considered when the flow is pending, and then under
        // the same conditions as in showShareCodeDialog.
        if (flowHandler.pending) {
            if (((!PrefsUtil.getStringOrDefault("share_igorn_code",
                    "").equals(flowHandler.shareCode)) && flowHandler.isAvailable() && flowHandler.showable)) {
                if (null == FlowSource.instance) {
                    FlowSource.instance = new FlowSource(this, flowHandler);
                }
                FlowSource.instance.show();
            }
        }
        adIconView = findViewById(R.id.iv_ad_icon);
        // Observed with this activity as the lifecycle owner, so updates stop when the activity is
        // destroyed.
        AdStateHolder.instance.adLiveData.observe(MainActivity.this, new AdStateObserver(this));

        ThreadUtils.execute(new CrashReportTask(this));
        tabSwitchAdManager = TabSwitchAdManager.InstanceHolder.INSTANCE;
        getLifecycle().addObserver(tabSwitchAdManager);
        // Starts on the home tab unless the launching intent carries a tab extra, which takes
        // priority.
        selectTab(TAB_HOME);
        UmengDeviceLogger.logDeviceInfo(this);
        PopController popController = PopController.Holder.instance;
        // Both PopController receivers are registered on the application context, not on the
        // activity, so they are not tied to this activity's lifetime.
        AppUtils2.appContext.registerReceiver(popController.alarmReceiver,
                new IntentFilter("install_alarm_action_code"), Context.RECEIVER_NOT_EXPORTED);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addDataScheme("package");
        AppUtils2.appContext.registerReceiver(popController.packageReceiver, packageFilter);
    }


    public TabSwitchAdManager tabSwitchAdManager;
    /**
     * Read once in initContent from the find_tab_switch config flag.
     */
    public boolean tabSwitchEnabled;
    public ViewGroup zoomDecorView;
    public HomeFragment homeFragment;
    public ToolBoxFragment toolBoxFragment;
    public SettingsFragment settingsFragment;
    public HotVideoFragment hotVideoFragment;
    public ImageView adIconView;
    public ExitAdManager exitAdManager;
    public ValueAnimator rotateAnimator;
    /**
     * Set to TAB_HOME in initContent before the status bar color check.
     */
    public String currentTabTag = "";

    /**
     * An inner class, so it reads the activity's fragmentList directly; the page count is 3 or 4
     * depending on whether the video tab is enabled.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static paused flag set in onPause.
        sPaused = false;

        // Unregisters every battery listener so no more results are delivered to this activity.
        if (null != batteryMonitor) {
            ((CarrierMonitorImpl) batteryMonitor).unRegisterAll();
        }

        if (tabSwitchAdManager != null) {
            getLifecycle().removeObserver(tabSwitchAdManager);
        }

        if (null != exitAdManager) {
            AdBridgeLoader loader = exitAdManager.loader;
            if (loader != null) {
                // Releases the exit ad loader's resources when a loader exists.
                loader.onDestroy();
            }
        }
        unregisterReceiver(actionReceiver);
        // Clears the shared FlowSource so a later activity builds its own instead of reusing one
        // bound to this one.
        FlowSource.instance = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before selectTab and handlePermanentPushIntent, since both read
        // extras from getIntent(). With a null tag, only the new intent's extra can change the
        // tab.
        setIntent(intent);
        selectTab(null);
        handlePermanentPushIntent();
        // A prompt dialog still on screen is dismissed when the activity is reopened through a new
        // intent.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        sPaused = true;
        if (zoomDecorView != null) {
            AnimatorUtils.cancelAnimations(zoomDecorView);
            zoomDecorView = null;
        }
        Objects.requireNonNull(AppController.Holder.instance.appAnimation);
        Objects.requireNonNull(AdHelper.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (ApkDownloader.hasAllPermissions()) {
            permissionWarnButton.setVisibility(View.GONE);
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        } else {
            permissionWarnButton.setVisibility(View.VISIBLE);
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(permissionWarnButton, View.ROTATION, 0f, 10f, -10f, 10f, -10f, 10f, -10f, 0f);
                rotateAnimator.setDuration(500);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setStartDelay(2000);
                rotateAnimator.addListener(new RotateAnimatorListener(this));
                rotateAnimator.start();
            }
        }
        // The background is re-checked on every resume, since the level may have changed while the
        // activity was paused.
        updateHomeBackground();
        // Shows a share dialog that arrived while the activity was not resumed, then clears the
        // flag so it appears only once.
        if (pendingShareDialog) {
            showShareCodeDialog();
            pendingShareDialog = false;
        }
    }
}
