package com.talrobex.function.messagebox.server;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.function.R;

import unnamed.NotificationBoxManager;

/**
 * Notification listener behind the message box: every notification posted by another app goes to
 * onNotificationReceived; a subclass takes it into the box and calls handleNotification, which
 * removes the original from the status bar. A local broadcast "msg_get_all_action" (extra
 * need_clean_old) feeds the notifications showing now into the box again.
 */
public abstract class BaseMonitorNotificationService extends NotificationListenerService {
    public static final String CHANNEL_ID = "msg_box_channel";

    public NotificationBoxManager notificationBox;

    public final BroadcastReceiver getAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            collectActiveNotifications(intent.getBooleanExtra("need_clean_old", false));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationBox = NotificationBoxManager.getInstance();
        notificationBox.context = getApplicationContext();
        notificationBox.brand = Build.BRAND;
        notificationBox.model = Build.MODEL;
        notificationBox.channelId = CHANNEL_ID;
        notificationBox.iconResId = R.drawable.msg_box_icon;
        notificationBox.smallIconRes = R.drawable.msg_box_icon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.msg_box_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(getAllReceiver, new IntentFilter("msg_get_all_action"));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The box's own notification is never taken into the box.
        if (sbn == null || getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        onNotificationReceived(sbn);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        handleListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getAllReceiver);
        onServiceDestroyed();
        super.onDestroy();
    }

    /** Removes the original notification from the status bar once the box holds it. */
    public void handleNotification(StatusBarNotification sbn) {
        try {
            cancelNotification(sbn.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Feeds the notifications showing now into the box; with cleanOld the box is emptied first. */
    public void collectActiveNotifications(boolean cleanOld) {
        if (cleanOld && notificationBox.notificationsByPackage != null) {
            notificationBox.notificationsByPackage.clear();
        }
        StatusBarNotification[] active;
        try {
            active = getActiveNotifications();
        } catch (Exception e) {
            active = null;
        }
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                onNotificationPosted(sbn);
            }
        }
        if (notificationBox.notificationsByPackage != null) {
            notificationBox.refreshAppList();
        }
    }

    public abstract void onNotificationReceived(StatusBarNotification sbn);

    public abstract void handleListenerDisconnected();

    public abstract void onServiceDestroyed();
}
