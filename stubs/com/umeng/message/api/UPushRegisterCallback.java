// Stand-in for the Umeng push SDK (not used: see PushAgent): told the device token after PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);
}
