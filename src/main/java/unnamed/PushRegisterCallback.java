package unnamed;

import com.umeng.message.api.UPushRegisterCallback;

/**
 * Told the push device token once PushAgent has registered; the token is kept in the default prefs.
 */
public class PushRegisterCallback implements UPushRegisterCallback {

    @Override
    public void onSuccess(String deviceToken) {
        Logger2.debug("UmengPush", "register success, token " + deviceToken);
        PrefsUtil.putString("push_device_token", deviceToken, null);
    }
}
