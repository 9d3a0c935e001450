package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

/**
 * One local push in the chain LocalPushService runs: handle() lets this push check its conditions
 * (pushIfReady) and then passes on to the next. sendPush posts the notification on the push's
 * channel with the title and text of its configured style (or its defaults); tapping it opens the
 * push's pages. A configured icon url is loaded afterwards and replaces the large icon.
 */
public abstract class PushHandler implements ImageLoader2.PushContent {
    /** First hour of the day a push may go out, and the hour from which none goes out. */
    public static int pushStartHour = 8;
    public static int pushEndHour = 22;

    public PushHandler next;

    public abstract String getChannelId();

    /** Name of the notification channel. */
    public abstract int getTitleRes();

    public abstract int getIconRes();

    /** Preference key of the last time this push went out. */
    public abstract String getPushTimeKey();

    public abstract int getPushId();

    public abstract CharSequence getTitle();

    public abstract CharSequence getContent();

    /** The pages a tap on the push opens, the last on top. */
    public abstract Intent[] getIntents();

    /** Checks this push's conditions and sends it when they hold. */
    public abstract void pushIfReady();

    public abstract boolean isPushSwitchOpen();

    /** When the user last did what this push suggests. */
    public abstract long getLastCleanTime();

    /** The configured look of this push; null for the defaults. */
    public LocalPushConfig.PushStyle getPushStyle() {
        return null;
    }

    public void onShown() {
    }

    public CharSequence getTitleHtml(String titleHtml) {
        return TextUtils.isEmpty(titleHtml) ? getTitle() : Html.fromHtml(titleHtml);
    }

    public CharSequence formatContent(String formattedContent) {
        return TextUtils.isEmpty(formattedContent) ? getContent() : Html.fromHtml(formattedContent);
    }

    public void handle() {
        try {
            pushIfReady();
        } catch (Exception e) {
            Logger2.log("local_push", getClass().getSimpleName(), e);
        }
        if (next != null) {
            next.handle();
        }
    }

    /** At least the configured interval (minutes) since the user last did what this push suggests. */
    public boolean isOverIntervalDay() {
        LocalPushConfig config = PushInit.config;
        int minutes = config == null ? 30 : config.intervalTime;
        return System.currentTimeMillis() - getLastCleanTime() >= minutes * 60_000L;
    }

    public boolean isNotPushedToday() {
        long last = PrefsUtil.getLong(getPushTimeKey(), 0L);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return last < today.getTimeInMillis();
    }

    public boolean isCorrectPushTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= pushStartHour && hour < pushEndHour;
    }

    public boolean isScreenOn() {
        PowerManager power = (PowerManager) AppUtils2.appContext.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }

    /** Size text set off in the push's accent colour. */
    public String formatSizeText(String size) {
        return "<font color='#FF4D4D'>" + size + "</font>";
    }

    public void sendPush() {
        Context context = AppUtils2.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(getChannelId(),
                    context.getString(getTitleRes()), NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(getPushId(), buildNotification(null));
        PrefsUtil.putLong(getPushTimeKey(), System.currentTimeMillis(), null);
        onShown();
        LocalPushConfig.PushStyle style = getPushStyle();
        if (style != null && !TextUtils.isEmpty(style.icon)) {
            ImageLoader2.Builder builder = new ImageLoader2.Builder(context);
            builder.url = style.icon;
            builder.load(this, new ImageView(context));
        }
    }

    public final android.app.Notification buildNotification(Bitmap largeIcon) {
        Context context = AppUtils2.appContext;
        LocalPushConfig.PushStyle style = getPushStyle();
        Intent[] intents = getIntents();
        intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivities(context, getPushId(), intents,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId())
                .setSmallIcon(getIconRes())
                .setContentTitle(getTitleHtml(style == null ? null : style.title))
                .setContentText(formatContent(style == null ? null : style.content))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(content);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.build();
    }

    @Override
    public void onFailure() {
        // the push stays with its built-in icon
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            NotificationManager manager = (NotificationManager) AppUtils2.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(getPushId(), buildNotification(((BitmapDrawable) drawable).getBitmap()));
        }
    }
}
