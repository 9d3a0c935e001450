/*
 * Clickable text span that forwards taps to the privacy dialog's policy-click callback and ignores
 * taps that follow one another too quickly.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrobex.function.splash.SplashPrivacy.SplashPrivacyDialogImpl;

/**
 * 点击的span
 */
public class PrivacyClickableSpan extends ClickableSpan {
    public final SplashPrivacyDialogImpl privacyDialog;

    public PrivacyClickableSpan(SplashPrivacyDialogImpl privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (ClickDebouncer.isRapidClick()) return;
        // The callback is given null, and its return value is dropped.
        privacyDialog.listener.config.onPolicyClick.apply(null);

    }
}
