package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Result of the post-position load that follows a first ad (new ad system). It is handed on, on
 * the main thread, to the loader's preloadListener, which shows or keeps it; with no listener, or
 * once the loader is destroyed, the ad is kept in the cache, where getSecondPreloadAd finds it.
 */
public class SecondAdListener implements AdLoadListener {
    public final AdBridgeLoader loader;
    public final AdData firstAd;

    public SecondAdListener(AdBridgeLoader loader, AdData firstAd) {
        this.loader = loader;
        this.firstAd = firstAd;
    }

    @Override
    public void onSuccess(AdData adData) {
        String eventId = loader.eventId + "_2";
        Logger.log("ad_log", eventId + " -> 第二个广告加载成功: " + adData + ", 第一个: " + firstAd);
        ThreadUtils.post(() -> {
            AdLoadListener listener = loader.preloadListener;
            if (loader.destroyed || listener == null) {
                AdTypeCache.INSTANCE.cacheAd(adData, "put_back", eventId);
            } else {
                listener.onSuccess(adData);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        Logger.log("ad_log", loader.eventId + "_2 -> 第二个广告加载失败: " + code + ", " + message);
        ThreadUtils.post(() -> {
            if (!loader.destroyed && loader.preloadListener != null) {
                loader.preloadListener.onError(code, message);
            }
        });
    }
}
