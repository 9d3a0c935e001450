package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Takes the shown ad out of the loader's container (main thread).
 */
public class ClearContainerTask implements Runnable {
    public final AdBridgeLoader loader;

    public ClearContainerTask(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.adContainer != null) {
            loader.adContainer.removeAllViews();
        }
    }
}
