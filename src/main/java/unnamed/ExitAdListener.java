package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.battery.home.MainActivity;

/**
 * The exit ad's callbacks: once it has been seen and closed (or fails), the app exits.
 */
public class ExitAdListener extends AdListener {
    public final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown(@NonNull AdData ad) {
        activity.exitAdManager.showState = 1;
        Analytics.getInstance().onEvent("quit", "exit_ad_show");
    }

    @Override
    public void onAdClicked(@NonNull AdData ad) {
        Analytics.getInstance().onEvent("quit", "exit_ad_click");
    }

    @Override
    public void onAdFailed(@NonNull AdData ad, int code, String message) {
        exit();
    }

    @Override
    public void onAdClosed(@NonNull AdData ad) {
        activity.exitAdManager.showState = 2;
        exit();
    }

    public void exit() {
        AppStatusTracker.getInstance().finishAllActivities();
        activity.finish();
    }
}
