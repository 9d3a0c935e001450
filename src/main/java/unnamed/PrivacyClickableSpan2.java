/*
 * Clickable text span in the splash privacy dialog; unless clicks come too quickly, it runs the
 * host's click action with a null argument.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrobex.function.splash.SplashPrivacy$SplashPrivacyDialogImpl;

public class PrivacyClickableSpan2 extends ClickableSpan {
    public final SplashPrivacy$SplashPrivacyDialogImpl dialog;

    public PrivacyClickableSpan2(SplashPrivacy$SplashPrivacyDialogImpl dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        this.dialog.owner.host.clickAction.apply(null);
    }
}
