package unnamed;

import org.json.JSONObject;

/**
 * The old ad system's switches ("adExtraConfig" from the server). A missing config leaves every
 * switch off; use_splash_time 1 (or no config at all, see AdConfigManager.shouldUseSplashTime)
 * hands loading to the new ad system.
 */
public class AdConfigItem {
    public final boolean enabled;
    public final boolean adDisabled;
    public final int adLoadEnabled;
    public final int useSplashTime;
    public final int cacheAdTimes;
    public final boolean cacheEnabled;
    public final int cacheMode;
    public final boolean preloadEnabled;
    public final boolean higherCpmEnabled;
    public final double samplingRate;
    /** Seconds a cached ad stays valid; splash ads use their own time. */
    public final long commonEffectiveTime;
    public final long splashEffectiveTime;
    public final int frontTimeout;
    public final int backgroundTimeout;
    public final boolean enableInnerAd;
    public final boolean enableLockAd;
    public final boolean enableOuterAd;
    public final int closeDelaySeconds;
    public final boolean postCloseEnabled;
    public final boolean rewardCloseEnabled;
    public final boolean replaceAdEnabled;
    /** Seconds since the last splash before a return from the background shows it again. */
    public final int splashIntervalSeconds;

    public AdConfigItem(JSONObject json) {
        JSONObject j = json == null ? new JSONObject() : json;
        enabled = j.optInt("enabled", 1) == 1;
        adDisabled = j.optInt("ad_disabled", 0) == 1;
        adLoadEnabled = j.optInt("ad_load_enabled", 0);
        useSplashTime = j.optInt("use_splash_time", 0);
        cacheAdTimes = j.optInt("cache_ad_times", 0);
        cacheEnabled = j.optInt("cache_enabled", 0) == 1;
        cacheMode = j.optInt("cache_mode", 3);
        preloadEnabled = j.optInt("preload_enabled", 0) == 1;
        higherCpmEnabled = j.optInt("higher_cpm_enabled", 0) == 1;
        samplingRate = j.optDouble("sampling_rate", -1d);
        commonEffectiveTime = j.optLong("common_effective_time", 0L);
        splashEffectiveTime = j.optLong("splash_effective_time", 0L);
        frontTimeout = j.optInt("front_timeout", 1000);
        backgroundTimeout = j.optInt("background_timeout", 2000);
        enableInnerAd = j.optInt("enable_inner_ad", 0) == 1;
        enableLockAd = j.optInt("enable_lock_ad", 0) == 1;
        enableOuterAd = j.optInt("enable_outer_ad", 0) == 1;
        closeDelaySeconds = j.optInt("close_delay_seconds", 0);
        postCloseEnabled = j.optInt("post_close_enabled", 0) == 1;
        rewardCloseEnabled = j.optInt("reward_close_enabled", 0) == 1;
        replaceAdEnabled = j.optInt("replace_ad_enabled", 0) == 1;
        splashIntervalSeconds = j.optInt("splash_interval_seconds", 10);
    }
}
