package com.talrobex.battery.business.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.home.MainActivity;

import unnamed.AppUtils2;

/**
 * The tools notification ("temp_notify_bar" / the tools config): a resident notification with
 * one-tap entries to junk clean, boost and cooling; tapping it opens the main screen.
 */
public class TalrobexService extends Service {
    public static final String CHANNEL_ID = "lds_tools_channel";
    public static final int NOTIFICATION_ID = 4375;

    public static Intent createIntent() {
        return new Intent(AppUtils2.appContext, TalrobexService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.tools_notification_channel),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public final Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.tools_notification_title))
                .setContentText(getString(R.string.tools_notification_text))
                .setOngoing(true)
                .setContentIntent(page(0, MainActivity.newIntent()))
                .addAction(0, getString(R.string.tools_notification_clean), page(1, TrashCleanActivity.newIntent()))
                .addAction(0, getString(R.string.tools_notification_boost), page(2, MemoryBoostActivity.createIntent()))
                .addAction(0, getString(R.string.tools_notification_cooling), page(3, CoolingDownActivity.createIntent()))
                .build();
    }

    public final PendingIntent page(int requestCode, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_notification_tools", true);
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
