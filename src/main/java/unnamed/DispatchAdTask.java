package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Shows an ad on the main thread, unless the loader was destroyed meanwhile.
 */
public class DispatchAdTask implements Runnable {
    public final AdBridgeLoader loader;
    public final AdData adData;

    public DispatchAdTask(AdBridgeLoader loader, AdData adData) {
        this.loader = loader;
        this.adData = adData;
    }

    @Override
    public void run() {
        if (!loader.destroyed && adData != null) {
            loader.showAd(adData);
        }
    }
}
