package unnamed;

import com.talrobex.battery.SplashActivity;

/**
 * Shared stateless task; its work is to hand the splash cache runnable to ThreadUtils.
 */
public final class SplashInitTask implements Runnable {

    public static final SplashInitTask INSTANCE = new SplashInitTask();

    @Override // java.lang.Runnable
    public final void run() {
        // the value read here is not used
        int initialFlag = SplashActivity.INITIAL_FLAG;
        ThreadUtils.execute(SplashCacheRunnable.INSTANCE);
    }
}
