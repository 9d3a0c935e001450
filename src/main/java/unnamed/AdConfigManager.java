/*
 * Keeps the ad configuration that the app fetches from a remote config service and uses it to
 * decide when and what ads to pre-cache. Each ConfigListener subclass handles one named config: on
 * a forced result it writes the JSON, and for most of them a timestamp, to the "ad_configs_file"
 * preferences, then hands the JSON to a parse method on the shared instance. createConfigListeners
 * picks which configs to request, and reportConfigsInBatches uploads them in groups. The parsed
 * maps and settings then drive the getters, getFrequencyCap and preloadAds. preloadAds spends a
 * stored daily pre-cache count on a background thread.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.talrobex.shieldad.cheating.AntiCheatingConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide singleton reached through AdConfigManagerHolder.instance; the constructor is
 * private, and every static listener writes into that single instance.
 */
public class AdConfigManager {
    private static final String LAST_LOAD_TIME_PREFIX = "load_time_";
    public interface AppIdCallback {
    }

    public static class AdConfigManagerHolder {
        /**
         * The holder's static field is set when the holder class is first loaded, so the instance
         * is created on first access.
         */
        public static final AdConfigManager instance = new AdConfigManager();
    }

    /**
     * Stores how many more pre-cache runs preloadAds may start; each run reads this count and
     * writes it back one lower.
     */
    public static void saveCacheAdTimes(int i) {
        PrefsUtil.putInt("sharepref_key_cache_ad_times", i, "ad_configs_file");
    }

    /**
     * The adFilter argument is not read. Caching stops if the cache manager already holds a valid
     * ad for the type. Otherwise it needs a non-zero effective time: the splash time for "splash"
     * and the common time for every other type.
     */
    public static void loadCachedAd(AdConfigManager adConfigManager, AdCacheManager.AdFilter adFilter, String str) {
        Objects.requireNonNull(adConfigManager);
        AdCacheManager adCacheManager = AdCacheManager.SingletonHolder.instance;
        if (adCacheManager.hasValidCache(str)) {
            Logger.info("ad_cache", StringUtils2.concat("loadAdAdvance()  fail 已经有缓存 ", str));
            return;
        }
        // When shouldUseSplashTime() is true, both effective-time getters return 0, so this method
        // then only logs and caches nothing.
        if (!TextUtils.equals("splash", str)) {
            long commonEffectiveTime = adConfigManager.getCommonEffectiveTime();
            if (commonEffectiveTime != 0) {
                Logger.info("ad_cache", StringUtils2.concat("loadAdAdvance()  开始缓存 ", str));
                // With bidding active and preload enabled, the AdCacheUtils path with the
                // application context is used; otherwise the cache manager's own cacheAd is used.
                if (AdConfigCache.isBiddingActive() && adConfigManager.isPreloadEnabled()) {
                    AdCacheUtils.cacheAd("loadAdAdvance", str, AppUtils2.appContext, true);
                } else {
                    adCacheManager.cacheAd("loadAdAdvance", null, str);
                }
            } else {
                Logger.info("ad_cache", StringUtils2.concat("loadAdAdvance()  fail cache splash mCommonEffectiveTime:", commonEffectiveTime));
            }
        } else {
            long splashEffectiveTime = adConfigManager.getSplashEffectiveTime();
            if (splashEffectiveTime != 0) {
                Logger.info("ad_cache", StringUtils2.concat("loadAdAdvance()  开始缓存 ", str));
                if (AdConfigCache.isBiddingActive() && adConfigManager.isPreloadEnabled()) {
                    AdCacheUtils.cacheAd("loadAdAdvance", str, AppUtils2.appContext, true);
                } else {
                    adCacheManager.cacheAd("loadAdAdvance", null, str);
                }
            } else {
                Logger.info("ad_cache", StringUtils2.concat("loadAdAdvance()  fail cache splash mSplashEffectiveTime:", splashEffectiveTime));
            }
        }
    }

    /**
     * Maps an ad type to a list of groups, where each group is a list of AdConfigEntry.
     * parseAdTypeMap fills all three maps.
     */
    public final Map<String, List<List<AdConfigEntry>>> adTypeMap = new ConcurrentHashMap<>();
    public final Map<String, List<List<AdConfigEntry>>> goldAdTypeMap = new ConcurrentHashMap<>();
    public final Map<String, List<List<AdConfigEntry>>> newUserAdTypeMap = new ConcurrentHashMap<>();
    /**
     * Fetched from the reporter on the first parseAdPosConfig call and reused on later calls while
     * it stays non-null.
     */
    public Map<String, AdPosConfig> defaultAdPositions;
    public final Map<String, AdPosConfig> adPositions = new ConcurrentHashMap<>();
    public AdConfigItem adExtraConfig;
    public CpmConfig cpmConfig;
    public FrontAdTypeConfig frontAdTypeConfig;
    public BiddingAdConfig biddingAdConfig;
    public AdExtras commonExtras;
    public AdExtras.InterstitialExtras interstitialExtras;
    public AdExtras.FullScreenExtras fullScreenExtras;
    public AppIdCallback appIdCallback;
    /**
     * Read without locking. While it is false, getFrequencyCap returns 0, preloadAds returns false
     * and getAdPosition returns null.
     */
    public volatile boolean initialized;
    /**
     * Caches the per-type counts read from preferences so that getLoadTime reads each key only
     * once.
     */
    public final Map<String, Integer> loadTimes= new ConcurrentHashMap<>();
    
    /**
     * Unlike the other listeners, this one is non-static, because it reads appIdCallback from the
     * enclosing instance.
     */
    public class AppIdConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "appIdConfig";
        }

        /**
         * Nothing happens unless a callback has been registered. After handling the config, the ad
         * SDK is initialised whether or not a config arrived, and the result is always true.
         */
        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "appIdConfig: " + forced + ", " + config + " " + appIdCallback);
            if (appIdCallback != null) {
                // The EntryConfig is built before the null check below, so a null config still
                // reaches its constructor once before being replaced by null.
                EntryConfig entryConfig = new EntryConfig(config);
                Logger.debug("ad_log", "data " + entryConfig);
                AppIdCallback appIdCallback = AdConfigManager.this.appIdCallback;
                if (config == null) {
                    entryConfig = null;
                }
                // The cast requires the registered callback to be an AdStrategy; any other
                // implementation throws ClassCastException here.
                Objects.requireNonNull((AdStrategy) appIdCallback);
                Logger.debug("ad_log", "data " + entryConfig);
                if (entryConfig == null) {
                    AppHelper.resetSdkConfig();
                } else {
                    Logger.info("sdk", "使用云端id初始化");
                    // Each cloud value that is null or empty is stored as an empty string, so
                    // these static fields are never left null by this branch.
                    AppHelper.dpSdkAppId = TextUtils.isEmpty(entryConfig.sdkAppId) ? "" : entryConfig.sdkAppId;
                    AppHelper.dpSdkPartner = TextUtils.isEmpty(entryConfig.sdkPartner) ? "" : entryConfig.sdkPartner;
                    AppHelper.logAppId = TextUtils.isEmpty(entryConfig.logAppId) ? "" : entryConfig.logAppId;
                    AppHelper.dpSdkSecureKey = !TextUtils.isEmpty(entryConfig.secureKey) ? entryConfig.secureKey : "";
                    AppHelper.entryConfig = entryConfig.nestedEntry;
                }
                Logger.info("sdk", "config adsdk");
                AppHelper.initAdSdk();
            }
            return true;
        }
    }

    public static class AdExtraConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "adExtraConfig";
        }

        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "adExtraConfig: " + forced + ", " + config);
            // Only a forced, non-null result is persisted with its timestamp. That timestamp is
            // what createConfigListeners checks to decide whether to ask again the next day.
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_adExtraConfig", config.toString(), "ad_configs_file");
                PrefsUtil.putLong("last_update_time_adExtraConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            // Passing true makes parseAdExtraConfig rewrite the pre-cache count even when it has
            // already been saved today.
            AdConfigManagerHolder.instance.parseAdExtraConfig(config, true);
            return true;
        }
    }

    public static class AdPosConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "adPosConfig";
        }

        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            // The same persist-then-parse pattern applies; parseAdPosConfig always rebuilds the
            // position map, even for a null config.
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_adPosConfig", config.toString(), "ad_configs_file");
                PrefsUtil.putLong("last_update_time_adPosConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManagerHolder.instance.parseAdPosConfig(config);
            return true;
        }
    }

    public static class AdTypeConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "adTypeConfig";
        }

        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "adTypeConfig: " + forced + ", " + config);
            // The stored timestamp under "last_update_time_adTypeConfig" gates the daily
            // re-request in createConfigListeners.
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_adTypeConfig", config.toString(), "ad_configs_file");
                PrefsUtil.putLong("last_update_time_adTypeConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManagerHolder.instance.parseAdTypeConfig(config);
            return true;
        }
    }

    public static class GoldAdTypeConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "goldAdTypeConfig";
        }
        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "goldAdTypeConfig: " + forced + ", " + config);
            // No timestamp is saved for this config; createConfigListeners only requests it again
            // while the stored string is empty.
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_goldAdTypeConfig", config.toString(), "ad_configs_file");
            }
            AdConfigManagerHolder.instance.parseGoldAdTypeConfig(config);
            return true;
        }
    }

    public static class NewUserAdTypeConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "newUserAdTypeConfig";
        }
        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "newUserAdTypeConfig: " + forced + ", " + config);
            // Like the gold config, only the JSON is stored, so the request repeats only while
            // that stored string stays empty.
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_newUserAdTypeConfig", config.toString(), "ad_configs_file");
            }
            AdConfigManagerHolder.instance.parseNewUserAdTypeConfig(config);
            return true;
        }
    }

    public static class FrontAdTypeConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "frontAdTypeConfig";
        }

        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "frontAdTypeConfig: " + forced + ", " + config);
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_frontAdTypeConfig", config.toString(), "ad_configs_file");
                PrefsUtil.putLong("last_update_time_frontAdTypeConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            // The config is replaced even when the result is null, so a null result still installs
            // a FrontAdTypeConfig built from null.
            AdConfigManagerHolder.instance.frontAdTypeConfig = new FrontAdTypeConfig(config);
            return true;
        }
    }

    public static class BiddingAdConfigListener extends ConfigListener {
        @Override
        public String getConfigName() {
            return "biddingAdConfig";
        }

        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger.debug("ad_log", "biddingAdConfig: " + forced + ", " + config);
            if (forced && config != null) {
                PrefsUtil.putString("sharepref_key_biddingAdConfig", config.toString(), "ad_configs_file");
                PrefsUtil.putLong("last_update_time_biddingAdConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManager adConfigManager = AdConfigManagerHolder.instance;
            // A null result keeps the previous BiddingAdConfig instead of clearing it.
            if (config != null) {
                adConfigManager.biddingAdConfig = new BiddingAdConfig(config);
            }
            return true;
        }
    }

    private AdConfigManager() {
    }

    /**
     * The map is cleared first, so a null object leaves it empty. Readers on other threads may
     * briefly see it empty or partly refilled.
     */
    public final void parseAdTypeMap(JSONObject jSONObject, Map<String, List<List<AdConfigEntry>>> map) {
        map.clear();
        if (jSONObject == null) {
            return;
        }
        Iterator<String> it = jSONObject.keys();
        while (it.hasNext()) {
            String next = it.next();
            // The "extras" key holds settings rather than ad entries; the parse*TypeConfig methods
            // read it separately.
            if (!"extras".equals(next)) {
                JSONArray optJSONArray = jSONObject.optJSONArray(next);
                // Keys whose value is not an array are skipped and are not put into the map at
                // all.
                if (optJSONArray != null) {
                    ArrayList arrayList = new ArrayList();
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        ArrayList arrayList2 = new ArrayList();
                        JSONArray optJSONArray2 = optJSONArray.optJSONArray(i);
                        // Inner elements that are not arrays are skipped. For example,
                        // {"splash":[[{…},{…}],[]]} maps "splash" to a single group of two
                        // entries, because the empty group is dropped.
                        if (optJSONArray2 != null) {
                            int length2 = optJSONArray2.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                arrayList2.add(new AdConfigEntry(optJSONArray2.optJSONObject(i2)));
                            }
                            if (arrayList2.size() > 0) {
                                arrayList.add(arrayList2);
                            }
                        }
                    }
                    map.put(next, arrayList);
                }
            }
        }
    }

    public final void parseAdExtraConfig(JSONObject jSONObject, boolean z) {
        // A config supplied by the reporter takes precedence over the JSON that was passed in.
        JSONObject adExtraConfig2 = AdSdkInitializer.Holder.instance.reporter.getAdExtraConfig();
        if (adExtraConfig2 != null) {
            jSONObject = adExtraConfig2;
        }
        adExtraConfig = new AdConfigItem(jSONObject);
        long longFrom = PrefsUtil.getLongFrom("sharepref_key_last_save_cache_ad_config_time", 0L, "ad_configs_file");
        // The count is rewritten when forced or when at least a day has passed since the last
        // save. This lets a new day reset the pre-cache budget from config.
        if (z || AppUtils2.daysSince(longFrom) > 0) {
            saveCacheAdTimes(adExtraConfig.cacheAdTimes);
            PrefsUtil.putLong("sharepref_key_last_save_cache_ad_config_time", System.currentTimeMillis(), "ad_configs_file");
        }
    }

    public final void parseAdTypeConfig(JSONObject jSONObject) {
        // The reporter's config, when present, replaces the argument. commonExtras is only
        // replaced when there is a non-null object, so a null input keeps the old extras but still
        // empties adTypeMap.
        JSONObject adTypeConfig = AdSdkInitializer.Holder.instance.reporter.getAdTypeConfig();
        if (adTypeConfig != null) {
            jSONObject = adTypeConfig;
        }
        if (jSONObject != null) {
            commonExtras = new AdExtras(jSONObject.optJSONObject("extras"));
        }
        parseAdTypeMap(jSONObject, adTypeMap);
    }

    public void parseAdPosConfig(JSONObject jSONObject) {
        // Positions are layered, with later puts winning: first two built-in interstitial entries,
        // then the reporter's defaults, then each object-valued key of the config.
        adPositions.clear();
        adPositions.put("interstitial_post", new AdPosConfig("interstitial"));
        adPositions.put("full_screen_interstitial_post", new AdPosConfig("full_screen_interstitial"));
        if (defaultAdPositions == null) {
            defaultAdPositions = AdSdkInitializer.Holder.instance.reporter.getDefaultAdPositions();
        }
        Map<String, AdPosConfig> map = defaultAdPositions;
        if (map != null) {
            adPositions.putAll(map);
        }
        JSONObject adPosConfig = AdSdkInitializer.Holder.instance.reporter.getAdPosConfig();
        if (adPosConfig != null) {
            jSONObject = adPosConfig;
        }
        if (jSONObject != null) {
            Iterator<String> it = jSONObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                JSONObject optJSONObject = jSONObject.optJSONObject(next);
                Logger.debug("ad_log", next + " : " + optJSONObject);
                // Keys whose value is not a JSON object are ignored, so a built-in or default
                // entry with the same key survives.
                if (optJSONObject != null) {
                    adPositions.put(next, new AdPosConfig(optJSONObject));
                }
            }
        }
    }

    /**
     * Same shape as parseAdTypeConfig, but the extras become InterstitialExtras and the entries go
     * into goldAdTypeMap.
     */
    public final void parseGoldAdTypeConfig(JSONObject jSONObject) {
        JSONObject goldAdTypeConfig = AdSdkInitializer.Holder.instance.reporter.getGoldAdTypeConfig();
        if (goldAdTypeConfig != null) {
            jSONObject = goldAdTypeConfig;
        }
        if (jSONObject != null) {
            interstitialExtras = new AdExtras.InterstitialExtras(jSONObject.optJSONObject("extras"));
        }
        parseAdTypeMap(jSONObject, goldAdTypeMap);
    }

    /**
     * Same shape again, with FullScreenExtras and newUserAdTypeMap.
     */
    public final void parseNewUserAdTypeConfig(JSONObject jSONObject) {
        JSONObject newUserAdTypeConfig = AdSdkInitializer.Holder.instance.reporter.getNewUserAdTypeConfig();
        if (newUserAdTypeConfig != null) {
            jSONObject = newUserAdTypeConfig;
        }
        if (jSONObject != null) {
            fullScreenExtras = new AdExtras.FullScreenExtras(jSONObject.optJSONObject("extras"));
        }
        parseAdTypeMap(jSONObject, newUserAdTypeMap);
    }

    /**
     * Returns true while the stored count is still below maxShowCount. For example, a count of 2
     * with a maximum of 3 gives true; with no interstitial extras the maximum is 0, so the result
     * is always false.
     */
    public final boolean isShowLimitReached(String str) {
        int loadTime = getLoadTime(str);
        int maxShowCount = interstitialExtras == null ? 0 : interstitialExtras.maxShowCount;
        Logger.info("ad_log", str + "： 已经显示了" + loadTime + "次");
        return loadTime < maxShowCount;
    }

    /**
     * On a cache miss, the count is read from preferences under "load_time_" plus the type,
     * defaulting to 0, and is kept in loadTimes. Later calls return the cached value without
     * rereading preferences.
     */
    public final int getLoadTime(String str) {
        Integer num = loadTimes.get(str);
        if (num == null) {
            num = PrefsUtil.getIntFrom(LAST_LOAD_TIME_PREFIX + str, 0, "ad_configs_file");
            loadTimes.put(str, num);
        }
        return num;
    }

    /**
     * Reads an int stored per type under a fixed prefix; a missing key gives 0.
     */
    public final int getLastCpm(String str) {
        return PrefsUtil.getIntFrom("sharepref_key_last_cpm_" + str, 0, "ad_configs_file");
    }

    /**
     * The window is windowHours converted to milliseconds; 2 hours gives 7,200,000 ms. Because the
     * difference is taken with Math.abs, a last-show time in the future also counts when it is
     * within that distance.
     */
    public final boolean isInFrequencyWindow() {
        long lastShowTime = AdSdkInitializer.Holder.instance.reporter.getLastShowTime();
        int windowHours = fullScreenExtras == null ? 0 : fullScreenExtras.windowHours;
        return Math.abs(System.currentTimeMillis() - lastShowTime) <= windowHours * 60 * 60 * 1000L;
    }


    /**
     * Checks the sources in a fixed priority order, and the first one that applies wins:
     * interstitial extras while under the show limit, then full-screen extras inside the time
     * window, then the common extras from the type config, else 0.
     */
    public int getFrequencyCap(String str) {
        if (!initialized) {
            return 0;
        }
        if (interstitialExtras != null && isShowLimitReached(str)) {
            return interstitialExtras.getFrequencyCap(str);
        }
        if (fullScreenExtras != null && isInFrequencyWindow()) {
            return fullScreenExtras.getFrequencyCap(str);
        }
        AdExtras commonExtras = this.commonExtras;
        if (commonExtras != null) {
            return commonExtras.getFrequencyCap(str);
        }
        return 0;
    }

    /**
     * With no extra config loaded, ads count as disabled.
     */
    public boolean isAdDisabled() {
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem == null || adConfigItem.adDisabled;
    }

    /**
     * Only the exact value 1 enables loading; a missing config gives false.
     */
    public boolean isAdLoadEnabled() {
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem != null && adConfigItem.adLoadEnabled == 1;
    }

    /**
     * Returns 0 whenever shouldUseSplashTime() is true. That 0 is what makes loadCachedAd skip
     * caching.
     */
    public long getCommonEffectiveTime() {
        if (shouldUseSplashTime()) {
            return 0;
        }
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem != null ? adConfigItem.commonEffectiveTime : 0;
    }

    public long getSplashEffectiveTime() {
        if (shouldUseSplashTime()) {
            // In this case getCommonEffectiveTime also sees shouldUseSplashTime() as true and
            // returns 0, so this branch always yields 0.
            return getCommonEffectiveTime();
        }
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem == null ? 0 : adConfigItem.splashEffectiveTime;
    }

    /**
     * The local flags are checked in order: splashTimeDisabled forces false even if
     * splashTimeForced is also set, and splashTimeForced forces true. Otherwise a missing extra
     * config, or a useSplashTime value of 1, means true.
     */
    public boolean shouldUseSplashTime() {
        boolean splashTimeDisabled = AdSdkInitializer.Holder.instance.config != null && AdSdkInitializer.Holder.instance.config.splashTimeDisabled;
        if (splashTimeDisabled) {
            return false;
        }
        boolean splashTimeForced = AdSdkInitializer.Holder.instance.config != null && AdSdkInitializer.Holder.instance.config.splashTimeForced;
        if (splashTimeForced) {
            return true;
        }
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem == null || adConfigItem.useSplashTime == 1;
    }

    public boolean isPreloadEnabled() {
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem != null && adConfigItem.preloadEnabled;
    }

    /**
     * True only for a rate strictly between 0 and 1. For example, 0.3 gives true, while 1.0, 0 or
     * a missing config (treated as -1) gives false.
     */
    public boolean isPartialSampling() {
        AdConfigItem adConfigItem = adExtraConfig;
        double samplingRate = -1.0d;
        if (adConfigItem != null) {
            samplingRate = adConfigItem.samplingRate;
        }
        return samplingRate > 0.0d && samplingRate < 1.0d;
    }

    /**
     * Falls back to mode 3 when no extra config has been loaded.
     */
    public int getCacheMode() {
        AdConfigItem adConfigItem = adExtraConfig;
        return adConfigItem == null ? 3 : adConfigItem.cacheMode;
    }

    /**
     * Returns the SDK ids whose locally stored CPM has reached the cloud threshold.
     */
    public List<Integer> getCpmFilteredSdks() {
        CpmConfig cpmConfig = this.cpmConfig;
        //服务端不下发的时候，逻辑关闭
        if (cpmConfig == null || cpmConfig.data == null) {
            return new ArrayList<>();
        }
        // The stored date is compared with today's formatted date; on a new day the local CPM
        // record is removed and today's date is saved.
        String stringFrom = PrefsUtil.getStringFrom("sharepref_key_for_match_user_cpm_date", "", "ad_configs_file");
        String formatDate = AppUtils2.formatDate(new Date());
        //每天清空一次
        if (!TextUtils.equals(stringFrom, formatDate)) {
            PrefsUtil.remove("sharepref_key_no_match_user_cpm", "ad_configs_file");
            PrefsUtil.putString("sharepref_key_for_match_user_cpm_date", formatDate, "ad_configs_file");
        }
        // An unreadable stored value falls back to an empty object, so every local CPM then reads
        // as 0.
        String stringFrom2 = PrefsUtil.getStringFrom("sharepref_key_no_match_user_cpm", "{}", "ad_configs_file");
        JSONObject noUserCPM;
        try {
            noUserCPM = new JSONObject(stringFrom2);
        } catch (JSONException unused) {
            noUserCPM = new JSONObject();
        }
        JSONObject onlineCPMs = this.cpmConfig.data;
        SparseArray<String> sdkNamesMap = new SparseArray<>();
        sdkNamesMap.put(1, "csj");
        sdkNamesMap.put(2, "gdt");
        sdkNamesMap.put(3, "bd");
        sdkNamesMap.put(4, "ks");
        sdkNamesMap.put(100, "gromore");
        // Numeric ids are looked up as string keys in the local record, while the cloud config is
        // keyed by the names in sdkNamesMap.
        Integer[] adSdkIDs = new Integer[]{1, 2, 3, 4, 100};
        List<Integer> shouldFilterSdkIDs = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Integer sdkID = adSdkIDs[i];
            int localthousandCPM = noUserCPM.optInt(String.valueOf(sdkID), 0);
            // A missing cloud value defaults to 1000, which makes the threshold 1,000,000.
            double onlineCPM = onlineCPMs.optDouble(sdkNamesMap.get(sdkID.intValue()), 1000d);
            // 比计费高，在过滤之列
            if (localthousandCPM >= onlineCPM * 1000) {
                // Worked case: a local value of 5000 against a cloud value of 4.5 gives a
                // threshold of 4500; since 5000 ≥ 4500, the id is filtered.
                shouldFilterSdkIDs.add(sdkID);
            }
        }
        Logger.info("ad_logcpm", "本地" + noUserCPM + " 云配" + onlineCPMs + " 要过滤sdk" + shouldFilterSdkIDs);
        return shouldFilterSdkIDs;
    }

    /**
     * Holds the instance monitor, which is the same lock the background task uses for the
     * decrement. The return value only reports whether work was scheduled or the splash path was
     * taken, not whether anything was cached.
     */
    public synchronized boolean preloadAds() {
        if (AdConfigManagerHolder.instance.shouldUseSplashTime()) {
            NewAdSystem newAdSystem = NewAdSystem.INSTANCE;
            // The flag is cleared before the launch, so the splash-cache coroutine on the IO
            // dispatcher starts at most once while the flag stays false.
            if (NewAdSystem.enabled) {
                NewAdSystem.enabled = false;
                BuildersKt.launch(NewAdSystem.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> new SplashCacheCoroutine("splash_load").invokeSuspend(cont));
            }
            return true;
        }
        Logger.info("ad_cache", "loadAdAdvance() try");
        // Privacy consent, initialisation and a positive remaining count are all required before
        // any background work is queued.
        if (!AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted()) {
            Logger.info("ad_cache", "loadAdAdvance() fail privacy");
            return false;
        }
        if (!initialized) {
            Logger.info("ad_cache", "loadAdAdvance() fail un init");
            return false;
        }
        final int times = PrefsUtil.getIntFrom("sharepref_key_cache_ad_times", 0, "ad_configs_file");
        if (times <= 0) {
            Logger.info("ad_cache", "loadAdAdvance() fail un times:" + times);
            return false;
        }
        // The runnable runs later on another thread, so the log line and return true below happen
        // before any caching takes place.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                CheatingDetector cheatingDetector = CheatingDetector.InstanceHolder.INSTANCE;
                // When the detector reports cheating, the run ends before the count is spent.
                if (cheatingDetector.checkCheating(null)) {
                    return;
                }
                ShieldAdManager.instance.getShieldCheatAd();
                Logger.info("ad_cache", "-----------!!!loadAdAdvance() shield ad :null");
                // The stored count is read again under the lock and written back one lower; a run
                // that finds it at zero or below ends here.
                synchronized (AdConfigManager.this) {
                    int left = PrefsUtil.getIntFrom("sharepref_key_cache_ad_times", 0, "ad_configs_file");
                    if (left <= 0) {
                        return;
                    }
                    saveCacheAdTimes(left - 1);
                }
                // The logged times is the count read before the task was queued, not the value
                // just decremented.
                Logger.info("ad_cache", StringUtils2.newStringBuilder("loadAdAdvance() times = ").append(times).append(", mAdTypeMap size:").append(adTypeMap.size()).toString());
                // When the anti-cheating config accepts these seven device flags, only the ad
                // types listed under the "lock_screen_banner" position are cached; otherwise every
                // key of adTypeMap is cached.
                if (AntiCheatingConfig.getInstance().checkInOut(new boolean[]{cheatingDetector.noSimCard,
                        cheatingDetector.adbEnabled, cheatingDetector.rooted, cheatingDetector.accessibilityEnabled,
                        cheatingDetector.learnAppInstalled, cheatingDetector.privacyClicked, cheatingDetector.feedbackClicked})) {
                    AdPosConfig getAdPosition = getAdPosition("lock_screen_banner");
                    if (getAdPosition != null && getAdPosition.isAvailable()) {
                        for (AdPosConfig.Item entry : getAdPosition.getItems()) {
                            loadCachedAd(AdConfigManager.this, null, entry.getAdType());
                        }
                    }
                } else {
                    for (String entry : adTypeMap.keySet()) {
                        loadCachedAd(AdConfigManager.this, null, entry);
                    }
                }
            }
        });
        Logger.info("ad_cache", "loadAdAdvance() all ad try cache finish");
        return true;
    }

    /**
     * Returns null before initialisation or for a null or empty type. Otherwise it returns the
     * entry built by parseAdPosConfig, which is null for an unknown type.
     */
    @Nullable
    public AdPosConfig getAdPosition(String type) {
        if (!initialized) {
            return null;
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return adPositions.get(type);
    }

    public final void reportConfigsInBatches(final List<ConfigListener> adInfos, final UploadConfig uploadConfig) {
        // An empty list uploads nothing.
        if (AppUtils2.isEmpty(adInfos)) {
            return;
        }
        // The element fetched at index -1 marks when the final partial batch must be sent; it is
        // compared by identity.
        final ConfigListener last = (ConfigListener) StringUtils2.getElementAt(adInfos, -1);
        // The accumulator collects listeners and uploads once it holds five. For example, seven
        // listeners are sent as one upload of five and then one of two when the marked element is
        // reached; each upload is followed by a fresh list.
        AppUtils2.reduce(adInfos, new ArrayList<>(), new ReduceFunction() {
            @Override
            public Object apply(Object obj, Object obj2) {
                ConfigListener adInfo = (ConfigListener) obj;
                ArrayList arrayList = (ArrayList) obj2;
                // Null listeners are not added to the batch, but they still pass through the
                // batch-size and marker check.
                if (adInfo != null) {
                    arrayList.add(adInfo);
                }
                if (arrayList.size() > 4 || adInfo == last) {
                    HttpClientHolder.upload("AdConfigs", uploadConfig, true, arrayList);
                    arrayList =  new ArrayList();
                }
                return arrayList;
            }
        });
    }

    /**
     * With update set, every listener is created. Otherwise the extra, position, type, front and
     * bidding configs are requested once a day has passed since their stored timestamp, and the
     * gold and new-user configs only while their stored JSON is empty.
     */
    public final List<ConfigListener> createConfigListeners(boolean updateAppId, boolean update) {
        ArrayList<ConfigListener> adInfos = new ArrayList<>();
        AdExtraConfigListener createAdExtraConfigListener = null;
        if (update) {
            createAdExtraConfigListener = new AdExtraConfigListener();
        } else if (AppUtils2.daysSince(PrefsUtil.getLongFrom("last_update_time_adExtraConfig", 0L, "ad_configs_file")) > 0) {
            // A new day with no forced update resets the pre-cache count to 0 until the refreshed
            // extra config stores a new one.
            saveCacheAdTimes(0);
            createAdExtraConfigListener = new AdExtraConfigListener();
        }
        AdPosConfigListener createAdPosConfigListener = update ? new AdPosConfigListener() : AppUtils2.daysSince(PrefsUtil.getLongFrom("last_update_time_adPosConfig", 0L, "ad_configs_file")) > 0 ? new AdPosConfigListener() : null;
        AdTypeConfigListener createAdTypeConfigListener = update ? new AdTypeConfigListener() : AppUtils2.daysSince(PrefsUtil.getLongFrom("last_update_time_adTypeConfig", 0L, "ad_configs_file")) > 0 ? new AdTypeConfigListener() : null;
        GoldAdTypeConfigListener createGoldAdTypeConfigListener = update ? new GoldAdTypeConfigListener() : TextUtils.isEmpty(PrefsUtil.getStringFrom("sharepref_key_goldAdTypeConfig", "", "ad_configs_file")) ? new GoldAdTypeConfigListener() : null;
        NewUserAdTypeConfigListener createNewUserAdTypeConfigListener = update ? new NewUserAdTypeConfigListener() : TextUtils.isEmpty(PrefsUtil.getStringFrom("sharepref_key_newUserAdTypeConfig", "", "ad_configs_file")) ? new NewUserAdTypeConfigListener() : null;
        FrontAdTypeConfigListener createFrontAdTypeConfigListener = update ? new FrontAdTypeConfigListener() : AppUtils2.daysSince(PrefsUtil.getLongFrom("last_update_time_frontAdTypeConfig", 0L, "ad_configs_file")) > 0 ? new FrontAdTypeConfigListener() : null;
        BiddingAdConfigListener createBiddingAdConfigListener = update ? new BiddingAdConfigListener() : AppUtils2.daysSince(PrefsUtil.getLongFrom("last_update_time_biddingAdConfig", 0L, "ad_configs_file")) > 0 ? new BiddingAdConfigListener() : null;
        // The order of the list sets the order of the batches in reportConfigsInBatches: app id
        // first, then gold, new-user, extra, position, type, front and bidding.
        if (updateAppId) {
            adInfos.add(new AppIdConfigListener());
        }
        if (createGoldAdTypeConfigListener != null) {
            adInfos.add(createGoldAdTypeConfigListener);
        }
        if (createNewUserAdTypeConfigListener != null) {
            adInfos.add(createNewUserAdTypeConfigListener);
        }
        if (createAdExtraConfigListener != null) {
            adInfos.add(createAdExtraConfigListener);
        }
        if (createAdPosConfigListener != null) {
            adInfos.add(createAdPosConfigListener);
        }
        if (createAdTypeConfigListener != null) {
            adInfos.add(createAdTypeConfigListener);
        }
        if (createFrontAdTypeConfigListener != null) {
            adInfos.add(createFrontAdTypeConfigListener);
        }
        if (createBiddingAdConfigListener != null) {
            adInfos.add(createBiddingAdConfigListener);
        }
        Objects.requireNonNull(ShieldAdManager.instance.reporter);
        return adInfos;
    }

    /** Extra caching after a load (CacheAdLoader): per style, for all styles, or the default. Off until set. */
    public boolean cacheAddEnabled;
    public CacheAddConfig typedCacheAddConfig;
    public CacheAddConfig globalCacheAddConfig;
    public CacheAddConfig defaultCacheAddConfig;

    /**
     * True when the typed config's JSON has a key for this ad type.
     */
    public boolean isTypedCacheAddEnabled(String adType) {
        return typedCacheAddConfig != null && typedCacheAddConfig.json.has(adType);
    }

    /**
     * True when the global config's JSON has at least one key.
     */
    public boolean isGlobalCacheAddEnabled() {
        return globalCacheAddConfig != null && globalCacheAddConfig.json.length() > 0;
    }

    /** Whether a shown CSJ download ad may be replaced after 10 s (adExtraConfig "replace_ad_enabled"). */
    public boolean isReplaceAdEnabled() {
        return adExtraConfig != null && adExtraConfig.replaceAdEnabled;
    }
}
