package com.talrobex.battery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.BuildFlags;
import unnamed.ThreadUtils;
import unnamed.UmengPushInitTask;

/**
 * Runs the push SDK start off the splash: started once consent is given, it hands the start to a
 * worker thread and stops itself.
 */
public class UmengInitHelperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The push handlers (UmengPushHandler, PushNotifyCallback) act only once the host's push
        // callback is registered; its tag is the app's main package name.
        if (BuildFlags.pushCallback == null) {
            BuildFlags.pushCallback = new AppHelper.PushClickHandler(AppUtils2.appConfig.packageName);
        }
        ThreadUtils.execute(new UmengPushInitTask(null));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
