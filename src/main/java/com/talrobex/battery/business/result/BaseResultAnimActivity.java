/*
 * Base screen for the animation shown after a cleaning function runs. It reads the function's page
 * type from the launching intent, records use counts and dates in preferences, preloads a
 * page-type-specific behind ad and loads a banner, then schedules its exit. The exit path is
 * checkPermissionGuide, reached by a 4.5 s timeout or by back press. It may detour to
 * FunctionGuideActivity under request 1190, and the guide's result code then opens another
 * function or falls into showAdOrFinish. showAdOrFinish tries the cached process ad, and
 * startCleanResult forwards the same extras to CleanResultActivity and finishes. Subclasses supply
 * the layout, the banner container and their views.
 */
package com.talrobex.battery.business.result;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.CleanProcessAdLoader;
import unnamed.ListConfig;
import unnamed.Logger2;
import unnamed.PopController;
import unnamed.PrefsUtil;
import unnamed.RemoteConfig;
import unnamed.ResultAdShowListener;
import unnamed.ThreadUtils;

public abstract class BaseResultAnimActivity extends BaseFrameActivity implements CleanProcessAdLoader.CleanAdFinishListener {

    /**
     * Extras of the launching intent. They are forwarded unchanged to CleanResultActivity and the
     * guide screen, and checkPermissionGuide may add extra_process_ad_pos before forwarding.
     */
    public Bundle params;
    /**
     * Read from extra_page_type. The value -1 means the extra was missing. It selects the ad
     * position, the preference keys and the guide rules.
     */
    public int pageType;
    public final static int DEFAULT_PAGE_TYPE = 0;
    /**
     * Subclasses add running animators here so onDestroy can cancel them; null entries are
     * skipped.
     */
    public List<Animator> animators = new ArrayList<>();
    public String statEvent;
    /**
     * 清理过程完成页回弹广告
     */
    public String processAdPos;
    public CleanProcessAdLoader processAd;
    public boolean resultShown = false;
    /**
     * 触发场景
     */
    public String animationType;
    public boolean adLoaded = false;

    /**
     * 是否清理引导触发的
     */
    public boolean cleanGuide = false;

    /**
     * Finishing after the start keeps this animation screen out of the back stack. Page type 3
     * also stores its finish time under sp_key_guide_wx_finish.
     */
    public final void startCleanResult() {
        Bundle bundle = this.params;
        Intent intent = new Intent(this, CleanResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        if (pageType == 3) {
            PrefsUtil.putLong("sp_key_guide_wx_finish", System.currentTimeMillis(), null);
        }
        finish();
    }

    /**
     * A missing bundle or a missing page type finishes the activity before any counters are
     * touched.
     */
    public void readParams() {
        this.params = getIntent().getExtras();
        if (params == null) {
            Logger2.log("jdoe", "mParams is null");
            finish();
            return;
        }

        this.pageType = params.getInt("extra_page_type", -1);
        if (pageType == -1) {
            Logger2.log("jdoe", "type is -1");
            finish();
            return;
        }
        animationType = "animation";
        // At this point pageType is not -1, so this read gives the same value as pageType.
        statEvent = AppHelper.getFunctionKey(params.getInt("extra_page_type", DEFAULT_PAGE_TYPE), true);

        // Locks the pop list while this screen is alive; onDestroy releases it.
        if (ListConfig.isCreated()) {
            PopController.Holder.instance.lockShowList = true;
        }

        // Keeps the field's current value, false, when the extra is absent.
        cleanGuide = params.getBoolean("extra_clean_guide", cleanGuide);

        // Per-type use counter. For example, page type 5 with a stored value of 2 writes 3 under
        // sp_key_clean_function_use_time_prefix5.
        int twoPromotionUseTime = PrefsUtil.getInt("sp_key_clean_function_use_time_prefix" + pageType, 0);
        PrefsUtil.putInt("sp_key_clean_function_use_time_prefix" + pageType, twoPromotionUseTime + 1, null);


        // Only types 4, 5 and 6 also record the time of last use.
        if (pageType == 5 || pageType == 6 || pageType == 4) {
            PrefsUtil.putLong("sp_key_clean_function_use_date_prefix" + pageType, System.currentTimeMillis(), null);
        }
    }

    /**
     * The layout is set before readParams and initViews so views exist when subclasses look them
     * up. readParams runs before the analytics calls because those need pageType.
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        setContentView(getLayoutId());
        readParams();
        initViews();
        Analytics.getInstance().onEvent(AppHelper.getFunctionKey(pageType, false), "done");
        Analytics.getInstance().onEvent(AppHelper.getFunctionKey(pageType, true), "animation_page_show");
        String adPosId;
        // Maps each page type to its behind-ad position; any other type gets an empty position.
        switch (pageType) {
            case 1:
                // 垃圾清理
                adPosId = "trash_clean_complete_behind_ad";
                break;
            case 13:
                // 省电优化
                adPosId = "power_saving_complete_behind_ad";
                break;
            case 4:
                // 通知栏清理
                adPosId = "notification_clean_complete_behind_ad";
                break;
            case 5:
                // 手机加速
                adPosId = "phone_boost_complete_behind_ad";
                break;
            case 6:
                // 手机降温
                adPosId = "cooling_complete_behind_ad";
                break;
            case 3:
                // 微信专清
                adPosId = "wx_clean_complete_behind_ad";
                break;
            case 7:
                // 深度清理
                adPosId = "deep_clean_complete_behind_ad";
                break;
            case 14:
                // 应用程序清理
                adPosId = "apk_clean_complete_behind_ad";
                break;
            default:
                adPosId = "";
                break;
        }

        processAdPos = adPosId;
        // The loader reports back through onCleanAdFinished, which leads to startCleanResult.
        // preload only fetches, and showAdOrFinish later takes the cached ad.
        processAd = new CleanProcessAdLoader(this, processAdPos, statEvent, animationType);
        processAd.finishListener = this;
        processAd.requestedHeight = pageType;
        processAd.preload();

        final FrameLayout bannerContainer = getBannerContainer();
        // The banner is registered as a lifecycle observer with auto refresh off, so it loads once
        // for this screen.
        AdBridgeLoader bannerLoader = new AdBridgeLoader(null);
        bannerLoader.activity = this;
        bannerLoader.context = this;
        bannerLoader.adPosition = "complete_animate_page_banner";
        bannerLoader.adContainer = bannerContainer;
        bannerLoader.showListener = new ResultAdShowListener(this);
        bannerLoader.autoRefresh = false;
        getLifecycle().addObserver(bannerLoader);
        bannerLoader.loadAd();

        // After 4.5 s the exit path runs by itself. showAdOrFinish, onBackPressed and onDestroy
        // remove this callback so it cannot fire a second time or after the screen is gone.
        ThreadUtils.mainHandler.postDelayed(timeoutTask, 4500L);

    }

    public void initViews() {
    }


    @Override
    public void onCleanAdFinished() {
        startCleanResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1190) {
            return;
        }

        switch (resultCode) {
            case 10002: {
                if (params.getBoolean("extra_clean_guide")) {
                    startActivity(new Intent(AppUtils2.appContext, CoolingDownActivity.class).putExtra("extra_clean_guide", true));
                } else {
                    startActivity(CoolingDownActivity.createIntent());
                }
                finish();
                break;
            }

            case 10003: {
                if (params.getBoolean("extra_clean_guide")) {
                    startActivity(MemoryBoostActivity.createCleanGuideIntent());
                } else {
                    startActivity(MemoryBoostActivity.createIntent());
                }
                finish();
                break;
            }
            case 10004:
                startActivity(MessageBoxOpenActivity.newIntent());
                finish();
                break;
            default:
                showAdOrFinish();
                break;
        }
    }

    /**
     * 权限引导两次展示之间的最短间隔
     */
    private static final long MAX_SHOW_PERMISSION_DURATION_MS = 8 * 3600 * 1000L; //8h

    /**
     * Does nothing when either the event key or the type is empty.
     */
    public final void trackEvent(String type) {
        if (TextUtils.isEmpty(statEvent) || TextUtils.isEmpty(type)) {
            return;
        }
        Analytics.getInstance().onEvent(statEvent, type);
    }

    /**
     * Each gate that fails ends in showAdOrFinish. The guide needs: the remote switch equal to 1;
     * SDK at least 8.0 (O); no usage-stats permission; fewer than 5 recorded displays; and not the
     * clean-guide run of type 1. After that, first use of type 5 or 6 opens the guide at once.
     * Otherwise types 1, 5 and 6 open it when the last display is older than 8 h, e.g. 9 h ago
     * gives 32,400,000 > 28,800,000. A stored 0 always passes.
     */
    public void checkPermissionGuide() {
        boolean isSwitchOpen = RemoteConfig.instance.getConfig().optInt("app_use_permission_guide_switch", 0) == 1;
        if (!isSwitchOpen) {
            Logger2.log("clean_tag", "云端未开启权限引导");
            showAdOrFinish();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.log("clean_tag", "小于8.0");
            showAdOrFinish();
            return;
        }


        // 判断有没有权限
        boolean hasGranted = AppUtils2.hasUsageStatsPermission(this);
        if (hasGranted) {
            Logger2.log("clean_tag", "已经有权限了");
            showAdOrFinish();
            return;
        }

        //显示次数达到五次了
        int showTime = PrefsUtil.getInt("sp_key_app_use_permission_guide_time", 0);
        if (showTime >= 5) {
            Logger2.log("clean_tag", "超过权限引导最大展示次数了");
            showAdOrFinish();
            return;
        }

        boolean cleanGuide = params.getBoolean("extra_clean_guide", false);
        if (cleanGuide && pageType == 1) {
            Logger2.log("clean_tag", "当前正在引导,不跳转权限引导页");
            showAdOrFinish();
            return;
        }

        // 第一次使用降温或加速时，跳转到权限引导
        int cacheUseTime = AppHelper.getCleanUseTime(6);
        int cpuUseTime = AppHelper.getCleanUseTime(5);
        if ((pageType == 6 && cacheUseTime == 1) || (pageType == 5 && cpuUseTime == 1)) {
            Logger2.log("clean_tag", "跳转到权限引导页");
            FunctionGuideActivity.startForResult(this, 10001, params, 1190);
            return;
        }

        //距上次权限引导超过8个小时才再次提示
        if (pageType == 6 || pageType == 5 || pageType == 1) {
            long hasShowBoostGuideTime = PrefsUtil.getLong("sp_key_app_use_permission_guide_date", 0L);
            if (System.currentTimeMillis() - hasShowBoostGuideTime > MAX_SHOW_PERMISSION_DURATION_MS) {
                Logger2.log("clean_tag", "跳转到权限引导页");
                params.putString("extra_process_ad_pos", processAdPos);
                FunctionGuideActivity.startForResult(this, 10001, params, 1190);
                return;
            }
        }
        showAdOrFinish();
    }

    /**
     * The timeout is removed first so the timer cannot re-enter the exit path once the ad path
     * starts. When takeCachedAd returns false, or processAd is already null, the result screen
     * opens directly.
     */
    public final void showAdOrFinish() {
        if (processAd != null) {
            ThreadUtils.mainHandler.removeCallbacks(timeoutTask);
            if (!processAd.takeCachedAd()) {
                startCleanResult();
            }
        } else {
            startCleanResult();
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks matches the one that was posted.
     */
    public final Runnable timeoutTask = this::checkPermissionGuide;

    /**
     * Back does not call super. Instead it runs the same exit as the timeout, so the ad and result
     * flow still happen.
     */
    @Override
    public void onBackPressed() {
        ThreadUtils.mainHandler.removeCallbacks(timeoutTask);
        checkPermissionGuide();
    }

    /**
     * processAd is nulled after destroy, so a later showAdOrFinish goes straight to the result
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Animator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }

        if (ListConfig.isCreated()) {
            PopController.Holder.instance.lockShowList = false;
        }

        ThreadUtils.mainHandler.removeCallbacks(timeoutTask);

        if (processAd != null) {
            processAd.destroy();
            processAd = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * The returned container receives the banner loaded in initContent.
     */
    public abstract FrameLayout getBannerContainer();
}
