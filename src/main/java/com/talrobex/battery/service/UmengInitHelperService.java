package com.talrobex.battery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ThreadUtils;
import unnamed.UmengPushInitTask;

/**
 * Runs the push SDK start off the splash: started once consent is given, it hands the start to a
 * worker thread and stops itself.
 */
public class UmengInitHelperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ThreadUtils.execute(new UmengPushInitTask(null));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
