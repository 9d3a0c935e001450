/*
 * Push notification callback that logs both events. When BuildFlags holds a push callback,
 * onNotified sets the channel to "upush", while onNotifying only casts that callback and checks it
 * for null.
 */
package unnamed;

import com.umeng.message.api.UPushMessageNotifyApi;

import java.util.Objects;

public class PushNotifyCallback implements UPushMessageNotifyApi.Callback {
    @Override // com.umeng.message.api.UPushMessageNotifyApi.Callback
    public void onNotified() {
        Logger2.log("UmengPush", "onNotifying 被其他App唤起回调 ");
        PushCallback pushCallback = BuildFlags.pushCallback;
        if (pushCallback != null) {
            // The cast throws ClassCastException if the registered callback is of another type.
            AppHelper.PushClickHandler pushClickHandler = (AppHelper.PushClickHandler) pushCallback;
            ChannelSetter.setChannel("upush");
        }
    }

    @Override // com.umeng.message.api.UPushMessageNotifyApi.Callback
    public void onNotifying() {
        Logger2.log("UmengPush", "onNotifying 唤起其他的App回调 ");
        PushCallback pushCallback = BuildFlags.pushCallback;
        if (pushCallback != null) {
            Objects.requireNonNull((AppHelper.PushClickHandler) pushCallback);
        }
    }
}
