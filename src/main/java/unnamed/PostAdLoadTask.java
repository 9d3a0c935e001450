package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Runs after an ad closes and the show listener has handled the close: the loader requests its
 * next ad as a preload, so it waits in the cache for the next trigger. Nothing is shown here; an
 * ad meant to follow the closed one reaches the loader's preloadListener when it loads.
 */
public class PostAdLoadTask implements Runnable {
    public final AdBridgeLoader loader;
    public final AdData closedAd;

    public PostAdLoadTask(AdBridgeLoader loader, AdData closedAd) {
        this.loader = loader;
        this.closedAd = closedAd;
    }

    @Override
    public void run() {
        if (!loader.destroyed) {
            loader.preload();
        }
    }
}
