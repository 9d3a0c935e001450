package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Old ad system, on a worker: loads an ad of the first ad's style for the position's second slot
 * ("<position>_2") and keeps it for getSecondPreloadAd.
 */
public class LoadSecondAdTask implements Runnable {
    public final AdBridgeLoader loader;
    public final AdData firstAd;

    public LoadSecondAdTask(AdBridgeLoader loader, AdData firstAd) {
        this.loader = loader;
        this.firstAd = firstAd;
    }

    @Override
    public void run() {
        if (loader.destroyed || firstAd == null) {
            return;
        }
        AdData second = AdCacheManager.SingletonHolder.instance.getAdSync2(loader.eventId + "_2", loader.adListener,
                firstAd.adTypeName, loader.context, null, loader.adPosition + "_2");
        loader.cachePreload(second, false);
    }
}
