package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * The ad SDKs are not enabled yet: the load is tried again a second later.
 */
public class RetryLoadTask implements Runnable {
    public static final long RETRY_DELAY_MS = 1000L;
    public final AdBridgeLoader loader;

    public RetryLoadTask(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.destroyed) {
            return;
        }
        ThreadUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loader.destroyed) {
                    ThreadUtils.execute(loader);
                }
            }
        }, RETRY_DELAY_MS);
    }
}
