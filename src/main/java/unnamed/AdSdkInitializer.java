/*
 * Central singleton that starts each ad SDK on demand and reports ad load outcomes as tracking
 * events. initSdk maps an integer SDK type to one vendor's init call and records it in initStates,
 * so later calls for a recorded type return early; markInitialized lets other code record a type
 * as done. Every init path needs config to be set first, otherwise initSdk only logs a warning.
 * The static report methods reach the singleton through Holder and send titled events through its
 * reporter, except that preloaded loads either skip reporting or go through a coroutine and a
 * ReturnAdStat instead.
 */
package unnamed;

import android.text.TextUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.ak.torch.shell.TorchAd;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class AdSdkInitializer {
    public String appId;
    public AdConfig config;
    /**
     * Keyed by the SDK type code passed to initSdk; a true value means that type's init already
     * ran, and initSdk checks it before doing any work. initSdk itself never puts types 1 and 100
     * here.
     */
    public final ConcurrentHashMap<Integer, Boolean> initStates = new ConcurrentHashMap<>();
    public DeviceInfoProvider reporter = DeviceInfoProvider.INSTANCE;
    public InitCallback initCallback = InitCallback.DEFAULT;

    /**
     * Sends a failure event only for non-preload loads that carry an extra value, which is passed
     * as trackEvent's first argument. Example: type name reward, source name bd and code -12345
     * give the title reward_bd_fail_-12345.
     */
    public static void reportFail(AdLoader param, int code) {
        if (param.preload) return;

        if (param.extra != null) {
            HashMap<String, String> mapParams = new HashMap<>(2);
            mapParams.put("ex_ary[event_id]", param.adCode);

            String title = String.format(Locale.getDefault(), "%s_%s_fail_%d", param.adTypeName, AdSourceUtils.getSourceName(param.sdkType), code);
            Holder.instance.reporter.trackEvent(param.extra, title, mapParams);
        }
    }

    /**
     * Preloaded results launch AdLoadSucCoroutine on the IO dispatcher, report a ReturnAdStat and
     * stop. Every other result gets one of four titles, chosen by loaded (direct versus cache) and
     * by bidding (a bidding suffix and no group).
     */
    public static void reportReturn(AdLoader param, AdData adData) {
        if (param.preload) {
            BuildersKt.launch(TypeActionHandler.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> AdLoadSucCoroutineKt.AdLoadSucCoroutine(adData, cont));
            TypeActionHandler.INSTANCE.report(new ReturnAdStat("ad_wz_sys", param.loaded, adData, param.errorMessage));
            return;
        }

        // The number in the title is the bid cpm for bidding loads and retryCount otherwise.
        // Example: type name reward, source name bd, bidding, cpm 15 and loaded give
        // reward_bd_15_direct_return_bidding. A non-bidding ad with group g1, retryCount 2 and not
        // loaded gives reward_bd_g1_2_cache_return.
        int ecpm = param.isBidding() ? adData.cpm : param.retryCount;
        HashMap<String, String> mapParams = new HashMap<>(2);
        mapParams.put("ex_ary[event_id]", param.adCode);
        mapParams.put("ex_ary[ad_pos]", param.adPos);

        String title;
        if (param.loaded) {
            if (param.isBidding()) {
                title = String.format(Locale.getDefault(), "%s_%s_%d_direct_return_bidding", param.adTypeName, AdSourceUtils.getSourceName(param.sdkType), ecpm);
                Holder.instance.reporter.trackEvent("ad_data_temp", title, mapParams);
            } else {
                title = String.format(Locale.getDefault(), "%s_%s_%s_%d_direct_return", param.adTypeName, AdSourceUtils.getSourceName(param.sdkType), param.group, ecpm);
                Holder.instance.reporter.trackEvent("ad_data_temp", title, mapParams);
            }
        } else {
            if (param.isBidding()) {
                title = String.format(Locale.getDefault(), "%s_%s_%d_cache_return_bidding", param.adTypeName, AdSourceUtils.getSourceName(param.sdkType), ecpm);
                Holder.instance.reporter.trackEvent("ad_data_temp", title, mapParams);
            } else {
                title = String.format(Locale.getDefault(), "%s_%s_%s_%d_cache_return", param.adTypeName, AdSourceUtils.getSourceName(param.sdkType), param.group, ecpm);
                Holder.instance.reporter.trackEvent("ad_data_temp", title, mapParams);
            }
        }
    }

    private AdSdkInitializer() {
    }

    public boolean isEnabled() {
        return TextUtils.equals("enable", "enable");
    }

    /**
     * Runs the type 5 init first so appId is filled from config.torchAppId; if config is null or
     * that id is empty, appId keeps whatever value it already had.
     */
    public String getAppId() {
        initSdk(5);
        return appId;
    }

    /**
     * Returns a new strategy object on every call; nothing is cached.
     */
    public AdStrategy createConverter() {
        return new AdSdkManager.DefaultAdStrategy();
    }

    public int getCacheTimeout(String adGroup) {
        if (config == null) {
            return AppUtils2.getScreenWidth(AppUtils2.appContext);
        }
        // Any group other than exactly small_feed, including null, gets the regular feed timeout.
        return "small_feed".equals(adGroup) ? config.smallFeedCacheTimeout : config.feedCacheTimeout;
    }

    /**
     * Dispatches on the SDK type code. Codes 2, 3, 4 and 5 each start one vendor SDK and record
     * the type in initStates, while 1 and 100 hand InitTask to a background thread. Any other code
     * does nothing.
     */
    public void initSdk(int type) {

        InitCallback callback = initCallback;
        if (callback != null) {
            initCallback = callback;
        }

        if (config == null) {
            Logger2.warn("ad_log", "ad_sdk config null");
            return;
        }

        // already initialized
        Boolean status = initStates.get(type);
        if (status != null && status) {
            return;
        }

        if (type == 2) {
            // An empty GDT app id leaves the type unrecorded, so a later call tries again once the
            // config has an id.
            if (TextUtils.isEmpty(config.gdtAppId)) return;
            GDTAdSdk.init(AppUtils2.appContext, config.gdtAppId);
            initStates.put(2, true);
            return;
        }

        if (type == 3) {
            String appId = config.bdAppId;
            String appName = config.bdAppName;

            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionAppList(true);

            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppName(appName)
                    .setAppsid(appId)  // appId字符串
                    .build(AppUtils2.appContext);
            bdAdConfig.init();

            initStates.put(3, true);
            return;
        }

        if (type == 4) {
            if (TextUtils.isEmpty(config.ksAppId)) return;

            Logger2.info("ad_log", StringUtils2.newStringBuilder("init ks sdk").append(System.currentTimeMillis()).toString());
            AdSdkManager manager = new AdSdkManager();
            try {
                // buildSdkConfig turns the shared config into the KS SDK's own config object.
                SdkConfig sdkConfig = manager.buildSdkConfig(config);
                KsAdSDK.init(AppUtils2.appContext, sdkConfig);
            } catch (Exception e) {
            }

            initStates.put(4, true);
            return;
        }

        if (type == 5) {
            if (TextUtils.isEmpty(config.torchAppId)) return;

            // Sets the instance field that getAppId returns; the local appId in the type 3 branch
            // is a separate variable.
            appId = config.torchAppId;
            initStates.put(5, true);
            TorchAd.initSdk(AppUtils2.appContext, appId, config.torchFlag1, config.torchFlag2);
            return;
        }

        // These two codes share one path and never write to initStates here. Each call with a
        // non-empty remote config URL therefore submits InitTask again, unless markInitialized has
        // recorded the code.
        if (type == 1 || type == 100) {
            if (TextUtils.isEmpty(config.remoteConfigUrl)) return;
            ThreadUtils.execute(InitTask.INSTANCE);
        }
    }

    /**
     * True only when the type has no entry at all; a stored false still counts as present.
     */
    public boolean isNotInitialized(int flag) {
        return initStates.get(flag) == null;
    }

    /**
     * Initialization-on-demand holder: instance is built when Holder is first used, and the JVM
     * runs that construction once. The private constructor leaves this as the only instance.
     */
    public static class Holder {
        public static final AdSdkInitializer instance = new AdSdkInitializer();
    }

    public interface Callback {
    }

    /** An SDK reported its init as done (Baidu and KS init tasks). */
    public void markInitialized(int sdkType) {
        initStates.put(sdkType, true);
    }
}
