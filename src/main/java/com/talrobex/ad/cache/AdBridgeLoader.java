/*
 * Loads, caches and shows ads for one ad position, and follows the host's lifecycle. loadAd() and
 * preload() each create a new event id, set preloadMode and pass the loader to
 * ThreadUtils.execute. run() then applies its gates: destroyed, canLoad, SDK enabled, black info,
 * match-ad drops, cheating and the premium suffix. It then takes the coroutine path
 * (loadAdWithNewSystem) when shouldUseSplashTime is true, otherwise preloadAdSync or loadAdSync.
 * Results reach onAdLoaded, which posts an AdLoadTask and may start a second (post) ad through
 * loadSecondAd; showAd attaches a listener for each ad kind and shows the ad. A result that
 * arrives after destroy is put back into the cache, and RemoveAdReceiver clears the container when
 * a local broadcast arrives.
 */
package com.talrobex.ad.cache;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import lombok.SneakyThrows;
import unnamed.ActivityAd;
import unnamed.ActivityBoundAd;
import unnamed.AdBridgeListener;
import unnamed.SplashAdBridgeListener;
import unnamed.AdTypeCache;
import unnamed.AdCacheManager;
import unnamed.AdCacheUtils;
import unnamed.AdConfig;
import unnamed.AdConfigCache;
import unnamed.AdConfigManager;
import unnamed.AdData;
import unnamed.DeviceInfoProvider;
import unnamed.AdListener;
import unnamed.AdLoadListener;
import unnamed.AdLoadTask;
import unnamed.AdPosConfig;
import unnamed.AdPosData;
import unnamed.NewAdConfigs;
import unnamed.AdSdkInitializer;
import unnamed.AdSdkManager;
import unnamed.AppUtils2;
import unnamed.BaseActivityAd;
import unnamed.BaseAdView;
import unnamed.BlockedSecondAdTask;
import unnamed.CheatingDetector;
import unnamed.ClearContainerTask;
import unnamed.DirectUseCacheCoroutineKt;
import unnamed.DispatchAdTask;
import unnamed.ExcludeSetFilter;
import unnamed.AdConfigItem;
import unnamed.AdSourceUtils;
import unnamed.FeedShowListener;
import unnamed.InfoFlowAd;
import unnamed.LatchAdLoadCallback;
import unnamed.AdLoader;
import unnamed.LoadSecondAdTask;
import unnamed.Logger;
import unnamed.NewAdSystem;
import unnamed.OnlyLoadAdAsyncCoroutineKt;
import unnamed.PostAdLoadTask;
import unnamed.PreloadCoroutine;
import unnamed.PreloadNoReturnCoroutine;
import unnamed.PremiumConfig;
import unnamed.RetryLoadTask;
import unnamed.SecondAdListener;
import unnamed.ShieldAdManager;
import unnamed.SplashAd2;
import unnamed.ThreadUtils;
import unnamed.AppUtils2;

public class AdBridgeLoader implements LifecycleObserver, Runnable {
    /**
     * Set to the current milliseconds modulo 10000, so it is always in 0..9999; for example
     * 123456789 % 10000 = 6789. Loaders created in the same millisecond share an id, so equals
     * also compares adPosition.
     */
    public final long loaderId;
    /**
     * Set only by onDestroy. run, showAd, getPreloadAd, onLoadFailed and the coroutine callbacks
     * read it so that a late result is not delivered or shown.
     */
    public boolean destroyed = false;
    @ColorRes
    public int backgroundColor;

    public String adPosition;

    public Context context;
    public Activity activity;
    public String[] sdkNames;
    public ViewGroup adContainer;
    public AdLoadListener loadListener;
    public AdCacheManager.AdFilter adListener;
    public String extraInfo;
    public AdListener showListener;
    /**
     * Assigned by showAd before any type check, and destroyed in onDestroy.
     */
    public AdData showingAd;
    /**
     * Destroyed and cleared in onDestroy, together with showingAd.
     */
    public AdData cachedAd;
    public AdLoadListener preloadListener;

    /**
     * Holds the preload result when cache loading is disabled (isAdLoadEnabled is false);
     * getPreloadAd returns it in that mode, and preload() clears it.
     */
    public AdData preloadFirstAd;
    /**
     * Second-slot counterpart of preloadFirstAd; getSecondPreloadAd returns it when neither the
     * new system nor cache loading is active.
     */
    public AdData preloadSecondAd;
    public boolean loadEnabled = true;
    public boolean ready = false;
    /**
     * Gates loading of a second ad in onAdLoaded and cachePreload; even when it is true, only
     * ActivityBoundAd or SplashAd2 results trigger that load.
     */
    public boolean preloadSecondEnabled = true;

    /**
     * 是否自动刷新
     */
    public boolean autoRefresh = true;
    /**
     * 广告是否可加载
     */
    public volatile boolean canLoad = true;
    /**
     * 强制加载
     */
    public volatile boolean forceLoad = false;
    /**
     * When true, rollPopProbability is skipped, and the coroutines receive false as their auto
     * flag because they are passed !disablePopProbability.
     */
    public boolean disablePopProbability = false;

    /**
     * Set to false by loadAd and true by preload. run, loadGromoreAd and loadAdSync read it to
     * choose between caching a result and delivering it through onAdLoaded.
     */
    public boolean preloadMode = false;

    /**
     * Replaced on every loadAd/preload call. It prefixes the log lines, and second-ad requests use
     * it with "_2" appended.
     */
    public String eventId;

    /**
     * reportStat uses this as the stat key for ads that are not full screen, and
     * statClickKeyFullScreen for those where isFullScreenAd is true.
     */
    public String statClickKeyNormal;// 信息流统计key
    public String statClickKeyFullScreen; // 全屏统计key
    /**
     * Prepended with "_" to the stat value in statOnAdShow and statOnAdClick, but not in
     * statCacheRenderFail.
     */
    public String statPrefix; // 统计前缀

    public boolean hasRetried = false;

    public float adIndex = -1;

    /**
     * When true, run() adds or removes the "_premium" suffix on adPosition according to
     * PremiumConfig.
     */
    public boolean premium;

    // 取后置广告位时是否使用广告位映射
    public boolean usePositionMapping = true;

    /**
     * Returns true at most once per setting of pendingReloadFlag, because it clears the flag as it
     * reads it; onResume also clears the flag before it reloads.
     */
    public boolean consumeReloadFlag() {
        if (pendingReloadFlag) {
            pendingReloadFlag = false;
            return true;
        }
        return false;
    }

    public boolean pendingReloadFlag;

    /**
     * When non-null, loadAdWithNewSystem passes this ad straight to onAdLoaded instead of starting
     * a load.
     */
    public AdData outAd;

    /**
     * Builds four random decimal digits as a string, so leading zeros are kept, for example
     * "0427". Only 10000 values exist, so ids can repeat between loads.
     */
    public final String generateEventId() {
        StringBuilder builder = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 4; i++) {
            builder.append(rand.nextInt(10));
        }
        return builder.toString();
    }


    /**
     * Registered in onCreate and unregistered in onDestroy, each only while reporter.isReady() is
     * true.
     */
    public final BroadcastReceiver removeAdReceiver = new RemoveAdReceiver(this);

    private AdBridgeLoader() {
        // loaderId is final, so this is its only assignment.
        loaderId = System.currentTimeMillis() % 10000;
    }

    /**
     * Delegates to the private constructor; the receiver field is always built from this loader by
     * its own initializer.
     */
    public AdBridgeLoader(RemoveAdReceiver receiver) {
        this();
    }

    /**
     * Two loaders are equal when they share loaderId and adPosition, and null positions count as
     * equal. run() can rewrite adPosition for premium, and that changes both equals and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdBridgeLoader that = (AdBridgeLoader) o;
        if (loaderId != that.loaderId) return false;
        return adPosition != null ? adPosition.equals(that.adPosition) : that.adPosition == null;
    }

    @Override
    public int hashCode() {
        // The cast to int loses nothing, because loaderId is below 10000.
        int result = (int) loaderId;
        result = 31 * result + (adPosition != null ? adPosition.hashCode() : 0);
        return result;
    }

    /**
     * 广告位刷新统计
     */
    public static void statAdRefresh(String prefix, AdData adData) {
        // Example: prefix "home", adTypeName "feed", index 2 gives "home_feed_ad_refresh_2",
        // stored under the key "hierarchy". An empty prefix leaves just "feed_ad_refresh_2".
        String key = String.format(Locale.getDefault(), "%s_ad_refresh_%d", adData.adTypeName, adData.index);
        String value = !TextUtils.isEmpty(prefix) ? prefix + "_" + key : key;
        AdSdkInitializer.Holder.instance.reporter.putValue("hierarchy", value);
    }

    /**
     * 广告位下载统计
     */
    public static void statAdDownload(String prefix, AdData adData) {
        // Same shape as statAdRefresh, for example "home_feed_ad_download_2".
        String key = String.format(Locale.getDefault(), "%s_ad_download_%d", adData.adTypeName, adData.index);
        String value = !TextUtils.isEmpty(prefix) ? prefix + "_" + key : key;
        AdSdkInitializer.Holder.instance.reporter.putValue("hierarchy", value);
    }

    /**
     * 广告位是否可用
     */
    public static boolean isAdPosAvailable(String adPos) {
        // Asks whichever config system is active: the new one resolves module3Config and calls
        // canLoad(""), the old one calls AdPosConfig.isAvailable(). A missing config gives false
        // in both cases.
        AdConfigManager manager = AdConfigManager.AdConfigManagerHolder.instance;
        if (manager.shouldUseSplashTime()) {
            AdPosData posData = NewAdConfigs.module3Config.resolve(adPos);
            return posData != null && posData.canLoad("");
        }
        AdPosConfig config = manager.getAdPosition(adPos);
        return config != null && config.isAvailable();
    }

    /**
     * 注册移除广告的广播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Listens for the local action that RemoveAdReceiver handles; it is skipped while the
        // reporter is not ready.
        if (AdSdkInitializer.Holder.instance.reporter.isReady()) {
            LocalBroadcastManager.getInstance(AppUtils2.appContext).registerReceiver(removeAdReceiver, new IntentFilter("ADBRIDGELOADER_ACTION_REMOVE_AD"));
        }
    }

    /**
     * 销毁回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // destroyed is set first, so any posted task or coroutine callback that runs later sees
        // the loader as gone. The next lines drop the references to the activity, context and
        // container.
        destroyed = true;
        context = null;
        activity = null;
        adContainer = null;
        loadListener = null;

        if (showingAd != null) {
            showingAd.destroy();
            showingAd = null;
        }

        if (cachedAd != null) {
            cachedAd.destroy();
            cachedAd = null;
        }

        // Guarded by the same check as registration, so unregistering matches the register call
        // made in onCreate.
        if (AdSdkInitializer.Holder.instance.reporter.isReady()) {
            LocalBroadcastManager.getInstance(AppUtils2.appContext).unregisterReceiver(removeAdReceiver);
        }
    }

    /**
     * 可见时刷新广告
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AdData adData = showingAd;
        // Reloads on every resume while autoRefresh is true; the pending reload flag is cleared,
        // so consumeReloadFlag returns false afterwards.
        if (autoRefresh) {
            logAdEvent("AdBridgeLoader", "auto refresh");
            pendingReloadFlag = false;
            loadAd();
        }
    }

    /**
     * 加载广告
     *
     * @return 广告加载事件id
     */
    public String loadAd() {
        // A new id per call; the work runs later in run() through ThreadUtils.execute, and the id
        // is returned at once so callers can match the log lines.
        eventId = generateEventId();
        Logger.log("ad_log", eventId + ": loadAd");
        preloadMode = false;
        ThreadUtils.execute(this);
        return eventId;
    }

    /**
     * 获取广告后回调
     *
     * @param adData    广告
     * @param errorMsg  错误信息，成功时不需要
     */
    public final void onAdLoaded(AdData adData, String errorMsg) {
        // Delivery is posted as an AdLoadTask. A null adData fails both instanceof checks below,
        // so a failed load never starts a second ad.
        ThreadUtils.post(new AdLoadTask(this, adData, errorMsg));

        if (preloadSecondEnabled && (adData instanceof ActivityBoundAd || adData instanceof SplashAd2)) {
            Logger.log("ad_log", eventId + " -> 广告加载成功，开始加载第二个广告");

            loadSecondAd(adData);
        }
    }

    /**
     * 获取缓存广告成功后回调
     *
     * @param adData 广告
     */
    public void postAdLoad(AdData adData) {
        ThreadUtils.post(new PostAdLoadTask(this, adData));
    }

    /**
     * 在主线程分发广告
     *
     * @param adData 广告
     */
    public final void dispatchAd(AdData adData) {
        ThreadUtils.post(new DispatchAdTask(this, adData));
    }

    /**
     * 请求广告失败回调
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    public final void onLoadFailed(int code, String errorMsg) {
        // canLoad is reset before the destroyed check, so a failure always reopens loading, even
        // after destroy.
        canLoad = true;
        if (destroyed) {
            return;
        }
        if (loadListener != null) {
            loadListener.onError(code, errorMsg);
        }
    }

    /**
     * 缓存广告渲染失败统计
     */
    public void statCacheRenderFail(AdData adData, int code) {
        // For sdkType 100 the source name comes from AdConfigCache.getCachedInt(platform) with a
        // "_gm" suffix; otherwise it comes from sdkType, with "_bidding" added for bidding ads.
        // Example: adTypeName "feed", source "x", code 3, not bidding gives
        // "feed_x_cache_render_fail_3".
        String key = adData.sdkType == 100
                ? String.format(Locale.getDefault(), "%s_%s_cache_render_fail_%d_gm", adData.adTypeName,
                AdSourceUtils.getSourceName(AdConfigCache.getCachedInt(adData.platform)), code)
                : String.format(Locale.getDefault(),
                adData.isBidding ? "%s_%s_cache_render_fail_%d_bidding" : "%s_%s_cache_render_fail_%d", adData.adTypeName,
                AdSourceUtils.getSourceName(adData.sdkType), code);
        reportStat(isFullScreenAd(adData) ? statClickKeyFullScreen : statClickKeyNormal, key);
    }

    /**
     * 广告展示统计上报
     */
    public void statOnAdShow(AdData adData) {
        Logger.log("AdBridgeLoader", "statOnAdShow: sdk = " + adData.sdkType + ", platform = " + adData.platform);
        int sdkType = adData.sdkType;
        // The format is chosen in this order: sdkType 100 gives "_gm", else bidding gives
        // "_bidding", else no suffix. Example: "feed" shown by sdk "x" gives "feed_show_x", then
        // "home_feed_show_x" when statPrefix is "home".
        String key = String.format(Locale.getDefault(), sdkType == 100 ? "%s_show_%s_gm" : adData.isBidding ? "%s_show_%s_bidding" : "%s_show_%s", adData.adTypeName,
                adData.getSdkName());
        if (!TextUtils.isEmpty(statPrefix)) {
            key = statPrefix + "_" + key;
        }
        reportStat(isFullScreenAd(adData) ? statClickKeyFullScreen : statClickKeyNormal, key);
    }

    /**
     * 广告被点击后进行统计上报
     */
    public void statOnAdClick(AdData adData) {
        // The default format is used unless adData is sdkType 100 or bidding, which switch it to
        // the "_gm" or "_bidding" variant.
        String format = "%s_click_%s";
        if (adData != null) {
            if (adData.sdkType == 100) {
                format = "%s_click_%s_gm";
            } else if (adData.isBidding) {
                format = "%s_click_%s_bidding";
            }
        }
        String key = String.format(Locale.getDefault(), format, adData.adTypeName, adData.getSdkName());
        if (!TextUtils.isEmpty(statPrefix)) {
            key = statPrefix + "_" + key;
        }

        // 全屏
        if (isFullScreenAd(adData)) {
            reportStat(statClickKeyFullScreen, key);
        } else {
            // 信息流
            reportStat(statClickKeyNormal, key);
        }
    }

    /**
     * 缓存预加载的广告
     *
     * @param adData 预加载广告
     */
    public final void cachePreload(AdData adData, boolean needSecond) {
        // A null ad is ignored. With cache loading disabled, needSecond true stores the ad in
        // preloadFirstAd and false stores it in preloadSecondAd; otherwise the ad goes into
        // AdCacheManager under its adTypeName with the event id.
        if (adData == null) {
            return;
        }
        Logger.log("ad_log", eventId + " -> cachePreload: " + adData + ", needSecond: " + needSecond);
        Logger.log("ad_log", eventId + " -> splitTryAndShow: " + AdConfigManager.AdConfigManagerHolder.instance.isAdLoadEnabled());
        if (!AdConfigManager.AdConfigManagerHolder.instance.isAdLoadEnabled()) {
            if (needSecond) {
                preloadFirstAd = adData;
            } else {
                preloadSecondAd = adData;
            }
        } else {
            AdCacheManager.SingletonHolder.instance.putCache(eventId, adData, adData.adTypeName, true);
        }
        if (needSecond && preloadSecondEnabled) {
            // 可以预加载第二个广告，并且加载成功的是支持多次加载的广告
            if (adData instanceof ActivityBoundAd || adData instanceof SplashAd2) {
                Logger.log("ad_log", eventId + " -> preloadAdData 第一个广告加载成功: " + adData + "，开始加载第二个广告");
                loadSecondAd(adData);
            }
        }
    }

    /**
     * showType 1 to 4 count as full screen; 0 and any other value do not. getSecondPreloadAd sets
     * 1, 2 or 4 on second ads, so their stats go under statClickKeyFullScreen.
     */
    public final boolean isFullScreenAd(AdData adData) {
        switch (adData.showType) {
            case 0:
                return false;
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * 加载后置广告
     *
     * @param firstAd firstAd
     */
    public void loadSecondAd(final AdData firstAd) {
        // Three paths. With the new system, a reward video first ad starts a fire-and-forget
        // preload of "reward_video_ad_post", and any other type loads its post position
        // asynchronously through SecondAdListener. In the old system, sdkType 100 first ads are
        // skipped and a position with black info posts BlockedSecondAdTask. Otherwise
        // LoadSecondAdTask runs on ThreadUtils.execute.
        if (AdConfigManager.AdConfigManagerHolder.instance.shouldUseSplashTime()) {
            // context is null after onDestroy, so the app context is used in that case.
            Context c = context == null ? AppUtils2.appContext : context;
            if ("reward_video".equals(firstAd.adTypeName)) {
                final String postEventId = eventId + "_2";
                BuildersKt.launch(NewAdSystem.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> new PreloadNoReturnCoroutine("reward_video_ad_post", postEventId, !disablePopProbability, c).run(cont));
            } else {
                String adType2 = NewAdSystem.INSTANCE.getPostAdPos(firstAd.adTypeName, !usePositionMapping);
                HashSet<Integer> blocked2 = new HashSet<>();
                // Excludes sdkType 3 from the second load when the first ad was an interstitial of
                // that sdk type; getSecondPreloadAd builds the same set.
                if (("interstitial".equals(firstAd.adTypeName) || "full_screen_interstitial".equals(firstAd.adTypeName)) && firstAd.sdkType == 3) {
                    blocked2.add(3);
                }
                final String secondEventId = eventId + "_2";
                final SecondAdListener secondListener = new SecondAdListener(this, firstAd);
                BuildersKt.launch(NewAdSystem.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> OnlyLoadAdAsyncCoroutineKt.OnlyLoadAdAsyncCoroutine(adType2, secondEventId, secondListener, true, c, blocked2, cont));
            }
        } else if (firstAd != null && firstAd.sdkType == 100) {
            Logger.log("ad_cache", "gromore 广告不支持加载第二个插屏/开屏/全屏视频");
        } else {
            DeviceInfoProvider delegate = AdSdkInitializer.Holder.instance.reporter;
            if (delegate != null) {
                String blackInfo = delegate.getBlackInfo(adPosition);
                if (!TextUtils.isEmpty(blackInfo)) {
                    logAdEvent("AdBridgeLoader", adPosition, "当前广告位不能加载第二广告-------");
                    ThreadUtils.post(new BlockedSecondAdTask(this, blackInfo));
                    return;
                }
            }
            ThreadUtils.execute(new LoadSecondAdTask(this, firstAd));
        }
    }

    /**
     * 获取预加载的后置广告
     */
    @SneakyThrows
    public @Nullable
    AdData getSecondPreloadAd(AdData firstAd) {
        // Blocks the calling thread through runBlocking in the new system, and the returned ad
        // gets the showType of its first ad. The three branches match the ones in getPreloadAd.
        Logger.log("ad_log", eventId + "_2 -> getPreloadSecondAdData, first is: " + firstAd.adTypeName);
        HashSet<Integer> blocked = new HashSet<>();
        if (("interstitial".equals(firstAd.adTypeName) || "full_screen_interstitial".equals(firstAd.adTypeName)) && firstAd.sdkType == 3) {
            blocked.add(3);
        }
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        AdData secondAd = null;
        if (configManager.shouldUseSplashTime()) {
            String adType2 = NewAdSystem.INSTANCE.getPostAdPos(firstAd.adTypeName, !usePositionMapping);
            String secondEventId = eventId + "_2";
            AdData cacheAd;
            try {
                cacheAd = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> DirectUseCacheCoroutineKt.DirectUseCacheCoroutine(adType2, secondEventId, !disablePopProbability, context, blocked, cont));
            } catch (InterruptedException e) {
                // Interrupted while waiting: no cached ad.
                Thread.currentThread().interrupt();
                cacheAd = null;
            }
            // A cache hit that arrives after destroy is returned to AdTypeCache as "put_back", so
            // the ad is not lost; the method then returns null.
            if (destroyed && cacheAd != null) {
                //销毁之后取到了缓存，把缓存的广告又放回去
                Logger.log("ad_log", secondEventId + " -> 展示时机错过了，放回缓存");
                AdTypeCache.INSTANCE.cacheAd(cacheAd, "put_back", secondEventId);
            } else {
                secondAd = cacheAd;
            }
        } else if (configManager.isAdLoadEnabled()) {
            HashSet<String> typeList = new HashSet<>();
            if ("reward_video".equals(firstAd.adTypeName)) {
                // For a reward video first ad, the candidate types are the item types configured
                // for "reward_video_ad_post"; a missing, unavailable or blocked config gives null.
                AdPosConfig post = configManager.getAdPosition("reward_video_ad_post");
                if (post == null) {
                    Logger.log("ad_log", eventId + "_2 -> 获取激励视频后置，没有配置，返回null");
                    return null;
                }
                if (!post.isAvailable() || post.isBlocked()) {
                    Logger.log("ad_log", eventId + "_2 -> 获取激励视频后置，广告位不可用，返回null");
                    return null;
                }
                //首先获取需要取用的广告sdk类型
                for (AdPosConfig.Item item : post.getItems()) {
                    typeList.add(item.getAdType());
                }
            } else {
                typeList.add(firstAd.adTypeName);
            }
            AdCacheManager cacheManager = AdCacheManager.SingletonHolder.instance;
            // Second ads are looked up under the position with "_2" appended, for example "home"
            // becomes "home_2".
            String secondPos = adPosition + "_2";
            ExcludeSetFilter filter = new ExcludeSetFilter(this, adListener, blocked);
            String secondEventId = eventId + "_2";
            // Used only for the log line below, and it ends with a trailing comma, for example
            // "feed,".
            StringBuilder types = new StringBuilder();
            for (String type : typeList) {
                types.append(type);
                types.append(",");
            }
            Logger.log("ad_log", secondEventId + " -> directUseCacheByType, types: " + types);
            secondAd = cacheManager.findCacheAmongTypes(secondPos, filter, secondEventId, typeList);
            Logger.log("ad_log", eventId + "_2 -> getPreloadSecondAdData 成功: " + secondAd);
        } else {
            secondAd = preloadSecondAd;
        }

        // reward_video sets 4, interstitial or full_screen_interstitial sets 2, splash sets 1; any
        // other first type leaves showType as it was.
        if (null != secondAd) {
            if ("reward_video".equals(firstAd.adTypeName)) {
                secondAd.showType = 4;
            } else if ("interstitial".equals(firstAd.adTypeName) || "full_screen_interstitial".equals(firstAd.adTypeName)) {
                secondAd.showType = 2;
            } else if ("splash".equals(firstAd.adTypeName)) {
                secondAd.showType = 1;
            }
        }
        return secondAd;
    }

    /**
     * 显示广告
     */
    @MainThread
    public void showAd(AdData adData) {
        // After destroy the ad is dropped without a show. A timed-out ad records
        // "show_fail_timeout" under "cache_compare".
        if (destroyed) {
            if (adData.hasTimeout) {
                AdSdkInitializer.Holder.instance.reporter.putValue("cache_compare", "show_fail_timeout");
            }
            return;
        }
        DeviceInfoProvider delegate = AdSdkInitializer.Holder.instance.reporter;
        // A position with black info rejects the ad through showListener and does not show it.
        if (delegate != null && !TextUtils.isEmpty(delegate.getBlackInfo(adPosition))) {
            logAdEvent("AdBridgeLoader", adPosition, "当前广告位不能加载广告-------");
            if (showListener != null) {
                showListener.onAdRejected(adData);
            }
            return;
        }
        showingAd = adData;
        // The first matching instanceof branch handles the ad. Feed and stream ads need both the
        // container and the activity, the activity-based ads need only the activity, and splash
        // needs both. canLoad is cleared only when a show actually starts.
        if (adData instanceof InfoFlowAd) {
            if (adContainer == null) {
                logAdEvent("AdBridgeLoader", "fail show FeedAdData null mAdContainer");
                return;
            }
            InfoFlowAd feedAd = (InfoFlowAd) adData;
            if (activity != null && adContainer != null) {
                logAdEvent("AdBridgeLoader", "show feed ad");
                feedAd.listener = new FeedShowListener(this);
                canLoad = false;
                feedAd.initView(activity);
            }
        } else if (adData instanceof BaseAdView) {
            if (adContainer == null) {
                logAdEvent("AdBridgeLoader", "fail show StreamAdData null mAdContainer");
                return;
            }
            BaseAdView baseAdData = (BaseAdView) adData;
            if (activity != null && adContainer != null) {
                logAdEvent("AdBridgeLoader", "show stream ad");
                baseAdData.listener = new FeedShowListener(this);
                canLoad = false;
                baseAdData.initView(activity);
            }
        } else if (adData instanceof ActivityBoundAd) {
            ActivityBoundAd interstitialAd = (ActivityBoundAd) adData;
            if (activity != null) {
                logAdEvent("AdBridgeLoader", "show interstitial ad");
                interstitialAd.listener = new AdBridgeListener(this);
                canLoad = false;
                interstitialAd.showInActivity(activity);
            }
        } else if (adData instanceof ActivityAd) {
            ActivityAd fullAd = (ActivityAd) adData;
            if (activity != null) {
                logAdEvent("AdBridgeLoader", "show full_screen_video ad");
                fullAd.listener = new AdBridgeListener(this);
                canLoad = false;
                fullAd.showInActivity(activity);
            }
        } else if (adData instanceof BaseActivityAd) {
            BaseActivityAd rewardAd = (BaseActivityAd) adData;
            if (activity != null) {
                logAdEvent("AdBridgeLoader", "show reward_video ad");
                rewardAd.listener = new AdBridgeListener(this);
                canLoad = false;
                rewardAd.showInActivity(activity);
            }
        } else if (adData instanceof SplashAd2) {
            SplashAd2 splashAd = (SplashAd2) adData;
            if (adContainer != null && activity != null) {
                logAdEvent("AdBridgeLoader", "show splash ad");
                splashAd.listener = new SplashAdBridgeListener(this);
                canLoad = false;
                splashAd.show(activity, adContainer);
            }
        }
    }

    @SneakyThrows
    @Nullable
    public AdData getPreloadAd() {
        // Synchronous lookup for a ready ad, with the same gates as run(). shouldDropLoad also
        // posts onLoadFailed when it drops.
        if (destroyed) {
            return null;
        }
        if (!AdSdkInitializer.Holder.instance.isEnabled()) {
            return null;
        }
        if (shouldDropLoad()) {
            return null;
        }
        //作弊拦截 如果被作弊策略拦截了 广告位不让填充广告
        if (CheatingDetector.InstanceHolder.INSTANCE.checkCheating(adPosition)) {
            Logger.log("ad_log", eventId + ": getPreloadAd 被反作弊配置屏蔽了");
            return null;
        }
        AdData adData = null;
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        if (configManager.shouldUseSplashTime()) {
            String adPos = adPosition;
            // Local copies are captured so that the coroutine lambda reads fixed values.
            String eventId = this.eventId;
            Context c = context;
            AdData cacheAd;
            try {
                cacheAd = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> DirectUseCacheCoroutineKt.DirectUseCacheCoroutine(adPos, eventId, !disablePopProbability, c, Collections.<Integer>emptySet(), cont));
            } catch (InterruptedException e) {
                // Interrupted while waiting: no cached ad.
                Thread.currentThread().interrupt();
                cacheAd = null;
            }
            if (destroyed && cacheAd != null) {
                //销毁之后取到了缓存，把缓存的广告又放回去
                Logger.log("ad_log", eventId + " -> 展示时机错过了，放回缓存");
                AdTypeCache.INSTANCE.cacheAd(cacheAd, "put_back", eventId);
            } else {
                adData = cacheAd;
            }
        } else if (configManager.isAdLoadEnabled()) {
            // Old cache path, with an empty exclusion set, so no sdk type is excluded.
            adData = AdCacheManager.SingletonHolder.instance.getDirectCache(adPosition, new ExcludeSetFilter(this, adListener, new HashSet<Integer>()), eventId);
        } else {
            adData = preloadFirstAd;
        }
        return adData;
    }

    /**
     * Acts only when enableMatchAd is set. Lock positions drop when the extra config exists and
     * enableLockAd is true. Outer positions drop when the extra config is missing or enableOuterAd
     * is true. All other positions drop when the config exists and enableInnerAd is true. Each
     * drop posts onLoadFailed(-1, "") and returns true.
     */
    public final boolean shouldDropLoad() {
        AdSdkInitializer initializer = AdSdkInitializer.Holder.instance;
        AdConfig config = initializer.config;
        if (config != null && config.enableMatchAd) {
            if (initializer.reporter.isLockAdPos(adPosition)) {
                AdConfigItem extraConfigItem = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                if (extraConfigItem != null && extraConfigItem.enableLockAd) {
                    logAdEvent("AdBridgeLoader", "drop load lock ad cause enable match ad but fail");
                    ThreadUtils.post(new Runnable() {
                        @Override public void run() {
                            onLoadFailed(-1, "");
                        }
                    });
                    return true;
                }
            } else if (initializer.reporter.isOuterAdPos(adPosition)) {
                AdConfigItem extraConfigItem = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                if (extraConfigItem == null || extraConfigItem.enableOuterAd) {
                    logAdEvent("AdBridgeLoader", "drop load outer ad cause enable match ad but fail");
                    ThreadUtils.post(new Runnable() {
                        @Override public void run() {
                            onLoadFailed(-1, "");
                        }
                    });
                    return true;
                }
            } else {
                AdConfigItem extraConfigItem = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                if (extraConfigItem != null && extraConfigItem.enableInnerAd) {
                    logAdEvent("AdBridgeLoader", "drop load inner ad cause enable match ad but fail");
                    ThreadUtils.post(new Runnable() {
                        @Override public void run() {
                            onLoadFailed(-1, "");
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void run() {
        // Locks on the loader, so runs of one loader never overlap, including the blocking loads
        // they call.
        synchronized (this) {
            AdSdkInitializer initializer = AdSdkInitializer.Holder.instance;
            Logger.log("ad_log", "run: " + destroyed + ", " + canLoad + ", " + initializer.isEnabled());
            if (destroyed) {
                return;
            }
            if (!canLoad) {
                return;
            }
            if (!initializer.isEnabled()) {
                // While the SDK is not enabled, the load is handed to a posted RetryLoadTask
                // instead of failing.
                ThreadUtils.post(new RetryLoadTask(this));
                return;
            }
            DeviceInfoProvider delegate = initializer.reporter;
            if (delegate != null) {
                final String blackInfo = delegate.getBlackInfo(adPosition);
                if (!TextUtils.isEmpty(blackInfo)) {
                    logAdEvent("AdBridgeLoader", adPosition, "当前广告位不能加载广告-------");
                    ThreadUtils.post(new Runnable() {
                        @Override public void run() {
                            onLoadFailed(-1, blackInfo);
                        }
                    });
                    return;
                }
            }
            if (shouldDropLoad()) {
                return;
            }
            //作弊拦截 如果被作弊策略拦截了 广告位不让填充广告
            if (CheatingDetector.InstanceHolder.INSTANCE.checkCheating(adPosition)) {
                Logger.log("ad_log", eventId + ": run 被反作弊配置屏蔽了");
                return;
            }
            // Example: "home" with premiumType 1 becomes "home_premium". Any other premiumType
            // turns "home_premium" back into "home" by cutting the 8-character suffix.
            if (premium) {
                if (PremiumConfig.Holder.instance.premiumType == 1) {
                    if (!adPosition.endsWith("_premium")) {
                        adPosition = adPosition + "_premium";
                    }
                } else {
                    if (adPosition.endsWith("_premium")) {
                        adPosition = adPosition.substring(0, adPosition.length() - "_premium".length());
                    }
                }
                logAdEvent("AdBridgeLoader", adPosition, "当前广告位-------");
            }
            if (AdConfigManager.AdConfigManagerHolder.instance.shouldUseSplashTime()) {
                loadAdWithNewSystem();
            } else {
                if (preloadMode) {
                    preloadAdSync();
                } else {
                    loadAdSync();
                }
            }
        }
    }

    public final void loadAdWithNewSystem() {
        Logger.log("ad_log", eventId + " -> loadAdWithNewSystem， preload: " + preloadMode + ",outdata: " + outAd);
        // In preload mode, runBlocking waits for PreloadCoroutine's list of ad types. Each type
        // with a non-empty post position gets a fire-and-forget preload. Any exception is caught
        // and ends the loop without a callback.
        if (preloadMode) {
            try {
                Context c = context;
                String adPos = adPosition;
                boolean auto = !disablePopProbability;
                String eventId = this.eventId;
                List<String> adTypeList = (List<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> new PreloadCoroutine(adPos, eventId, auto, c).run(cont));
                Logger.log("ad_log", this.eventId + ": 预加载广告类型有: ");
                for (String it : adTypeList) {
                    Logger.log("ad_log", this.eventId + ": " + it);
                    String adType2 = NewAdSystem.INSTANCE.getPostAdPos(it, !usePositionMapping);
                    if (!TextUtils.isEmpty(adType2)) {
                        final String postEventId = this.eventId + "_2";
                        BuildersKt.launch(NewAdSystem.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, cont) -> new PreloadNoReturnCoroutine(adType2, postEventId, !disablePopProbability, c).run(cont));
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // outAd short-circuits loading; otherwise OnlyLoadAdAsyncCoroutine runs on the IO
            // dispatcher and answers through the listener below.
            AdData ad = outAd;
            if (null != ad) {
                onAdLoaded(ad, "");
            } else {
                Logger.log("ad_log", eventId + " -> onlyLoadAdAsync");
                Context c = context;
                String adPos = adPosition;
                boolean auto = !disablePopProbability;
                String eventId = this.eventId;
                HashSet<Integer> blocked = new HashSet<>();
                // An error delivers a null ad with the message. A success after destroy is put
                // back into AdTypeCache instead of being delivered.
                AdLoadListener listener = new AdLoadListener() {
                    @Override public void onError(int i, @NonNull String s) {
                        onAdLoaded(null, s);
                    }

                    @Override public void onSuccess(@NonNull AdData adData) {
                        if (destroyed) {
                            Logger.log("ad_log", AdBridgeLoader.this.eventId + " -> 展示时机错过了，放回缓存");
                            AdTypeCache.INSTANCE.cacheAd(adData, "put_back", AdBridgeLoader.this.eventId);
                        } else {
                            onAdLoaded(adData, "");
                        }
                    }
                };
                BuildersKt.launch(NewAdSystem.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> OnlyLoadAdAsyncCoroutineKt.OnlyLoadAdAsyncCoroutine(adPos, eventId, listener, auto, c, blocked, cont));
            }
        }
    }

    /***
     * 打印广告日志
     *
     * @param tag  日志tag
     * @param args 日志内容
     */
    public final void logAdEvent(String tag, Object... args) {
        // eventId and adPosition are joined with no separator. Example: "0427", "home", args ("a",
        // "b") gives "0427home: a, b".
        Logger.log(tag, String.format("%s: %s", eventId + (adPosition), TextUtils.join(", ", args)));
    }

    /***
     * 上报
     *
     * @param key   统计key
     * @param value 统计值
     */
    public final void reportStat(String key, String value) {
        // An empty key or value skips the report, so a stat key that is not set disables that
        // stat.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AdSdkInitializer.Holder.instance.reporter.putValue(key, value);
        }
    }

    /**
     * 预加载一个广告
     */
    public final void preloadAdSync() {
        // Unlike loadAdSync, every early exit here returns without any callback.
        final AdPosConfig config = AdConfigManager.AdConfigManagerHolder.instance.getAdPosition(adPosition);
        if (config == null) {
            return;
        }
        if (!config.isAvailable() || config.isBlocked()) {
            return;
        }
        if (isShieldRemoveAd(config)) {
            if (adContainer != null && adContainer.getChildCount() > 0) {
                // A shielded position posts ClearContainerTask to remove views already shown, but
                // only when the container has children.
                ThreadUtils.post(new ClearContainerTask(this));
            }
            logAdEvent("AdBridgeLoader", adPosition, "shieldRemoveAd", adPosition);
            return;
        }
        if (!disablePopProbability) {
            if (!config.rollPopProbability()) {
                logAdEvent("AdBridgeLoader", adPosition, "pop probability fail");
                return;
            }
        } else {
            logAdEvent("AdBridgeLoader", adPosition, "disable pop probability");
        }
        AdData adData = null;

        // 使用GroMore时走GroMore加载流程
        if (AdConfigCache.isBiddingActive()) {
            loadGromoreAd(config, adPosition);
        } else {
            // Loads synchronously, then caches the result with needSecond true, which may also
            // start a second ad.
            adData = AdCacheManager.SingletonHolder.instance.getAdSync(eventId, adListener, config, context, forceLoad, extraInfo, adPosition);
            Logger.log("ad_log", eventId + " -> setPreload3");
            cachePreload(adData, true);
        }
    }

    @WorkerThread
    public final void loadGromoreAd(AdPosConfig config, String adPosition) {
        // Uses only the first configured item. A missing item, or sdk 100 being CPM-filtered, ends
        // the method, and it reports a null ad only outside preload mode.
        AdPosConfig.Item cfg = config.getFirstItem();
        AdData mAdData = null;
        if (null == cfg) {
            if (!preloadMode) {
                onAdLoaded(null, "");
            }
            return;
        }
        List<Integer> blockedSdkTypeList = AdConfigManager.AdConfigManagerHolder.instance.getCpmFilteredSdks();
        if (!blockedSdkTypeList.isEmpty() && blockedSdkTypeList.contains(100)) {
            Logger.log("ad_logcpm", "屏蔽gm");
            if (!preloadMode) {
                onAdLoaded(null, "");
            }
            return;
        }
        String eventId = this.eventId;
        String adType = cfg.getAdType();
        // Prefers the activity as the load context and falls back to context.
        Context adContext = activity == null ? context : activity;
        String extra = extraInfo;
        if (!TextUtils.isEmpty(adType)) {
            ShieldAdManager.instance.getShieldCheatAd();
            Logger.log("ad_cache", eventId + "-----------!!!getAdSync GM shield ad :" + null);
            // Tries the cache first; on a hit, AdCacheUtils.cacheAd is called for the same type to
            // refill it.
            mAdData = AdCacheManager.SingletonHolder.instance.consumeCache(eventId, null, adType, false, adPosition);
            if (mAdData != null) {
                Logger.log("ad_cache", eventId + ": gromore 有缓存，使用缓存:" + adType);
                AdCacheUtils.cacheAd(eventId, adType, adContext, false);
            } else {
                Logger.log("ad_cache", eventId + ": gremore GMAdProvider 获取广告： " + adType);
                switch (adType) {
                    case "splash": {
                        String adId = AdConfigCache.getCachedString("splash");
                        if (adId != null && !adId.isEmpty()) {
                            AdLoader param = new AdLoader(adContext, 100, "splash", adPosition, "", adId, false);
                            param.setAdCode(eventId);
                            param.extra = extra;
                            AdData[] result = {null};
                            // Each direct load blocks this worker on a latch until
                            // LatchAdLoadCallback counts it down. If the wait is interrupted, the
                            // interrupt flag is restored and result[0] may still be null.
                            CountDownLatch latch = new CountDownLatch(1);
                            new AdSdkManager().loadSplashAd(param, new LatchAdLoadCallback(result, latch));
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            mAdData = result[0];
                        } else {
                            mAdData = null;
                        }
                        break;
                    }
                    case "full_screen_interstitial":
                    case "interstitial":
                        mAdData = AdCacheUtils.loadAdSync(eventId, adContext, adType, extra, adPosition);
                        break;
                    case "full_screen_video_ad":
                        // full_screen_video_ad is loaded as full_screen_interstitial, and adType
                        // is updated so the refill below targets that type.
                        mAdData = AdCacheUtils.loadAdSync(eventId, adContext, "full_screen_interstitial", extra, adPosition);
                        adType = "full_screen_interstitial";
                        break;
                    case "feed": {
                        String adId = AdConfigCache.getCachedString("feed");
                        if (adId != null && !adId.isEmpty()) {
                            AdLoader param = new AdLoader(adContext, 100, "feed", adPosition, "", adId, false);
                            param.setAdCode(eventId);
                            param.extra = extra;
                            AdData[] result = {null};
                            CountDownLatch latch = new CountDownLatch(1);
                            new AdSdkManager().loadFeedAd(param, new LatchAdLoadCallback(result, latch));
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            mAdData = result[0];
                        } else {
                            mAdData = null;
                        }
                        break;
                    }
                    case "small_feed": {
                        String adId = AdConfigCache.getCachedString("small_feed");
                        if (adId != null && !adId.isEmpty()) {
                            AdLoader param = new AdLoader(adContext, 100, "small_feed", adPosition, "", adId, false);
                            param.setAdCode(eventId);
                            param.extra = extra;
                            AdData[] result = {null};
                            CountDownLatch latch = new CountDownLatch(1);
                            new AdSdkManager().loadFeedAd(param, new LatchAdLoadCallback(result, latch));
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            mAdData = result[0];
                        } else {
                            mAdData = null;
                        }
                        break;
                    }
                    case "reward_video": {
                        String adId = AdConfigCache.getCachedString("reward_video");
                        if (adId != null && !adId.isEmpty()) {
                            AdLoader param = new AdLoader(adContext, 100, "reward_video", adPosition, "", adId, false);
                            param.setAdCode(eventId);
                            param.extra = extra;
                            AdData[] result = {null};
                            CountDownLatch latch = new CountDownLatch(1);
                            new AdSdkManager().loadRewardVideoAd(param, new LatchAdLoadCallback(result, latch));
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            mAdData = result[0];
                        } else {
                            mAdData = null;
                        }
                        break;
                    }
                    default:
                        mAdData = null;
                        break;
                }
                // Refills the cache for this type after a direct load, whether or not the load
                // succeeded.
                AdCacheUtils.cacheAd(eventId, adType, adContext, false);
            }
        }

        // Preload results are cached with needSecond true, as in preloadAdSync. With cache
        // loading disabled the ad lands in preloadFirstAd.
        if (preloadMode) {
            cachePreload(mAdData, true);
        } else {
            onAdLoaded(mAdData, "");
        }
    }

    /**
     * 检查当前广告是否可以移除
     */
    public final boolean canRemoveShownAd() {
        // True only when the reporter is ready, the position config exists with shieldType 1, and
        // the reporter reports shield-remove for the position.
        AdSdkInitializer initializer = AdSdkInitializer.Holder.instance;
        if (!initializer.reporter.isReady()) {
            return false;
        }
        AdPosConfig config = AdConfigManager.AdConfigManagerHolder.instance.getAdPosition(adPosition);
        if (config != null && config.shieldType == 1) {
            return initializer.reporter.isShieldRemoveAd(adPosition);
        }
        return false;
    }

    public final boolean isShieldRemoveAd(AdPosConfig config) {
        // Same rule as canRemoveShownAd, but it needs the config as an argument and checks
        // shieldType before readiness.
        if (config.shieldType == 1) {
            //这里需要检测配置
            if (!AdSdkInitializer.Holder.instance.reporter.isReady()) {
                return false;
            }
            return AdSdkInitializer.Holder.instance.reporter.isShieldRemoveAd(adPosition);
        }
        return false;
    }

    @WorkerThread
    public final void loadAdSync() {
        // 广告位没有配置则返回
        AdPosConfig config = AdConfigManager.AdConfigManagerHolder.instance.getAdPosition(adPosition);
        // Every early exit below reports a null ad, except a failed pop roll in preload mode.
        if (config == null) {
            onAdLoaded(null, "");
            return;
        }
        if (!config.isAvailable() || config.isBlocked()) {
            onAdLoaded(null, "");
            return;
        }
        if (isShieldRemoveAd(config)) {
            // 自动移除自身加载的广告
            if (adContainer != null && adContainer.getChildCount() > 0) {
                // Views are removed in a posted task, and the container is checked again there
                // because onDestroy may have cleared it in between.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                    }
                });
            }
            logAdEvent("AdBridgeLoader", adPosition, "shieldRemoveAd", adPosition);
            onAdLoaded(null, "");
            return;
        }
        if (!disablePopProbability) {
            if (!config.rollPopProbability()) {
                logAdEvent("AdBridgeLoader", adPosition, "pop probability fail");
                if (!preloadMode) {
                    onAdLoaded(null, "");
                }
                return;
            }
        } else {
            logAdEvent("AdBridgeLoader", adPosition, "disable pop probability");
        }
        // Cleared before fetching; onLoadFailed sets it back to true.
        canLoad = false;
        String adPos = adPosition;
        // 获取广告
        AdData adData = null;
        // When sdkNames is set, the cache is searched by those names first, and a hit is delivered
        // without a network load.
        if (!(sdkNames == null || sdkNames.length == 0)) {
            adData = AdCacheManager.SingletonHolder.instance.getCacheByPosConfig(eventId, sdkNames, adPos);
        }

        if (adData != null) {
            onAdLoaded(adData, "");
        } else {

            // With bidding active, the load goes through loadGromoreAd; otherwise getAdSync loads
            // and the result is delivered, even when it is null.
            if (AdConfigCache.isBiddingActive()) {
                loadGromoreAd(config, adPosition);
            } else {
                AdData adDataSync = AdCacheManager.SingletonHolder.instance.getAdSync(eventId, adListener, config, context, forceLoad, extraInfo, adPosition);
                onAdLoaded(adDataSync, "");
            }

        }
    }

    public String preload() {
        eventId = generateEventId();
        Logger.log("ad_log", eventId + " -> preload");
        preloadMode = true;
        // Both preload slots are cleared before the new run, so an old preload result is never
        // returned for this event id.
        preloadFirstAd = null;
        preloadSecondAd = null;
        ThreadUtils.execute(this);
        return eventId;
    }
}
