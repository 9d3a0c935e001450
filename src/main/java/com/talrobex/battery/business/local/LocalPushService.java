/*
 * Runs a chain of three push handlers each time the service is started. onCreate links
 * RepeatPushHandler to WakePushHandler to TrashCleanPush through their next fields, and
 * onStartCommand calls handle on the head of the chain. Binding is not offered, because onBind
 * returns null.
 */
package com.talrobex.battery.business.local;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import unnamed.Logger2;
import unnamed.PushHandler;
import unnamed.RepeatPushHandler;
import unnamed.TrashCleanPush;
import unnamed.WakePushHandler;

public class LocalPushService extends Service {
    public static final int DEFAULT_ID = 0;
    public PushHandler pushHandler = new RepeatPushHandler();
    public PushHandler secondPushHandler = new WakePushHandler();
    public PushHandler thirdPushHandler = new TrashCleanPush();

    @Override
    public void onCreate() {
        super.onCreate();
        // 串联推送处理链
        pushHandler.next = secondPushHandler;
        // Android calls onCreate before the first onStartCommand, so the chain is complete by the
        // time handle runs.
        secondPushHandler.next = thirdPushHandler;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.log("local_push", "开启Service成功 走Service");
        // Only the head is called; reaching the later handlers depends on each handler passing
        // control along its next link.
        pushHandler.handle();
        return super.onStartCommand(intent, flags, startId);
    }
}
