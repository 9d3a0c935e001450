// Stand-in for the Umeng push SDK (not used: see PushAgent): the app-wake-up switch and its callback, kept as set.
package com.umeng.message.api;

public class UPushMessageNotifyApi {
    public interface Callback {
        void onNotified();

        void onNotifying();
    }

    public volatile boolean enabled;
    public volatile Callback callback;

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }
}
