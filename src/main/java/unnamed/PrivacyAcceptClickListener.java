package unnamed;

import android.view.View;

import com.talrobex.function.splash.SplashPrivacy;

public class PrivacyAcceptClickListener implements View.OnClickListener {

    public final SplashPrivacy.SplashPrivacyDialogImpl dialogImpl;

    public PrivacyAcceptClickListener(SplashPrivacy.SplashPrivacyDialogImpl dialogImpl) {
        this.dialogImpl = dialogImpl;
    }

    @Override
    public void onClick(View v) {
        // Disabled first so a second tap cannot store the code and fire the callback again.
        v.setClickable(false);
        PrefsUtil.putInt("sp_accept_lds_privacy_code", AppUtils2.appConfig.versionCode, "app");
        int currentCode = AppUtils2.appConfig.versionCode;
        // 已接受的隐私协议版本不低于当前版本时视为同意
        boolean agreed = PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app") >= currentCode;
        PrefsUtil.putBoolean("splash_agree_privacy", agreed, "app");

        // The callback is optional and gets a null argument.
        Transformer<Boolean, Void> callback = dialogImpl.listener.config.agreeCallback;
        if (null != callback) {
            callback.apply(null);
        }
    }
}
