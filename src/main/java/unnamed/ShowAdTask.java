package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.SplashActivity;

/**
 * Posted by SplashActivity.showSplashAd. Without a "app_start_splash" position only the progress
 * runs and the splash is skipped when it ends; otherwise the splash ad loads while the progress
 * runs, and the page binds it when it arrives (or jumps when the progress ends without one).
 */
public final class ShowAdTask implements Runnable {
    public static final String SPLASH_POSITION = "app_start_splash";
    public static final long NO_AD_DURATION = 2000L;
    public static final long AD_WAIT_DURATION = 5000L;

    public final SplashActivity activity;
    public final ViewGroup container;

    public ShowAdTask(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.destroyed) {
            return;
        }
        activity.adContainer = container;
        if (!AdBridgeLoader.isAdPosAvailable(SPLASH_POSITION)) {
            Logger2.log("splash_page", "splash无配置 开始动画");
            activity.processView.startProgress(NO_AD_DURATION, new SplashSkipListener(activity));
            return;
        }
        Logger2.log("splash_page", "开始动画", AD_WAIT_DURATION);
        activity.processView.finishListener = new SplashAnimationListener(activity);
        activity.processView.startProgress(AD_WAIT_DURATION, null);
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.activity = activity;
        loader.context = activity;
        loader.adPosition = SPLASH_POSITION;
        loader.adContainer = container;
        loader.autoRefresh = false;
        loader.loadEnabled = false;
        loader.preloadSecondEnabled = false;
        loader.loadListener = new AdLoadListener() {
            @Override
            public void onError(int code, @NonNull String message) {
                Logger2.log("splash_page", "splash load error", code, message);
            }

            @Override
            public void onSuccess(@NonNull AdData adData) {
                activity.newAd = adData;
                if (activity.isResumed) {
                    activity.bindAd(adData, true);
                }
            }
        };
        activity.adLoader = loader;
        loader.loadAd();
    }
}
