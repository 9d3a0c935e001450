/*
 * Holds a PrivacyConfig for the splash privacy dialog. The config covers the dialog type, icon,
 * texts, color and button backgrounds, the pages, callbacks for close, refuse, quit, agree and
 * policy clicks, and the activity and container the dialog is shown in. The constructor keeps only
 * the config.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talrobex.function.R;

public class SplashPrivacyHelper {

    public final PrivacyConfig config;

    public SplashPrivacyHelper(PrivacyConfig config, PrivacyHelperOptions options) {
        this.config = config;
    }

    public static class PrivacyConfig {
        /**
         * -1 is the dialog type until a caller sets one.
         */
        public int dialogType = -1;

        @DrawableRes
        public int iconRes = R.drawable.icon_splash_privacy;

        @StringRes
        public int welcomeTextRes = R.string.splash_privacy_lds_welcome;

        @StringRes
        public int tipTextRes = R.string.splash_privacy_lds_tip;

        @ColorRes
        public int colorRes = R.color.color_privacy;

        @DrawableRes
        public int agreeButtonBgRes = R.drawable.shape_splash_privacy_yes;

        public int refuseButtonBgRes = R.drawable.shape_splash_privacy_no;

        public PrivacyPage[] pages;

        public Transformer<Void, Void> closeCallback;

        public Transformer<Void, Void> refuseCallback;

        public Transformer<Void, Void> quitCallback;

        /**
         * Only the agree callback takes an input, a Boolean; the other callbacks take Void.
         */
        public Transformer<Boolean, Void> agreeCallback;

        /** Called when the policy link in the dialog's text is tapped. */
        public Transformer<Void, Void> onPolicyClick;

        /**
         * Activity and container default to null and must be set by the caller.
         */
        public Activity activity;

        public FrameLayout container;

    }
}
