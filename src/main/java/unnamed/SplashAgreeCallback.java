package unnamed;

import com.talrobex.battery.SplashActivity;

/**
 * Runs after the consent is stored: the splash goes on with SDK and service start.
 */
public final class SplashAgreeCallback implements Transformer<Boolean, Void> {
    public final SplashActivity activity;

    public SplashAgreeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Boolean input) {
        Analytics.getInstance().onEvent("privacy", "agree");
        activity.proceedAfterPrivacy();
        return null;
    }
}
