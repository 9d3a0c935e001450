/*
 * Preloads ads into a shared cache and offers a blocking one-shot load. cacheAd checks eligibility
 * against the config manager and skips positions that already hold a valid cache or have no
 * effective time. It then either hands the request to the cache manager or starts an SDK load
 * whose result reaches the cache through CACHE_LISTENER. loadAdSync starts its own interstitial
 * load and blocks the caller until that load's listener fires.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

public class AdCacheUtils {

    /**
     * Shared listener for every preload started in cacheAd. A loaded ad is marked unavailable and
     * stored under its own adPos with the "gromore" key and a true flag. Load errors are dropped,
     * so a failed preload stores nothing.
     */
    public static final AdLoadListener CACHE_LISTENER = new AdLoadListener() {
        @Override
        public void onSuccess(@NonNull AdData ad) {
            ad.available = false;
            AdCacheManager.SingletonHolder.instance.putCache("gromore", ad, ad.adPos, true);
        }

        @Override
        public void onError(int errorCode, @NonNull String message) {

        }
    };


    /**
     * 加载广告后默认把广告进行缓存
     */
    public static void cacheAd(final String sceneName, final String adPos, final Context context,
                               boolean enabled) {
        //首先验证是否有资格缓存广告
        if (!enabled) {
            // When the caller passes enabled=false, caching still goes ahead if the extra ad
            // config exists and is enabled, and a missing config counts as disabled. enabled=true
            // skips this check entirely.
            AdConfigItem config = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
            if (config == null || !config.enabled) {
                return;
            }
        }
        // Splash reads its own effective time and every other position reads the common one. That
        // time must be above zero, and a position that already has a valid cache is not refilled.
        // For example, a common effective time of 0 stops a feed preload here even when nothing is
        // cached.
        boolean shouldProceed = "splash".equals(adPos) ?
                (AdConfigManager.AdConfigManagerHolder.instance.getSplashEffectiveTime() > 0 && !AdCacheManager.SingletonHolder.instance.hasValidCache(adPos))
                : (AdConfigManager.AdConfigManagerHolder.instance.getCommonEffectiveTime() > 0 && !AdCacheManager.SingletonHolder.instance.hasValidCache(adPos));
        if (!shouldProceed) {
            return;
        }

        // With preload off, the work goes to cacheAd and none of the loads below run.
        if (!AdConfigManager.AdConfigManagerHolder.instance.isPreloadEnabled()) {
            AdCacheManager.SingletonHolder.instance.cacheAd(sceneName, null, adPos);
            return;
        }
        Logger2.log("ad_cache", new StringBuilder().append("gromore ").append(sceneName).append(", 开始缓存: ").append(adPos).toString());
        // A null adPos throws NullPointerException at this switch, and a position with no matching
        // case starts no load. Each case builds a loader from that position's cached config
        // string, or an empty string when none is cached, and tags it with sceneName.
        switch (adPos) {
            case "full_screen_video_ad":
                AdLoader param = new AdLoader(context, 100, "full_screen_video_ad", "",
                        "",
                        !TextUtils.isEmpty(AdConfigCache.getCachedString("full_screen_video_ad")) ? AdConfigCache.getCachedString("full_screen_video_ad") : "",
                        false);
                param.setAdCode(sceneName);
                new AdSdkManager().loadFullScreenVideoAd(param, CACHE_LISTENER);
                break;
            case "full_screen_interstitial":
            case "interstitial":
                // Only null is replaced here, so an empty cached string is passed on as is, which
                // gives the same empty value as the other cases.
                String cachedConfig = AdConfigCache.getCachedString(adPos);
                AdLoader param2 = new AdLoader(context, 100, adPos, "", "",
                        cachedConfig != null ? cachedConfig : "", false);
                param2.setAdCode(sceneName);
                new AdSdkManager().loadInterstitialAd(param2, CACHE_LISTENER);
                break;
            case "feed":
                AdLoader param3 = new AdLoader(context, 100, "feed", "", "",
                        !TextUtils.isEmpty(AdConfigCache.getCachedString("feed")) ? AdConfigCache.getCachedString("feed") : "", false);
                param3.setAdCode(sceneName);
                new AdSdkManager().loadFeedAd(param3, CACHE_LISTENER);
                break;
            case "small_feed":
                AdLoader param4 = new AdLoader(context, 100, "small_feed", "", "",
                        !TextUtils.isEmpty(AdConfigCache.getCachedString("small_feed")) ? AdConfigCache.getCachedString("small_feed") : "", false);
                param4.setAdCode(sceneName);
                new AdSdkManager().loadFeedAd(param4, CACHE_LISTENER);
                break;
            case "reward_video":
                AdLoader param5 = new AdLoader(context, 100, "reward_video", "", "",
                        !TextUtils.isEmpty(AdConfigCache.getCachedString("reward_video")) ? AdConfigCache.getCachedString("reward_video") : "", false);
                param5.setAdCode(sceneName);
                new AdSdkManager().loadRewardVideoAd(param5, CACHE_LISTENER);
                break;
            case "splash":
                AdLoader param6 = new AdLoader(context, 100, "splash",
                        "", "",
                        !TextUtils.isEmpty(AdConfigCache.getCachedString("splash")) ? AdConfigCache.getCachedString("splash") : "",
                        false);
                param6.setAdCode(sceneName);
                new AdSdkManager().loadSplashAd(param6, CACHE_LISTENER);
                break;
        }
    }

    /**
     * Always loads through the interstitial loader, whatever adPos names, and returns the loaded
     * ad. It returns null when no config is cached for adPos, when the load reports an error, or
     * when the wait is interrupted. reportTag is stored in the loader's extra field.
     */
    @Nullable
    public static AdData loadAdSync(String sceneName, Context context, String adPos, String reportTag, String showTag) {
        String adCfgString = AdConfigCache.getCachedString(adPos);
        if (adCfgString != null && !adCfgString.isEmpty()){
            AdLoader param2 = new AdLoader(context, 100, adPos, showTag, "", adCfgString, false);
            param2.setAdCode(sceneName);
            param2.extra = reportTag;

            // The one-element array lets the anonymous listener hand the ad back, because captured
            // locals must be effectively final. The latch, with a count of 1, releases the waiting
            // thread on either success or error.
            final AdData[] attachedData = {null};
            final CountDownLatch latch = new CountDownLatch(1);
            new AdSdkManager().loadInterstitialAd(param2, new AdLoadListener() {
                @Override
                public void onSuccess(@NonNull AdData ad) {
                    attachedData[0] = ad;
                    latch.countDown();
                }

                @Override
                public void onError(int errorCode, @NonNull String message) {
                    latch.countDown();
                }
            });
            // await has no timeout, so the caller stays blocked until one of the two listener
            // methods runs.
            try {
                // Interruption restores the interrupt status, and the result may still be null.
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return attachedData[0];
        }
        return null;
    }
}
