package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Runs on a worker after an ad closes: the ad preloaded for after it (post position) is looked
 * up and, when there is one, shown in its place.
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
        if (loader.destroyed || closedAd == null) {
            return;
        }
        AdData second = loader.getSecondPreloadAd(closedAd);
        if (second != null) {
            loader.dispatchAd(second);
        }
    }
}
