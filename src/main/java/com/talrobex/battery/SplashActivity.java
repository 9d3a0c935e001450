/*
 * Runs the launch screen: it picks runtime permissions by channel, starts SDKs and services, shows
 * a splash ad, and then opens the home screen, on first launch with the memory boost screen on
 * top. Ads go through bindAd, whose listener either swaps a failed fresh ad for the cached one or
 * sets needJump. The jump itself runs through tryJump and jumpNow, but only while the activity is
 * resumed, and it is held back while the wallpaper picker may be in front. onResume, onPause and
 * onStop keep the isResumed and isSettingWallpaper flags that gate this, and onResume rebinds any
 * pending ad and performs a deferred jump.
 */
package com.talrobex.battery;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.application.BatteryApplication;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.view.SplashProcessView;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.battery.service.UmengInitHelperService;
import com.talrobex.function.splash.BaseSplashActivity;
import com.talrobex.newbattery.service.OptCoreService;
import com.talrobex.watchdog.wallpaper.CWallpaperService;
import com.power.leidiandianchiyouhua.R;

import java.util.List;

import unnamed.AdConfigManager;
import unnamed.AdCacheManager;
import unnamed.AdData;
import unnamed.AdListener;
import unnamed.AppBootstrap;
import unnamed.AppLogInitializer;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.ApkDownloader;
import unnamed.BatteryServiceHelper;
import unnamed.ChannelConfig;
import unnamed.ChannelSetter;
import unnamed.ChannelHelper;
import unnamed.GeneralAdUtilsKt;
import unnamed.Logger2;
import unnamed.PowerUsageManager;
import unnamed.PrefsUtil;
import unnamed.PrivacyGroupItem;
import unnamed.SdkInitializer;
import unnamed.ShowAdTask;
import unnamed.SplashAd2;
import unnamed.SplashAgreeCallback;
import unnamed.SplashInitTask;
import unnamed.SplashPrivacyHelper;
import unnamed.SplashRefuseCallback;
import unnamed.StartupTask;
import unnamed.ThreadPool;
import unnamed.ThreadUtils;
import unnamed.WallpaperConfig;

public class SplashActivity extends BaseSplashActivity {


    public static final int INITIAL_FLAG = 0;

    /**
     * Set when an ad fails, closes or is skipped, or when tryJump has to wait for the wallpaper
     * picker; onResume reads it and calls jumpNow.
     */
    public boolean needJump = false;
    /**
     * True between onResume and onPause; ad callbacks jump at once only while it is true,
     * otherwise they leave needJump for onResume.
     */
    public boolean isResumed = false;
    /**
     * While true, tryJump defers instead of jumping; setWallpaperIfNeeded and onStop set it, and
     * every onResume clears it.
     */
    public boolean isSettingWallpaper = false;
    /**
     * Set in initSdks when a valid "splash" cache exists and preloadAds() returned true; onDestroy
     * then skips its own preload.
     */
    public boolean adPreloadEnabled = false;
    /**
     * onDestroy preloads ads only when this is true.
     */
    public boolean hasResumed = false; // 页面是否曾经恢复过

    // 流程进度View
    public SplashProcessView processView;
    // 底部背景
    public ImageView splashBg;

    // 当前广告类型 正常数据 或者 缓存数据
    public AdData newAd;
    /**
     * Fallback ad used when the fresh ad fails; it is cleared once shown so onResume does not bind
     * it again.
     */
    public AdData cachedAd;
    /**
     * Reports show and click stats for fresh ads only and is destroyed in onDestroy; every use
     * checks it for null.
     */
    public AdBridgeLoader adLoader;
    // 广告父布局
    public ViewGroup adContainer;

    @Override
    public boolean isAdAllowed() {
        return true;
    }

    @Override
    public boolean isSplashDisabled() {
        return false;
    }


    // 获取需要授权的权限列表
    @Override
    public String[] getRequiredPermissions() {
        // On Android Q and later, READ_PHONE_STATE is left out of the request; channels that need
        // no permissions get an empty array on any API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (AppUtils2.channelInfo.needsPermissions()) {
                return new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };
            }
        } else if (AppUtils2.channelInfo.needsPermissions()) {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
            };
        }
        // An empty array, never null, means nothing to request.
        return new String[0];
    }

    // 判断是否启动过了首页
    @Override
    public boolean handleMainActivityVisible() {
        // A launch that carries a stat action always goes through the splash flow instead of
        // returning to an existing home screen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_stat_action"))) {
            return false;
        }
        if (finishRequested) {
            return false;
        }
        // Only a paused home screen counts as one to return to.
        if (!MainActivity.sPaused) {
            return false;
        }
        // 检查首页是否位于某个运行中任务栈的栈底
        ComponentName comp = new Intent(this, MainActivity.class).resolveActivity(getPackageManager());
        boolean isMainStack = false;
        try {
            if (comp != null) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // At most 10 running tasks are examined; any exception from this lookup is printed
                // and treated as "not found".
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo i : tasks) {
                    if (i.baseActivity.equals(comp)) {
                        isMainStack = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing reveals the existing home task underneath; returning true tells the caller the
        // splash flow was ended here.
        if (isMainStack) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void showSplashAd(ViewGroup parent) {
        Logger2.log("splash_page", "showSplashAd");
        // 显示广告
        ShowAdTask runnable2 = new ShowAdTask(this, parent);
        ThreadUtils.mainHandler.postDelayed(runnable2, 1000L);
    }

    @Override
    public void preloadAd() {
        // Only the first and second channels preload the splash ad, also after 1000 ms; every
        // other channel just logs.
        if (AppUtils2.channelInfo.isFirstChannel() || AppUtils2.channelInfo.isSecondChannel()) {
            Logger2.log("ad_cache", "preload splash");
            SplashInitTask runnable = SplashInitTask.INSTANCE;
            ThreadUtils.mainHandler.postDelayed(runnable, 1000L);
        } else {
            Logger2.log("ad_cache", "not is ch000");
        }
    }


    public final void jumpNow() {
        Logger2.log("splash_page", " 需要跳转 ");
        // Ad failure, close, skip and onResume can all reach this method, so the jumpDone guard
        // keeps the home screen from starting twice.
        if (jumpDone) {
            return;
        }
        // When a finish is already requested, the splash closes without opening the home screen.
        if (finishRequested) {
            finish();
            return;
        }
        try {
            jumpToMain();
        } catch (Throwable th) {
            Logger2.error("splash_page", th);
        }
        finish();
    }


    /**
     * Binds a listener and shows the ad in adContainer; only SplashAd2 instances are handled, and
     * null or other types are ignored. isNew tells whether the ad is newAd or cachedAd, which
     * decides which field is cleared and whether stats are sent.
     */
    public final void bindAd(AdData adBridge, final boolean isNew) {
        if (null == adBridge) return;
        if (adBridge instanceof SplashAd2) {
            final SplashAd2 splashAd = (SplashAd2) adBridge;
            splashAd.listener = new AdListener() {
                @Override
                public void onAdShown(@NonNull AdData ad) {
                    // Cancels the timeout posted after show once the ad is really displayed.
                    ThreadUtils.mainHandler.removeCallbacks(timeoutTask);
                    if (isNew && null != adLoader) {
                        processView.setVisibility(View.GONE);
                        adLoader.statOnAdShow(ad);
                    }
                    if (isNew) {
                        processView.stopProgress();
                        newAd = null;
                    } else {
                        cachedAd = null;
                    }
                }

                @Override
                public void onAdClicked(@NonNull AdData ad) {
                    if (isNew && null != adLoader) {
                        adLoader.statOnAdClick(ad);
                    }
                    // A click on the fresh ad is recorded in adClicked only when a cached fallback
                    // also exists.
                    if (isNew && cachedAd != null) {
                        // 记录新广告已被点击
                        adClicked = true;
                    }
                }

                @Override
                public void onAdFailed(@NonNull AdData ad, int code, String message) {
                    // Fallback chain: if the fresh ad fails and a cached ad exists, the cached ad
                    // is bound with isNew false; if that one fails too, isNew is false, so control
                    // falls to the else branch and the jump is requested.
                    if (isNew && cachedAd != null) {
                        // 当前的广告是新广告，并且缓存广告存在的话，使用缓存广告
                        bindAd(cachedAd, false);
                    } else {
                        needJump = true;
                        // When not resumed, the needJump flag is picked up later by onResume.
                        if (isResumed) {
                            tryJump();
                        }
                    }
                }

                // 广告关闭（GDT 报为跳过）后继续跳转
                @Override
                public void onAdClosed(@NonNull AdData ad) {
                    needJump = true;
                    if (isResumed) {
                        tryJump();
                    }
                }

                @Override
                public void onAdSkipped(@NonNull AdData ad) {
                    // A skip is handled exactly like a close.
                    onAdClosed(ad);
                }
            };
            // Clearing the container first keeps a cached ad from stacking on top of the views of
            // a failed fresh ad.
            adContainer.removeAllViews();
            splashAd.show(this, adContainer);
            // The timeout task is posted 1000 ms after show and removed in onAdShown.
            ThreadUtils.mainHandler.postDelayed(timeoutTask, 1000L);
        }
    }

    /**
     * 初始化所有的sdk
     */
    @Override
    public void initSdks() {
        AppBootstrap.init(getApplication(), true);
        AppBootstrap.initProcess();
        PowerUsageManager.getInstance().loadPowerUsage();
        ThreadPool.executor.execute(StartupTask.INSTANCE);
        // && short-circuits, so preloadAds() runs here only when a valid "splash" cache exists.
        if (AdCacheManager.SingletonHolder.instance.hasValidCache("splash") && AdConfigManager.AdConfigManagerHolder.instance.preloadAds()) {
            adPreloadEnabled = true;
        }
    }

    /**
     * 尝试跳转
     */
    @Override
    public void tryJump() {
        // 是否是正在 设置 壁纸
        if (isSettingWallpaper) {
            Logger2.log("splash_page", "jumpActivity mSetWallPapering   不跳转 ");
            // Because needJump stays set, the onResume after returning from the wallpaper picker
            // clears isSettingWallpaper and then jumps.
            needJump = true;
        } else {
            jumpNow();
        }
    }

    /**
     * 渠道初始化
     */
    @Override
    public void initServices() {
        // The app log initializer runs only for the first channel.
        if (AppUtils2.channelInfo.isFirstChannel()) {
            AppLogInitializer.init();
        }

        String channel = ChannelHelper.getChannel();
        SdkInitializer sdkInitializer = new SdkInitializer();
        // The channel string from ChannelHelper decides which config the SDK initializer receives
        // before init runs.
        sdkInitializer.channelConfig = ((ChannelConfig.Resolver) null).resolve(channel);
        sdkInitializer.init();
        // The helper service is started with the application context rather than this activity.
        BatteryServiceHelper.startServiceSafely(new Intent(AppUtils2.appContext, UmengInitHelperService.class));
    }

    @Override
    public void onAdLoadFailed() {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onScreenSizeChanged(int x, int y) {
    }

    /**
     * 处理壁纸的问题
     */
    @Override
    public void setWallpaperIfNeeded() {
        boolean isWallPaper = PrefsUtil.getBoolean("is_already_set_wall_paper_key", false);
        // Reports wallpaper success at most once: an earlier attempt was made, the wallpaper
        // service is now active, and success is not yet recorded; the success flag is then saved.
        if (isWallPaper
                && ApkDownloader.hasWallpaperService(AppUtils2.appContext)
                && !PrefsUtil.getBoolean("is_already_set_wall_paper_success_key", false)) {
            Analytics.getInstance().onEvent("wallpaper", "set_suc");
            PrefsUtil.putBoolean("is_already_set_wall_paper_success_key", true, null);
        }

        // The picker is attempted only once, because the attempt flag is written at the end of
        // this block whether or not anything was launched.
        if (!PrefsUtil.getBoolean("is_already_set_wall_paper_key", false)) {
            ChannelSetter channelSetter = ChannelSetter.Companion.instance;
            if (channelSetter.wallpaperEnabled) {
                // Set before launching the picker so a jump during the launch is deferred.
                isSettingWallpaper = true;
                Logger2.log("splash_page", "跳转系统设置壁纸");
                // 开关打开、渠道配置资源正确，并且壁纸服务未生效，才去拉起系统设置
                if (channelSetter.wallpaperEnabled && !ApkDownloader.hasWallpaperService(this)) {
                    WallpaperConfig wallpaperConfig = channelSetter.wallpaperConfig;
                    // With a null wallpaperConfig both ids are 0, so no picker starts, yet
                    // isSettingWallpaper stays true and the attempt flag is still written.
                    int wallPaper2DResId = wallpaperConfig != null ? R.drawable.wallpaper_common_bg : 0;
                    int wallPaper3DResId = wallpaperConfig != null ? R.drawable.wallpaper_common_front : 0;
                    if (wallPaper2DResId != 0 && wallPaper3DResId != 0) {
                        boolean startSuccess = false;
                        // The live wallpaper preview screen is tried only when the launcher
                        // checker reports support.
                        if (AppUtils2.launcherChecker.isSupported()) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, CWallpaperService.class));
                            intent.setComponent(ComponentName.unflattenFromString("com.android.wallpaper.livepicker/.LiveWallpaperChange"));
                            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);

                            // The preview intent counts only if at least one resolved activity is
                            // present and exported.
                            boolean hasExportedActivity = false;
                            if (resolveInfoList != null) {
                                for (ResolveInfo resolveInfo : resolveInfoList) {
                                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                                    if (!(activityInfo == null || !activityInfo.exported)) {
                                        hasExportedActivity = true;
                                        break;
                                    }
                                }
                            }

                            // Success needs both an exported target and a successful safe start;
                            // otherwise the generic change intent below is used.
                            startSuccess = hasExportedActivity && ApkDownloader.startActivitySafely(this, intent);
                        }

                        // 预览页无法打开时改用系统的动态壁纸设置
                        if (!startSuccess) {
                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, CWallpaperService.class));
                            ApkDownloader.startActivitySafely(this, intent);
                        }
                    }
                }

                // Written even when nothing was launched, so later launches never retry.
                PrefsUtil.putBoolean("is_already_set_wall_paper_key", true, null);
            }
        }
    }


    /**
     * 处理跳转
     */
    @Override
    public void jumpToMain() {
        // 记录上次闪屏跳转的时间
        PrefsUtil.putLong("last_interstitial_splash_epoch", System.currentTimeMillis(), null);

        // First launch (flag false) opens home with the memory boost screen on top and then sets
        // the flag; later launches go straight to home.
        if (PrefsUtil.getBoolean("sp_splash_go_clean", false)) {
            // The splash's own intent is retargeted to MainActivity, so extras such as
            // key_stat_action carry over.
            Intent intentMain = getIntent().setClass(getApplicationContext(), MainActivity.class);
            intentMain.putExtra("SHOULD_ZOOM_OUT", false);
            startActivity(intentMain);
            overridePendingTransition(R.anim.appear_anim, R.anim.dismiss_anim);
        } else {
            // startActivities places the last intent on top, so MemoryBoostActivity appears first
            // with MainActivity beneath it.
            startActivities(new Intent[]{
                    MainActivity.newIntent(),
                    MemoryBoostActivity.createIntent()
            });
            PrefsUtil.putBoolean("sp_splash_go_clean", true, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adLoader) {
            adLoader.onDestroy();
        }
        if (processView != null) {
            processView.stopProgress();
        }

        // The ad preload runs after destroy only if the page was resumed at least once and
        // initSdks had not already preloaded.
        if (hasResumed && !adPreloadEnabled) {
            // 这里要在页面destroy后预加载
            AdConfigManager.AdConfigManagerHolder.instance.preloadAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, ad callbacks only set needJump instead of jumping.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Returning from the wallpaper picker lands here, so clearing the flag lets a pending jump
        // proceed below.
        isSettingWallpaper = false;
        hasResumed = true;
        Logger2.log("splash_page", "mNewAdData is null? " + (null == newAd));
        // 如果填充有新广告，开始绑定新广告
        if (newAd != null) {
            bindAd(newAd, true);
        } else if (null != cachedAd) {
            bindAd(cachedAd, false);
        }
        Logger2.log("splash_page", "onResume, mNeedJump: " + needJump);
        if (needJump) {
            jumpNow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log("splash_page", "onStop");
        // When the splash itself is on top while stopping, leaving it is treated as the wallpaper
        // picker covering it, so the jump is deferred until resume.
        if (GeneralAdUtilsKt.getTopActivity() instanceof SplashActivity) {
            //只有当splash的的时候才会设置
            //检测设置壁纸的开关
            ChannelSetter channelSetter = ChannelSetter.Companion.instance;
            if (channelSetter.wallpaperEnabled) {
                //如果打开了壁纸开关，就默认认为是设置壁纸。
                isSettingWallpaper = true;
                Logger2.log("splash_page", "onStop  mSetWallPapering设置为true");
            }
        }
    }

    @Override
    public int getBottomBgRes() {
        return R.drawable.splash_bottom;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        splashBg = (ImageView) findViewById(R.id.splash_bg);
        // Resource 0 removes the background of the splash_bg view.
        splashBg.setBackgroundResource(0);
        // onSafeCreate and the ad listener dereference processView, so this lookup has to run
        // before them.
        processView = (SplashProcessView) findViewById(R.id.spv_splash);

    }

    @Override
    public void configureSplash(SplashPrivacyHelper.PrivacyConfig config) {
        config.dialogType = 1;

        config.iconRes = R.mipmap.ic_launcher;
        config.welcomeTextRes = R.string.splash_privacy_welcome;
        config.tipTextRes = R.string.splash_privacy_tip;
        config.colorRes = R.color.colorPrimary;
        config.agreeButtonBgRes = R.drawable.shape_splash_privacy_yes;
        // The privacy dialog shows a single group with the storage icon and the phone title and
        // description.
        config.pages = new PrivacyGroupItem[]{

                new PrivacyGroupItem(
                        R.drawable.icon_splash_privacy_storage,
                        R.string.splash_privacy_group_phone_title,
                        R.string.splash_privacy_group_phone_des
                )
        };

        // Both callbacks receive this activity to act on the user's choice.
        config.agreeCallback = new SplashAgreeCallback(this);
        config.refuseCallback = new SplashRefuseCallback(this);
    }


    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // Initializes the thread pool before anything here submits work to it.
        ThreadPool.init();

        // 隐私政策已同意时启动优化服务
        if (BatteryApplication.isPrivacyAccepted()) {
            // Any exception from startService is printed and ignored so the splash continues.
            try {
                startService(new Intent(this, OptCoreService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String action = getIntent().getStringExtra("key_stat_action");
        // A stat action passed by the launcher of this screen is reported as an "app" event.
        if (!TextUtils.isEmpty(action)) {
            Analytics.getInstance().onEvent("app", action);
        }
        Analytics.getInstance().onEvent("splash_ad", "page_show");
        Logger2.log("splash_page", "onSafeCreate");
        if (!AppUtils2.isNetworkAvailable()) {
            Logger2.log("splash_page", "没有网络");
            // Without a network, the progress view runs for 2000 ms with no completion callback.
            processView.startProgress(2000L, null);
        }
    }
}
