/*
 * Click listener that does nothing on click and keeps nothing from the dialog passed to it.
 */
package unnamed;

import android.view.View;

import com.talrobex.function.splash.SplashPrivacy;

public class SplashPrivacyClickListener implements View.OnClickListener {
    public SplashPrivacyClickListener(SplashPrivacy.SplashPrivacyDialogImpl impl) {

    }

    @Override
    public void onClick(View v) {

    }
}
