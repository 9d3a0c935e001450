/*
 * Splash ad load listener: both outcomes call splashProcess.done(), so the splash flow moves on
 * either way, with newAd stored first when an ad arrived.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.battery.SplashActivity;

public class SplashAdCallback implements AdLoadListener {

    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, @NonNull String msg) {
        Logger2.debug("splash_page", "splash load failed");
        activity.splashProcess.done();
    }

    @Override
    public void onLoaded(@NonNull AdData ad) {
        activity.newAd = ad;
        activity.splashProcess.done();
    }
}
