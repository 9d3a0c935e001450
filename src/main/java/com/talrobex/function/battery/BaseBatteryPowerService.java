package com.talrobex.function.battery;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.power.leidiandianchiyouhua.R;

import java.util.Locale;

import unnamed.Logger2;
import unnamed.ResidentNotifier;

/**
 * Keeps the battery status notification up as a foreground notification on the subclass's channel
 * and id: level, charge state, temperature and voltage, updated on every battery broadcast. Screen-on
 * broadcasts and start commands go to handleIntent, which may show the popup.
 */
public abstract class BaseBatteryPowerService extends Service {
    /** When the popup was last shown, ms. */
    public long lastShowTime;
    public Intent lastBatteryIntent;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                lastBatteryIntent = intent;
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(getNotificationId(), buildNotification());
            } else {
                handleIntent(intent);
            }
        }
    };

    public abstract void handleIntent(Intent intent);

    public abstract Intent getClickIntent();

    public abstract int getNotificationId();

    public abstract int getSmallIcon();

    public abstract String getChannelId();

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getChannelId(),
                    getString(R.string.battery_notification_channel), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        lastBatteryIntent = registerReceiver(receiver, filter);
        startForeground(getNotificationId(), buildNotification());
        ResidentNotifier.mode = ResidentNotifier.MODE_BATTERY;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return START_STICKY;
    }

    public final Notification buildNotification() {
        Intent click = getClickIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(this, getNotificationId(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId())
                .setSmallIcon(getSmallIcon())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(content);
        Intent battery = lastBatteryIntent;
        if (battery == null) {
            builder.setContentTitle(getString(R.string.battery_info_title));
        } else {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            boolean plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            int percent = scale > 0 ? level * 100 / scale : level;
            builder.setContentTitle(getString(R.string.battery_notification_title, percent,
                    getString(plugged ? R.string.battery_info_status_charging : R.string.battery_info_status_discharging)));
            int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int voltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            builder.setContentText(getString(R.string.battery_notification_text,
                    String.format(Locale.CHINA, "%.1f", temperature / 10f),
                    String.format(Locale.CHINA, "%.2f", voltage > 1000 ? voltage / 1000f : voltage)));
        }
        return builder.build();
    }

    /**
     * Pops the page of the click intent up over whatever is on screen, marked with the popup type.
     */
    public void showPopup(int type) {
        lastShowTime = System.currentTimeMillis();
        try {
            startActivity(getClickIntent().putExtra("popup_type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Logger2.log("BatteryPowerService", "popup", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
            // not registered
        }
        stopForeground(true);
        ResidentNotifier.mode = ResidentNotifier.MODE_NONE;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
