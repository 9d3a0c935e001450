/*
 * Turns download task updates into saved state, notifications and installation. postTask throttles
 * updates per task id and queues each accepted task to a handler on the main looper, so all later
 * work runs there in posting order. The handler saves the task row and its per-thread range rows
 * through DownloadDbHelper and mirrors status and percentage into shared preferences. It then
 * builds or updates a cached per-task notification. For the finished status it also records the
 * file path, reports events and may start installation, while status 7 skips saving and clears the
 * task's throttle entry.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lx.sdk.inf.DownloadService;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DownloadTaskManager implements DownloadCallback {

    public final Context context;
    public final Handler handler;
    public DownloadDatabase dbProvider;
    public final DownloadNotifier notificationHelper;
    /**
     * Keyed by task.id.hashCode(). Holds the time of the last accepted update, or the marker 1000L
     * once a finished update was accepted. postTask writes it on its caller's thread and the
     * handler removes entries on the main thread.
     */
    public ConcurrentHashMap<Integer, Long> lastEventTimes = new ConcurrentHashMap();

    public DownloadTaskManager(Context context, DownloadDatabase dbProvider) {
        this.dbProvider = dbProvider;
        this.context = context;
        this.notificationHelper = new DownloadNotifier(context);
        // Bound to the main looper, so database writes, preference edits, toasts and notification
        // updates all run on the UI thread, one message at a time.
        this.handler =
                new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // This is the same object the caller passed to postTask, so the handler's
                        // change to description is visible to that caller.
                        AdInfo2 task = (AdInfo2) msg.obj;
                        int state = task.showCount;

                        // Status 7 skips the rename, the database save and the status recording,
                        // but still reaches the notification and cleanup steps below.
                        if (state != 7) {

                            // 下载完成后给文件补上扩展名
                            if ((state == 5)
                                    && !TextUtils.isEmpty(task.extra)) {
                                // Appends extra to the stored path, so "/sdcard/dl/app" with extra
                                // "apk" becomes "/sdcard/dl/app.apk". This runs before the save,
                                // so the database row holds the final path.
                                String newName =
                                        task.description + "." + task.extra;
                                if (!task.description.equals(newName)) {
                                    File oldFile = new File(task.description);
                                    File newFile = new File(newName);

                                    // A target that already exists counts as success, so a
                                    // repeated update still switches description to the extended
                                    // name. If the rename fails, the old path is kept.
                                    if (newFile.exists() || oldFile.renameTo(newFile)) {
                                        task.description = newName;
                                    }
                                }
                            }


                            // 保存到数据库
                            int silent = task.enabled ? 1 : 0;
                            // Booleans become 1 or 0 for the SQL bind arguments.
                            int visible = task.visible ? 1 : 0;
                            // Bound by position to SQL_SAVE_TASK, so this array's order must match
                            // that statement's placeholders. The cast below requires dbProvider to
                            // be a DownloadDbHelper.
                            Object[] params =
                                    new Object[]{
                                            task.id,
                                            task.priority,
                                            task.expireTime,
                                            task.title,
                                            task.description,
                                            task.loadTime,
                                            task.lastShowTime,
                                            task.showCount,
                                            task.imageUrl,
                                            task.clickUrl,
                                            task.landingUrl,
                                            task.packageName,
                                            silent,
                                            visible,
                                            task.extra,
                                            task.sortOrder
                                    };


                            ((DownloadDbHelper) DownloadTaskManager.this.dbProvider).database
                                    .execSQL(DownloadDbHelper.SQL_SAVE_TASK, params);

                            // 调整历史下载记录
                            List<DownloadInfo> list = task.subItems;
                            if (null != list) {
                                // Each range entry in subItems is saved with its own statement,
                                // bound in SQL_SAVE_THREAD's positional order.
                                for (DownloadInfo resumeInfo : list) {
                                    params =
                                            new Object[]{
                                                    resumeInfo.threadId,
                                                    resumeInfo.state,
                                                    resumeInfo.taskId,
                                                    resumeInfo.url,
                                                    resumeInfo.rangeStart,
                                                    resumeInfo.rangeEnd,
                                                    resumeInfo.downloadedLength
                                            };

                                    ((DownloadDbHelper) DownloadTaskManager.this.dbProvider)
                                            .database
                                            .execSQL(DownloadDbHelper.SQL_SAVE_THREAD, params);
                                }
                            }

                            // 记录下载状态和进度
                            state = 0;
                            int progress = 0;
                            // Maps the task status to the value recorded in preferences. Statuses
                            // without a case, such as 3, record 0 with progress 0.
                            switch (task.showCount) {
                                case 1:
                                    state = 4;
                                    break;
                                case 2:
                                    state = 4;
                                    if (task.loadTime > 0L) {
                                        // The loadTime guard avoids division by zero, and
                                        // multiplying first keeps integer precision. For example,
                                        // 5,242,880 of 20,971,520 bytes gives 524,288,000 /
                                        // 20,971,520 = 25.
                                        progress = (int) (100L * task.lastShowTime / task.loadTime);
                                    }
                                    break;
                                case 4:
                                    state = 32;
                                    if (task.loadTime > 0L) {
                                        progress = (int) (100L * task.lastShowTime / task.loadTime);
                                    }
                                    break;
                                case 5:
                                    state = 8;
                                    progress = 100;
                                    break;
                                case 6:
                                    state = 16;
                                    break;
                            }

                            if (context != null) {
                                // Status and percent are stored under the task id with "_dls" and
                                // "_dp" suffixes. MODE_MULTI_PROCESS makes other processes reload
                                // the file, and apply writes it asynchronously. With a null
                                // context nothing is recorded and notifyStatus is skipped.
                                SharedPreferences sp = context.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt(task.id + "_dls", state);
                                editor.putInt(task.id + "_dp", progress);
                                editor.apply();
                                AppUtils.notifyStatus(context, task.id, state, progress);
                            }


                        }

                        // 发出通知扰动
                        DownloadNotifier notifier = DownloadTaskManager.this.notificationHelper;
                        Objects.requireNonNull(notifier);
                        // Any notification failure is caught here, so the install and toast steps
                        // below still run.
                        try {
                            // The label lets a case below leave the whole notification block with
                            // break notify, skipping the notify call, whereas a plain break only
                            // leaves the switch.
                            notify:
                            if (task.enabled) {
                                String packageName = task.packageName;
                                // landingUrl serves as both the app name and the default title; an
                                // empty value falls back to a fixed display name. Statuses that
                                // never set title, such as 4, show this value.
                                String title = task.landingUrl;
                                String appName = !TextUtils.isEmpty(title) ? title : "精彩内容";
                                long total = task.loadTime;
                                long downloaded = task.lastShowTime;
                                // A notification is built only when the platform API level is at
                                // least 11.
                                if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                                    // Builders are cached per task id, so each update reuses one
                                    // builder and keeps settings from earlier updates, such as a
                                    // progress bar that status 4 never resets.
                                    NotificationCompat.Builder builder = notifier.builders.get(task.id);
                                    if (builder == null) {
                                        if (notifier.context != null) {
                                            // The BitmapLoadTask thread starts only when the
                                            // builder is first created for this id.
                                            new Thread(new BitmapLoadTask(notifier, task)).start();
                                        }
                                        // On API 26 and later the builder gets the "lxdl" channel
                                        // id, which NotificationCompat needs there.
                                        builder = Build.VERSION.SDK_INT >= 26
                                                ? new NotificationCompat.Builder(notifier.context, "lxdl")
                                                : new NotificationCompat.Builder(notifier.context);
                                        notifier.builders.put(task.id, builder);
                                    }

                                    Bitmap bitmap;
                                    try {
                                        // When the icons map has no bitmap for the task yet, the
                                        // default icon is used. Any exception leaves the large
                                        // icon null.
                                        bitmap = notifier.icons.get(task.id);
                                        if (bitmap == null) {
                                            bitmap = AppUtils.defaultIcon(notifier.context);
                                        }
                                    } catch (Exception e) {
                                        bitmap = null;
                                    }
                                    builder.setLargeIcon(bitmap);

                                    // 以 MB 为单位显示大小
                                    DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                                    // Converts bytes to megabytes with two decimals and US
                                    // symbols, so parseFloat sees a '.' decimal point. For
                                    // example, 1,572,864 bytes is 1.5 MB, formatted "1.50" and
                                    // shown as "1.5".
                                    float doneMb = Float.parseFloat(format.format(task.lastShowTime / 1024.0F / 1024.0F));
                                    float totalMb = Float.parseFloat(format.format(task.loadTime / 1024.0F / 1024.0F));
                                    String doneText = "" + doneMb;
                                    String totalText = "" + totalMb;
                                    if (doneMb < 1.0F && !String.valueOf(doneMb).contains("0.")) {
                                        doneText = "0." + doneMb;
                                    }
                                    if (totalMb < 1.0F && !String.valueOf(totalMb).contains("0.")) {
                                        totalText = "0." + totalMb;
                                    }
                                    String totalLine = "总大小:" + totalText + "MB";
                                    String doneLine = "已完成:" + doneText + "MB,";
                                    File file = new File(task.description);
                                    new Bundle();
                                    // Reset on every update, so on a reused builder only a
                                    // status-5 update shows the completed icon.
                                    builder.setSmallIcon(android.R.drawable.stat_sys_download);

                                    Intent intent = null;
                                    PendingIntent pendingIntent = null;
                                    String text = "";
                                    switch (task.showCount) {
                                        case 1:
                                            // Status 1 posts no notification; a toast is shown
                                            // further below instead.
                                            break notify;
                                        case 2:
                                            title = "正在下载 " + appName;
                                            // The bar uses raw byte counts cast to int as its
                                            // maximum and current values.
                                            builder.setProgress((int) total, (int) downloaded, false);
                                            text = doneLine + totalLine;
                                            // Tapping starts DownloadService with the task id and
                                            // type 101. Status 4 below sends type 102 with the
                                            // same request code.
                                            intent = new Intent(notifier.context, DownloadService.class);
                                            intent.putExtra("id", task.id);
                                            intent.putExtra("type", 101);
                                            // The request code is the task id hash, so each task
                                            // has its own PendingIntent and FLAG_UPDATE_CURRENT
                                            // only replaces that task's extras.
                                            pendingIntent = PendingIntent.getService(notifier.context, task.id.hashCode(), intent,
                                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                            break;
                                        case 3:
                                            title = "等待下载 " + appName;
                                            break;
                                        case 4:
                                            intent = new Intent(notifier.context, DownloadService.class);
                                            intent.putExtra("id", task.id);
                                            intent.putExtra("type", 102);
                                            text = "继续下载";
                                            pendingIntent = PendingIntent.getService(notifier.context, task.id.hashCode(), intent,
                                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                            break;
                                        case 5: {
                                            title = appName + " 下载完成";
                                            // Fills the bar to total and switches to the completed
                                            // icon. The task's bitmap is then removed from the
                                            // icons map.
                                            builder.setProgress((int) total, (int) total, false);
                                            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                                            ConcurrentMap<String, Bitmap> icons = notifier.icons;
                                            if (icons != null) {
                                                icons.remove(task.id);
                                            }
                                            if (!TextUtils.isEmpty(packageName)) {
                                                // When a package name is set, the file that
                                                // AppUtils.packageFile derives from it is deleted.
                                                AppUtils2.deleteFile(AppUtils.packageFile(notifier.context, packageName));
                                            }
                                            String path = task.description;
                                            // A missing downloaded file ends the notification
                                            // block without posting, but the status-5 install
                                            // steps after the try still run.
                                            if (!file.exists()) {
                                                break notify;
                                            }
                                            PackageManager packageManager = notifier.context.getPackageManager();
                                            PackageInfo packageInfo;
                                            try {
                                                // Reads package info from the downloaded archive; a
                                                // failure is handled like a non-package file.
                                                packageInfo = packageManager.getPackageArchiveInfo(path, 5);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                packageInfo = null;
                                            }
                                            // Non-package files get an open-file intent. When
                                            // there is none, the task's notification is cancelled
                                            // with the same id that notify uses.
                                            if (packageInfo == null) {
                                                intent = AppUtils.openFileIntent(notifier.context, path);
                                                if (intent == null) {
                                                    notifier.notificationManager.cancel((int) task.expireTime);
                                                }
                                            } else {
                                                // For an invisible task this plain break leaves only
                                                // the switch, so the notification is still posted,
                                                // with no new tap action.
                                                if (!task.visible) {
                                                    break;
                                                }
                                                // On API 26 and later, when the app may not install
                                                // packages, the unknown-sources settings screen for
                                                // this package is opened. FLAG_ACTIVITY_NEW_TASK
                                                // lets a non-activity context start it.
                                                if (Build.VERSION.SDK_INT >= 26
                                                        && !notifier.context.getPackageManager().canRequestPackageInstalls()) {
                                                    Context appContext = notifier.context;
                                                    Uri uri = Uri.parse("package:" + appContext.getPackageName());
                                                    Intent settingsIntent = new Intent(
                                                            "android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri);
                                                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    appContext.startActivity(settingsIntent);
                                                }
                                                intent = AppUtils2.installIntent(notifier.context, file);
                                            }
                                            pendingIntent = PendingIntent.getActivity(notifier.context, 0, intent,
                                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                            break;
                                        }
                                        case 6: {
                                            title = appName + " 下载失败";
                                            // A failed task drops its cached bitmap. The progress
                                            // bar stays as the builder last had it.
                                            ConcurrentMap<String, Bitmap> icons = notifier.icons;
                                            if (icons != null) {
                                                icons.remove(task.id);
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }

                                    // No content intent is set when no intent was built, so a
                                    // reused builder keeps the tap action from an earlier update.
                                    if (intent != null) {
                                        builder.setContentIntent(pendingIntent);
                                    }
                                    // Auto-cancel removes the notification when the user taps it.
                                    builder.setAutoCancel(true);
                                    builder.setContentTitle(title).setContentText(text);
                                    builder.setDefaults(4);
                                    Notification notification = builder.getNotification();
                                    // The notification id is expireTime cast to int, the same
                                    // value used to cancel above, so each update replaces the
                                    // task's earlier notification.
                                    notifier.notificationManager.notify((int) task.expireTime, notification);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 处理安装
                        switch (task.showCount) {
                            case 5:



                                // For a finished task, the file path is stored in preferences
                                // under a key derived from clickUrl; this is skipped when context
                                // is null.
                                final Context ctx = DownloadTaskManager.this.context;
                                String URL = task.clickUrl;
                                String path = task.description;

                                if (ctx != null) {
                                    SharedPreferences sp = ctx.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString(AppUtils.keyOf(URL), path);
                                    editor.apply();
                                }

                                // Both events are reported for each finished update that reaches
                                // the handler. postTask lets through one status-5 update per id
                                // until status 7 clears the marker.
                                AppUtils.reportEvent(
                                        "download",
                                        DownloadTaskManager.this.context,
                                        task);
                                AppUtils.reportEvent(
                                        "startinstall",
                                        DownloadTaskManager.this.context,
                                        task);

                                // Only visible tasks are installed through AppUtils2.installApk.
                                if (task.visible) {

                                    AppUtils2.installApk(task.description);
                                }

                                break;
                            case 1:
                                // Statuses 1 and 3 are announced with short toasts.
                                Toast.makeText(DownloadTaskManager.this.context, "开始下载...", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 3:
                                Toast.makeText(DownloadTaskManager.this.context, "等待下载...", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            // Removes the throttle entry with an Integer key, so it matches the
                            // boxed hash that postTask stored. After this, a later status-5 update
                            // for the id is accepted again.
                            case 7:
                                // 清理事件记录
                                DownloadTaskManager.this.lastEventTimes.remove(
                                        Integer.valueOf(task.id.hashCode()));
                                break;
                        }
                    }


                };
    }

    @Override
    public void postTask(AdInfo2 task) {
        // The key is the id's hashCode, so ids with equal hashes share one throttle entry.
        Long lastTime = this.lastEventTimes.get(task.id.hashCode());
        // Status-2 updates arriving within 900 ms of the last accepted update are dropped without
        // refreshing the stored time. If one was accepted at 10,000 ms, one at 10,500 is dropped
        // and one at 11,000 passes.
        if (task.showCount == 2
                && lastTime != null
                && System.currentTimeMillis() - lastTime < 900L) {
            return;
        }

        // Once a status-5 update has been accepted the entry holds 1000L, so repeated finished
        // updates are dropped. A status-2 update then compares against 1000L and passes.
        if (task.showCount == 5 && lastTime != null && lastTime == 1000L) {
            return;
        }
        // The current time is stored for every accepted update, then replaced by the 1000L marker
        // for status 5, a value far below any current clock reading.
        this.lastEventTimes.put(task.id.hashCode(), System.currentTimeMillis());
        if (task.showCount == 5) {
            this.lastEventTimes.put(task.id.hashCode(), 1000L);
        }

        // The message carries the task itself, so the handler works on the same object. Its what
        // field is the id hash.
        Message msg = this.handler.obtainMessage(task.id.hashCode());
        msg.obj = task;
        msg.sendToTarget();

        int state = task.showCount;
        if (state != 2) {
            DownloadStatusListener listener = DownloadService.listener;
        }
        if (state == 2) {
            DownloadStatusListener listener = DownloadService.listener;
        }

    }

    @Override
    public void onError(AdInfo2 task, DownloadException ex) {
        // Any non-null exception's stack trace is printed before the code check, so code 7 errors
        // are logged too.
        if (ex != null) {
            ex.printStackTrace();
        }

        if (ex == null || ex.code == 7) {
            return;
        }

        ex.getMessage();
        DownloadStatusListener listener = DownloadService.listener;
    }

}
