/*
 * Runs download commands sent as started-service intents, with an int "type" extra choosing start,
 * pause, delete, resume or pause-all. Every command goes through one static TaskManager, which is
 * created lazily as the DownloadManager singleton and always used cast to that class. onDestroy
 * unregisters the manager's receiver and clears the static reference, so the next start binds it
 * again. startDownload and flushPending are the static senders, and both drop calls made within a
 * second of the last startDownload. The service returns START_STICKY, and a restart with a null
 * intent resumes queued tasks.
 */
package com.lx.sdk.inf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.lx.sdk.inf.ext.LXwatcher;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdInfo2;
import unnamed.AppUtils;
import unnamed.DownloadManager;
import unnamed.DownloadStatusListener;
import unnamed.ReceiverHolder;
import unnamed.TaskManager;
import unnamed.AppUtils2;

public class DownloadService extends Service {

    /**
     * Shared by every service instance and bound lazily in onStartCommand to
     * DownloadManager.instance; code here casts it to DownloadManager everywhere, so it must hold
     * that type.
     */
    public static TaskManager taskManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregisters the watcher receiver using the manager's own context; an exception, such as
        // for a receiver that isn't registered, is swallowed so the service still stops.
        if (taskManager != null) {
            DownloadManager dm = (DownloadManager) taskManager;
            ReceiverHolder holder = dm.receiverHolder;
            if (holder != null) {
                Context context = dm.context;
                LXwatcher watcher = holder.watcher;
                if (watcher != null && context != null) {
                    try {
                        context.unregisterReceiver(watcher);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Only the static reference is dropped; DownloadManager.instance is kept and reused on
            // the next start.
            taskManager = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (taskManager == null) {
            // Creates the manager once per process under the class lock, passing this service as
            // its context; the check on taskManager itself is outside the lock.
            synchronized (DownloadManager.class) {
                if (DownloadManager.instance == null) {
                    DownloadManager.instance = new DownloadManager(this, null);
                }
            }
            taskManager = DownloadManager.instance;
        }
        // A null intent is what the system delivers when it restarts this START_STICKY service;
        // queued tasks are resumed then.
        if (intent == null) {
            //检查是否有后台任务，有的话就启动，没有拉倒呗
            if (((DownloadManager) taskManager).tasks.size() > 0)
                ((DownloadManager) taskManager).startPendingTasks();
        } else {
            // Command codes: 100 starts by AdInfo2, 101 pauses by id, 102 starts by id, 103
            // deletes, 104 resumes queued tasks and 105 pauses all; 0 or any other value does
            // nothing.
            int type = intent.getIntExtra("type", 0);
            switch (type) {
                case 100: {
                    AdInfo2 data = null;
                    Bundle bundle = intent.getExtras();
                    if (bundle != null)
                        data = (AdInfo2) bundle.getSerializable("data");
                    if (data == null) return START_STICKY;
                    DownloadManager manager = (DownloadManager) taskManager;
                    // 先在当前任务中查找,再在已保存的任务中查找
                    AdInfo2 existing = null;
                    // Looks for a task with the same id, first in the in-memory list and then in
                    // the list from queryActiveTasks.
                    for (AdInfo2 task : manager.tasks) {
                        if (data.id.equals(task.id)) {
                            existing = task;
                            break;
                        }
                    }
                    if (existing == null) {
                        for (AdInfo2 task : (ArrayList<AdInfo2>) manager.queryActiveTasks()) {
                            if (data.id.equals(task.id)) {
                                existing = task;
                                break;
                            }
                        }
                    }
                    if (existing != null) {
                        // The matched task's showCount picks the outcome. 0, 4, 6 and 7 restart
                        // the existing task when canDispatch allows and return without adding. 1
                        // and 2 show a "下载中..." toast and 3 shows "等待中...". 5 and unlisted values
                        // may fall through to adding data.
                        switch (existing.showCount) {
                            case 0:
                            case 4:
                            case 6:
                            case 7:
                                if (manager.canDispatch()) {
                                    manager.startTask(existing);
                                }
                                return START_STICKY;
                            case 1:
                            case 2:
                                Toast.makeText(manager.context, "下载中...", Toast.LENGTH_SHORT).show();
                                return START_STICKY;
                            case 3:
                                Toast.makeText(manager.context, "等待中...", Toast.LENGTH_SHORT).show();
                                return START_STICKY;
                            case 5:
                                // The install path needs description to name an existing file.
                                // Then both events are reported, and if data.visible is set the
                                // APK is installed and nothing is added. With the file present but
                                // data.visible false, break keeps the old task and data is still
                                // added and started below. With no file, the old task is deleted
                                // first.
                                if (!TextUtils.isEmpty(existing.description)
                                        || existing.description != null
                                        && System.currentTimeMillis() - existing.expireTime > 86400L) {
                                    File file = new File(existing.description);
                                    file.exists();
                                    if (file.exists()) {
                                        AppUtils.reportEvent("download", manager.context, data);
                                        AppUtils.reportEvent("startinstall", manager.context, data);
                                        if (data.visible) {
                                            AppUtils2.installApk(existing.description);
                                            return START_STICKY;
                                        }
                                        break;
                                    }
                                }
                                manager.deleteTask(existing);
                                break;
                            default:
                                break;
                        }
                    }
                    // Reached when there is no match, when showCount is unlisted, or for 5 without
                    // an install; data is appended even if an entry with its id is still in tasks.
                    manager.tasks.add(data);
                    manager.startTask(data);
                }
                break;
                case 101: {
                    String taskId = intent.getStringExtra("id");
                    if (taskId == null) return START_STICKY;
                    DownloadManager manager = (DownloadManager) taskManager;
                    // When canDispatch is false, the pause is skipped without feedback.
                    if (manager.canDispatch()) {
                        manager.pauseTask(manager.findTask(taskId));
                    }
                }
                break;
                case 102: {
                    String taskId = intent.getStringExtra("id");
                    if (taskId == null) return START_STICKY;
                    DownloadManager manager = (DownloadManager) taskManager;
                    if (manager.canDispatch()) {
                        manager.startTask(manager.findTask(taskId));
                    }
                }
                break;
                case 103: {
                    AdInfo2 data = null;
                    Bundle bundle = intent.getExtras();
                    if (bundle != null)
                        data = (AdInfo2) bundle.getSerializable("data");
                    if (data == null) return START_STICKY;
                    ((DownloadManager) taskManager).deleteTask(data);
                }
                break;
                case 104:
                    //检查是否有后台任务，有的话就启动，没有拉倒呗
                    if (((DownloadManager) taskManager).tasks.size() > 0)
                        ((DownloadManager) taskManager).startPendingTasks();
                    break;
                case 105: {
                    DownloadManager manager = (DownloadManager) taskManager;
                    // Pauses every in-memory task, but only when canDispatch allows.
                    if (manager.canDispatch()) {
                        for (AdInfo2 task : manager.tasks) {
                            manager.pauseTask(task);
                        }
                    }
                }
            }
        }
        // Every path asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Time of the last startDownload; both static helpers drop calls made within 1000 ms of it.
     */
    public static long lastStartTime;

    /** Optional observer of download state; DownloadTaskManager and DownloadTask read it. */
    public static DownloadStatusListener listener;

    /**
     * 启动下载任务
     */
    public static void startDownload(Context context, AdInfo2 task) {
        // A second call within one second is ignored even for a different task, so not every
        // request reaches the service. Exceptions and Errors thrown while starting the service are
        // swallowed.
        try {
            if (System.currentTimeMillis() - lastStartTime < 1000) return;
            lastStartTime = System.currentTimeMillis();
            Intent startIntent = new Intent(context, DownloadService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", task);
            startIntent.putExtras(bundle);
            startIntent.putExtra("type", 100);
            context.startService(startIntent);
        } catch (Exception | Error ignored) {
        }
    }

    public static void flushPending(Context context) {
        try {
            // Checks the same throttle but doesn't update lastStartTime, so it never delays a
            // following startDownload.
            if (System.currentTimeMillis() - lastStartTime < 1000) return;
            Intent startIntent = new Intent(context, DownloadService.class);
            startIntent.putExtra("type", 104);
            context.startService(startIntent);
        } catch (Exception | Error ignored) {
        }
    }
}
