/*
 * Listener for a splash ad load. On success it either stores the ad in the shared ad cache or
 * hands it to the splash activity, depending on a saved preference; errors are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.battery.SplashActivity;

public class SplashAdListener implements AdLoadListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(@NonNull AdData adData) {
        Logger2.log("dev", "开屏广告加载成功, isFirst? false");
        // With the preference unset (default false), the ad is cached under "splash_cache_ad";
        // otherwise the activity keeps it in cachedAd.
        if (!PrefsUtil.getBoolean("sp_splash_go_clean", false)) {
            AdCacheManager.SingletonHolder.instance.putCache("splash_cache_ad", adData, "splash", true);
        } else {
            activity.cachedAd = adData;
        }
    }
}
