package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Download notifications: one builder and one loaded icon per task id, posted on channel "lxdl".
 */
public class DownloadNotifier {
    public final Context context;
    public final NotificationManager notificationManager;
    public final ConcurrentMap<String, NotificationCompat.Builder> builders = new ConcurrentHashMap<>();
    public final ConcurrentMap<String, Bitmap> icons = new ConcurrentHashMap<>();

    public DownloadNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel("lxdl") == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("lxdl", "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }
}
