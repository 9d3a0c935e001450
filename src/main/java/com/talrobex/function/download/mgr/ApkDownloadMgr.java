package com.talrobex.function.download.mgr;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.power.leidiandianchiyouhua.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdItem;
import unnamed.AppDownloader;
import unnamed.AppUtils2;
import unnamed.Logger2;
import unnamed.PrefsUtil;

/**
 * The app's APK downloads: runs an AppDownloader per item (HTTP into the download folder, MD5
 * check), opens the system installer when a download is done, and marks the item installed when
 * its package arrives. Listeners hear every state
 * change on the main thread; the list survives restarts (prefs file apk_download_mgr).
 */
public class ApkDownloadMgr {

    public interface Listener {
        void onDownloadStateChanged(AdItem item);
    }

    public static final int NOTIFICATION_ID = 10003;
    public static final String CHANNEL_ID = "lds_download_channel";
    public static final String PREFS = "apk_download_mgr";
    /** The download page the notification opens. */
    public static final String DOWNLOAD_PAGE = "com.talrobex.battery.business.download.AppDownloadActivity";

    public static ApkDownloadMgr instance;

    public final Context context;
    /** Every download the user started, newest first. */
    public final List<AdItem> items = new CopyOnWriteArrayList<>();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            AdItem item = findItem(packageName);
            if (item != null) {
                item.installed = true;
                item.status = 4;
                save();
                dispatch(item);
            }
        }
    };

    public static synchronized ApkDownloadMgr getInstance() {
        if (instance == null) {
            instance = new ApkDownloadMgr(AppUtils2.appContext);
        }
        return instance;
    }

    public ApkDownloadMgr(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        load();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        this.context.registerReceiver(packageReceiver, filter);
    }

    public static File getDownloadDir() {
        File dir = new File(AppUtils2.appContext.getExternalFilesDir(null), "apk_downloaded");
        dir.mkdirs();
        return dir;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public AdItem findItem(String packageName) {
        for (AdItem item : items) {
            if (TextUtils.equals(item.packageName, packageName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Starts (or resumes) the download of the item's package. A package already in the list is
     * continued under its listed item. A complete file on disk is not fetched again: the item
     * reports 5 and the installer opens.
     */
    public void startDownload(AdItem request) {
        AdItem item = findItem(request.packageName);
        if (item == null) {
            item = request;
            items.add(0, item);
        }
        if (item.status == 1) {
            return;
        }
        if (new File(item.filePath).exists() && md5Matches(item, new File(item.filePath))) {
            item.status = 5;
            save();
            dispatch(item);
            AppUtils2.installApk(item.filePath);
            return;
        }
        item.status = 1;
        save();
        dispatch(item);
        executor.execute(new AppDownloader(this, item));
    }

    /** Stops the item's download, drops it from the list and deletes its files. */
    public void remove(AdItem item) {
        items.remove(item);
        item.status = 0;
        AppUtils2.deleteFile(item.filePath);
        AppUtils2.deleteFile(item.filePath + ".tmp");
        save();
        dispatch(item);
    }

    public static boolean md5Matches(AdItem item, File file) {
        return TextUtils.isEmpty(item.md5) || item.md5.equalsIgnoreCase(AppUtils2.fileMd5(file));
    }

    /** Tells the listeners on the main thread and updates the download notification. */
    public final void dispatch(final AdItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyProgress(item);
                for (Listener listener : listeners) {
                    listener.onDownloadStateChanged(item);
                }
            }
        });
    }

    public final void notifyProgress(AdItem item) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (item.status != 1 && item.status != 3) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.apps_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent().setClassName(context, DOWNLOAD_PAGE);
        intent.putExtra("from_notify", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean running = item.status == 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(running ? R.string.apps_downloading : R.string.apps_download_finished, item.appName))
                .setContentIntent(pending)
                .setOnlyAlertOnce(true)
                .setAutoCancel(!running)
                .setOngoing(running);
        if (running) {
            builder.setProgress(100, (int) item.progress, false);
        }
        try {
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (Exception e) {
            Logger2.error("ApkDownloadMgr", "notify failed", e);
        }
    }

    public final void save() {
        JSONArray array = new JSONArray();
        try {
            for (AdItem item : items) {
                JSONObject json = new JSONObject();
                json.put("package_name", item.packageName);
                json.put("download_url", item.url);
                json.put("app_name", item.appName);
                json.put("name", item.name);
                json.put("app_icon", item.iconUrl);
                json.put("app_md5", item.md5);
                json.put("size", item.size);
                json.put("type", item.type);
                json.put("status", item.status);
                json.put("progress", (double) item.progress);
                array.put(json);
            }
        } catch (Exception e) {
            Logger2.error("ApkDownloadMgr", "save failed", e);
        }
        PrefsUtil.putString("items", array.toString(), PREFS);
    }

    /** Reads the saved list: a download cut off by the process end waits to be resumed. */
    public final void load() {
        try {
            JSONArray array = new JSONArray(PrefsUtil.getStringFrom("items", "[]", PREFS));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                AdItem item = new AdItem(json.getString("package_name"), json.getString("download_url"), json.optString("app_name"));
                item.name = json.optString("name", item.packageName);
                item.iconUrl = json.optString("app_icon");
                item.md5 = json.optString("app_md5");
                item.size = json.optLong("size");
                item.type = json.optInt("type");
                item.status = json.optInt("status");
                item.progress = (float) json.optDouble("progress", 0);
                item.installed = AppUtils2.isAppInstalled(item.packageName);
                if (item.status == 1) {
                    item.status = 0;
                } else if ((item.status == 3 || item.status == 5) && !new File(item.filePath).exists()) {
                    item.status = 0;
                    item.progress = 0;
                }
                if (item.installed && (item.status == 3 || item.status == 5)) {
                    item.status = 4;
                }
                items.add(item);
            }
        } catch (Exception e) {
            Logger2.error("ApkDownloadMgr", "load failed", e);
        }
    }
}
