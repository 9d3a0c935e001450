package com.talrobex.newbattery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

import unnamed.AppUtils2;
import unnamed.Logger2;

/**
 * The optimization core service, kept running once privacy is accepted. While it runs, its alive
 * file exists; AppStatusTracker restarts it when the file is missing.
 */
public class OptCoreService extends Service {

    public static File getAliveFile() {
        return new File(AppUtils2.appContext.getFilesDir(), "opt_core_alive");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            getAliveFile().createNewFile();
        } catch (IOException e) {
            Logger2.log("OptCoreService", "alive file", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        getAliveFile().delete();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
