/*
 * Starts the splash screen once its ad container is ready. Unless the activity has stopped, it
 * plays the splash animation for the configured duration. When the splash position has ad
 * configuration, it also builds and starts an ad loader that shows the ad in the container.
 * Without that configuration only the animation runs, with a listener for the no-ad case. The
 * container and the loader are stored on the activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.SplashActivity;

public final class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;
    public final ViewGroup container;

    public SplashStartRunnable(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void run() {
        // A stopped activity gets nothing: no animation and no loader.
        if (!activity.stopped) {
            activity.adContainer = container;
            SplashConfig splashConfig = AdConfigCenter.holder.config.splashConfig;
            long duration;
            // With no splash config the duration starts at 0, so a missing config, 0 or -1 all end
            // up as 5000 ms, while a configured 3000 stays 3000.
            if (splashConfig == null) {
                duration = 0L;
            } else {
                duration = splashConfig.duration;
            }
            // fall back to five seconds when no duration is configured
            if (duration <= 0L) {
                duration = 5000L;
            }
            if (!AdBridgeLoader.hasConfig("app_start_splash")) {
                Logger2.log("splash_page", "splash\u65e0\u914d\u7f6e \u5f00\u59cb\u52a8\u753b");
                activity.splashAnimator.start(duration, new NoAdAnimationListener(activity));
            } else {
                Logger2.log("splash_page", StringUtils2.concat("\u5f00\u59cb\u52a8\u753b", duration));
                activity.splashAnimator.start(duration, new AdAnimationListener(activity));
                // The root layout's event stealing is switched off only in the ad branch.
                activity.rootLayout.setShouldStealEvent(false);
                SplashLoadCallback loadCallback = new SplashLoadCallback(activity);
                SplashShowCallback showCallback = new SplashShowCallback(activity);
                if (TextUtils.isEmpty("app_start_splash")) {
                    throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
                }
                // The loader shows the ad right after loading, with caching, preloading,
                // auto-loading and retries turned off. It is stored on the activity before load()
                // starts.
                AdBridgeLoader loader = new AdBridgeLoader(null);
                loader.loadCallback = loadCallback;
                loader.showCallback = showCallback;
                loader.activity = activity;
                loader.lifecycleOwner = activity;
                loader.pos = "app_start_splash";
                loader.container = container;
                loader.preload = false;
                loader.cacheEnabled = false;
                loader.autoLoadNext = false;
                loader.fullScreen = false;
                loader.showAfterLoad = true;
                loader.extra = null;
                loader.expressWidth = -1.0F;
                loader.nativeConfig = null;
                loader.scene = "splash_ad";
                loader.pageName = "splash_ad";
                loader.reportParams = null;
                loader.needReport = true;
                loader.closeListener = null;
                loader.feedListener = null;
                loader.retryCount = 0;
                loader.skipCache = false;
                loader.forceLoad = false;
                loader.mute = false;
                loader.timeoutConfig = null;
                activity.adLoader = loader;
                loader.load();
            }
        }
    }
}
