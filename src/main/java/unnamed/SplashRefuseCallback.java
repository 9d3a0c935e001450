package unnamed;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.SplashActivity;

/**
 * Consent refused: nothing is stored and the app does not go on; the splash closes.
 */
public final class SplashRefuseCallback implements Transformer<Void, Void> {
    public final SplashActivity activity;

    public SplashRefuseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void input) {
        Analytics.getInstance().onEvent("privacy", "refuse");
        AppUtils2.showToast(R.string.splash_privacy_refuse_toast);
        if (activity.privacyDialog != null) {
            activity.privacyDialog.dismiss();
            activity.privacyDialog = null;
        }
        activity.finish();
        return null;
    }
}
