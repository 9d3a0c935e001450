// Stand-in for the Umeng push SDK (com.umeng.umsdk:push is served but not used: it keeps a connection to Umeng's servers).
// Keeps what the app registers and sets; register() answers with a device token made and kept on the device. No network.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushMessageNotifyApi;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    public final Context context;
    public final UPushMessageNotifyApi messageNotifyApi = new UPushMessageNotifyApi();
    public volatile String resourcePackageName;
    public volatile UmengNotificationClickHandler notificationClickHandler;
    public volatile UmengMessageHandler messageHandler;
    public volatile int notificationPlaySound;
    public volatile int notificationPlayLights;
    public volatile int notificationPlayVibrate;
    public volatile int displayNotificationNumber;
    public volatile boolean pullUpEnable;
    public volatile int appStartCount;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** Calls back onSuccess on the main thread with this install's token (44 characters, kept in preferences). */
    public void register(final UPushRegisterCallback callback) {
        final String token = getRegistrationId();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
        }
    }

    private String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("upush_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public UPushMessageNotifyApi getMessageNotifyApi() {
        return messageNotifyApi;
    }

    /** Counts app starts (the real SDK reports them as launch statistics). */
    public void onAppStart() {
        appStartCount++;
    }
}
