/*
 * Shows a full-screen page over the lock screen with the clock, the date, and three progress balls
 * for battery level, memory use and temperature, plus a banner ad. initContent sets the window
 * flags and calls finish early if the lock_screen_key trigger is missing; otherwise it binds the
 * views, registers batteryReceiver for time, battery, power and lock_page_showing broadcasts, and
 * calls refreshState. loadAd builds the AdBridgeLoader only while adLoadPending is true, and
 * onResume asks that loader to load. Vertical flings or scrolls close the page through
 * LockerLauncher, and the back key does nothing. onDestroy unregisters the receiver, reports
 * analytics and resumes the home_key trigger.
 */
package com.talrobex.battery.business.lockscreen.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.lockscreen.view.ProgressBallView;
import com.talrobex.framework.base.BaseFrameActivity;
import com.power.leidiandianchiyouhua.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.AdData;
import unnamed.AdLoadListener;
import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.BatteryUtils;
import unnamed.BaseGeneralAd;
import unnamed.BoostClickListener;
import unnamed.ChargeProtectionClickListener;
import unnamed.CoolingClickListener;
import unnamed.Interstitial;
import unnamed.LockAction;
import unnamed.Logger2;
import unnamed.LockerLauncher;
import unnamed.ReflectUtils;
import unnamed.TriggerManager;

/**
 * 锁屏界面展示
 */
public class BaseLockActivity extends BaseFrameActivity implements Interstitial {

    // 最近action队列
    public static final LinkedList<String> recentActions = new LinkedList<>();
    /**
     * Both gesture callbacks compare their vertical value against this threshold: onFling uses the
     * velocity and onScroll uses the distance per event.
     */
    private static final int FLING_MIN_VELOCITY = 60;
    /**
     * Set only after the trigger check passes; onDestroy compares it with the current time to tag
     * pages closed within 1000 ms.
     */
    public long createTime = 0L;

    public TextView timeText;
    public TextView dateText;
    public TextView batteryText;
    public ImageView appLogo;
    public TextView appNameText;
    public LinearLayout adContainer;
    public ProgressBallView batteryBall;
    public ProgressBallView coolingBall;
    public ProgressBallView boostBall;

    public GestureDetector gestureDetector;///手势检测

    public AdBridgeLoader adLoader;
    /**
     * Null here means initContent finished early and never registered batteryReceiver; onDestroy
     * checks it before unregistering.
     */
    public BaseGeneralAd lockKey;
    /**
     * loadAd clears this flag on entry, so the loader is built on the first call and later calls
     * return at once.
     */
    public boolean adLoadPending = true;

    /**
     * Keeps the page current from broadcasts: it swaps the charging label, redraws the battery
     * ball, refreshes the clock, and retries the ad load.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case Intent.ACTION_POWER_CONNECTED:
                        batteryText.setText(R.string.lock_screen_charging);
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        batteryText.setText(R.string.lock_screen_battery);
                        break;
                    case Intent.ACTION_BATTERY_CHANGED:
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                        // For example, level 45 and scale 100 give 45.0, which is shown as "45%"
                        // and set as progress 0.45.
                        float percent = (level * 100f) / scale;
                        batteryBall.setProgressText(String.format(Locale.CHINA, "%.0f%%", percent));
                        batteryBall.setProgress(percent / 100f);
                        // Below 20 percent the ball uses warm colours and the cooling ring; from
                        // 20 up it uses blue colours and the battery ring.
                        if (percent < 20) {
                            batteryBall.setWaveColors(
                                    Color.parseColor("#FFAA00"),
                                    Color.parseColor("#FB4A06"),
                                    Color.parseColor("#FF4600"),
                                    Color.parseColor("#33FF4600")
                            );
                            batteryBall.setRingRes(R.drawable.lock_screen_ring_cooling);
                        } else {
                            batteryBall.setWaveColors(
                                    Color.parseColor("#44F0F0"),
                                    Color.parseColor("#1288D7"),
                                    Color.parseColor("#12F8F8"),
                                    Color.parseColor("#3312F8F8")
                            );
                            batteryBall.setRingRes(R.drawable.lock_screen_ring_battery);
                        }
                        break;
                    case Intent.ACTION_TIME_TICK:
                        updateTime();
                        break;
                    case "lock_page_showing":
                        // This has an effect only while adLoadPending is still true, because
                        // loadAd returns at once after its first run.
                        loadAd();
                        break;
                }
            }
        }
    };

    @Override
    public boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // These are base-class fields, reset here before this page sets up its own window.
        initialized = false;
        context = this;
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams attributes = window.getAttributes();
            // These flags let the window appear above the lock screen and dismiss the keyguard
            // while the page is shown.
            attributes.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            attributes.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

            // From O_MR1 on, setShowWhenLocked is called by reflection, looked up by the runtime
            // class name so that subclasses are covered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                ReflectUtils.invokeMethod(getClass().getName(),
                        "setShowWhenLocked", this,
                        new Class[]{boolean.class}, true);
            }
            // A failure to hide the status and navigation bars is only printed, so setup
            // continues.
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 透明状态栏
        Window decorWindow = getWindow();
        if (decorWindow != null) {
            decorWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            decorWindow.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_lockscreen);
        TriggerManager manager = TriggerManager.getInstance();
        lockKey = manager == null ? null : manager.getTrigger("lock_screen_key");
        // Without the trigger the page closes before any views are bound or the receiver is
        // registered, and the rest of setup is skipped.
        if (lockKey == null) {
            finish();
            return;
        }
        createTime = System.currentTimeMillis();
        gestureDetector = new GestureDetector(this, new SwipeCloseListener());
        timeText = findViewById(R.id.tv_time);
        dateText = findViewById(R.id.tv_date);
        batteryText = findViewById(R.id.tv_battery);
        appLogo = findViewById(R.id.iv_app_logo);
        appNameText = findViewById(R.id.tv_app_name);
        adContainer = findViewById(R.id.ad_container);
        batteryBall = findViewById(R.id.progress_battery);
        coolingBall = findViewById(R.id.progress_cooling);
        boostBall = findViewById(R.id.progress_boost);
        // This fills the clock right away; after that it is refreshed only by ACTION_TIME_TICK,
        // which arrives once a minute.
        updateTime();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction("lock_page_showing");
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // straight away and the battery ball starts filled.
        registerReceiver(batteryReceiver, intentFilter);

        // Used memory is total minus free; for example, 4,000,000 kB total and 1,000,000 kB free
        // give 0.75, shown as "75%". A total of zero gives 0 instead of dividing.
        long used = (AppUtils2.getTotalMemKb() - AppUtils2.getFreeMemKb());//内存占用
        long total = AppUtils2.getTotalMemKb();
        float percent = total == 0 ? 0 : (used * 1.0f / total);
        boostBall.setProgress(percent);
        boostBall.setProgressText(String.format(Locale.CHINA, "%.0f%%", percent * 100));

        if (BatteryUtils.isCharging()) {
            batteryText.setText(R.string.lock_screen_charging);
        } else {
            batteryText.setText(R.string.lock_screen_battery);
        }
        // Dividing by 10 treats the reading as tenths of a degree, so 312 becomes 31.2 and is
        // shown as "31.2°".
        float temperature = BatteryUtils.getTemperature() / 10f;
        coolingBall.setProgressText(String.format(Locale.CHINA, "%.1f°", temperature));
        // At 35° or more the progress is a random value between 0.1 and 0.7. Below 35° the second
        // setProgress wins, so the progress ends up as temperature/100, for example 31.2 becoming
        // 0.312.
        if (temperature >= 35) {
            coolingBall.setProgress((float) (Math.random() * 0.6 + 0.1));
            coolingBall.setWaveColors(
                    Color.parseColor("#FFAA00"),
                    Color.parseColor("#FB4A06"),
                    Color.parseColor("#FF4600"),
                    Color.parseColor("#33FF4600")
            );
            coolingBall.setRingRes(R.drawable.lock_screen_ring_cooling);
        } else {
            coolingBall.setProgress((float) (Math.random() * 0.4 + 0.1));
            coolingBall.setProgress(temperature / 100f);
            coolingBall.setWaveColors(
                    Color.parseColor("#44F0C2"),
                    Color.parseColor("#12CBD7"),
                    Color.parseColor("#08D2B0"),
                    Color.parseColor("#3308D2B0")
            );
            coolingBall.setRingRes(R.drawable.lock_screen_ring_battery);
        }
        coolingBall.setOnClickListener(new CoolingClickListener(this));
        batteryBall.setOnClickListener(new ChargeProtectionClickListener(this));
        boostBall.setOnClickListener(new BoostClickListener(this));

        // refreshState runs last because it reads appLogo and appNameText, which must already be
        // bound.
        refreshState();

        Analytics.getInstance().onEvent("lockscreen_ad", "page_show");
    }

    /**
     * Called from initContent and again from onNewIntent, so a page that is brought back to the
     * front re-checks the ad and the logo and name settings.
     */
    public final void refreshState() {
        loadAd();
        TriggerManager manager = TriggerManager.getInstance();
        // If there is no TriggerManager instance, both the logo and the app name stay hidden.
        if (manager != null && manager.showAppLogo) {
            appLogo.setVisibility(View.VISIBLE);
        } else {
            appLogo.setVisibility(View.GONE);
        }
        manager = TriggerManager.getInstance();
        if (manager != null && manager.showAppName) {
            appNameText.setVisibility(View.VISIBLE);
        } else {
            appNameText.setVisibility(View.GONE);
        }
        AppHelper.uploadPendingItems();
    }

    public final void updateTime() {
        Date date = new Date();
        timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array; for example, Wednesday is 4, which selects "三".
        String week = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        String fullDate = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);

        dateText.setText(getString(R.string.lock_screen_time_and_date, fullDate, week));
    }

    public final void loadAd() {
        if (!adLoadPending) {
            return;
        }
        adLoadPending = false;
        if (adLoader == null) {
            // The banner taken from the trigger is handed to the loader as outAd.
            AdData ad = lockKey.takeBanner();
            AdLoadListener loadListener = new AdLoadListener() {
                @Override
                public void onError(int adSource, @NonNull String errorMsg) {
                    Logger2.log("lock_ad", "load ad failed: " + errorMsg);
                }

                @Override
                public void onSuccess(@NonNull AdData data) {
                    Logger2.log("lock_ad", "load ad suc");
                }
            };
            if (TextUtils.isEmpty("lock_screen_banner")) {
                throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
            }
            // The loader is fully configured before it is assigned to adLoader, so onResume only
            // calls loadAd on a complete loader.
            AdBridgeLoader loader = new AdBridgeLoader(null);
            loader.loadListener = loadListener;
            loader.preloadListener = null;
            loader.activity = this;
            loader.context = this;
            loader.adPosition = "lock_screen_banner";
            loader.adContainer = adContainer;
            loader.preloadMode = false;
            loader.autoRefresh = true;
            loader.loadEnabled = true;
            loader.disablePopProbability = false;
            loader.preloadSecondEnabled = true;
            loader.showListener = null;
            loader.adIndex = -1.0F;
            loader.statPrefix = null;
            loader.statClickKeyNormal = "lockscreen_ad";
            loader.statClickKeyFullScreen = "lockscreen_ad";
            loader.extraInfo = null;
            loader.usePositionMapping = true;
            loader.outAd = ad;
            loader.adListener = null;
            loader.backgroundColor = 0;
            loader.hasRetried = false;
            loader.premium = false;
            loader.ready = false;
            loader.sdkNames = null;
            adLoader = loader;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The intent's "action" extra is added to the shared static list on every resume,
        // including null when the extra is absent.
        recentActions.add(getIntent().getStringExtra("action"));
        // Reloads the ad on each resume once the loader exists; if initContent finished early,
        // adLoader is still null and nothing loads.
        if (adLoader != null) {
            Logger2.log("lock_ad", "load ad");
            adLoader.loadAd();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log("lock_screen_dev", "onNewIntent");
        refreshState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is passed to the gesture detector, and returning true consumes it, so
        // touches on this page never fall through.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽back键，禁止退出
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 未取到锁屏触发器时未注册广播
        if (lockKey != null) {
            unregisterReceiver(batteryReceiver);
        }
        Analytics.getInstance().onEvent("lockscreen", "page_destroy");
        // If the page closed within one second, only the quick-close event is logged and the
        // trigger's ad is kept; otherwise the trigger's ad is destroyed.
        if (System.currentTimeMillis() - createTime < 1000) {
            Analytics.getInstance().onEvent("lockscreen", "page_close_1s");
        } else {
            if (lockKey != null) {
                lockKey.onDestroyAd();
            }
        }
        if (adLoader != null) {
            adLoader.onDestroy();
        }

        Analytics.getInstance().onEvent("lockscreen_ad", "close");

        TriggerManager manager = TriggerManager.getInstance();

        // The home_key trigger is resumed only when TriggerManager reports itself ready and
        // actually holds that trigger.
        if (manager != null && manager.ready) {
            BaseGeneralAd homeKeyAd = manager.triggers.get("home_key");
            if (homeKeyAd != null) {
                homeKeyAd.resumeTrigger();
            }
        }
    }

    /**
     * @describe 手势监听回调，上下滑动关闭同屏器页面
     */
    public class SwipeCloseListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the absolute value is checked, so an upward or a downward fling above 60 closes
            // the page.
            if (Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                Analytics.getInstance().onEvent("lockscreen_ad", "close");
                LockerLauncher.handleAction(LockAction.CLOSE_PAGE);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is measured between successive scroll events, so a single movement of more
            // than 60 in either direction closes the page.
            if (Math.abs(distanceY) > FLING_MIN_VELOCITY) {
                Analytics.getInstance().onEvent("lockscreen_ad", "close");
                LockerLauncher.handleAction(LockAction.CLOSE_PAGE);
            }
            return true;
        }
    }
}
