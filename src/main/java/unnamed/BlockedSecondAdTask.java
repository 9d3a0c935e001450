package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * The host refused a second ad for the position; the preload listener hears why.
 */
public class BlockedSecondAdTask implements Runnable {
    public final AdBridgeLoader loader;
    public final String blackInfo;

    public BlockedSecondAdTask(AdBridgeLoader loader, String blackInfo) {
        this.loader = loader;
        this.blackInfo = blackInfo;
    }

    @Override
    public void run() {
        if (!loader.destroyed && loader.preloadListener != null) {
            loader.preloadListener.onError(-1, blackInfo);
        }
    }
}
