/*
 * Logs the splash_cache_ad analytics event with the splash label each time it runs. INSTANCE lets
 * callers share one runnable.
 */
package unnamed;

import com.talrobex.battery.SplashActivity;

public final class SplashCacheRunnable implements Runnable {

    public final static SplashCacheRunnable INSTANCE = new SplashCacheRunnable();

    @Override
    public final void run() {
        int i1 = SplashActivity.INITIAL_FLAG;
        Analytics.getInstance().onEvent("splash_cache_ad", "splash");
    }

}
