package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * First step of a runner: gives the task its file path, asks the server for the size when the
 * task has no ranges yet, then starts one DownloadTask per unfinished range.
 */
public class DownloadRequest implements Runnable {

    /** Implemented by the runner that owns the request. */
    public interface Callback {
    }

    public final DownloadTaskRunner runner;

    public DownloadRequest(DownloadTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        AdInfo2 task = runner.task;
        try {
            if (TextUtils.isEmpty(task.description)) {
                File dir = AppUtils.getDownloadDir(runner.context);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                task.description = new File(dir, task.id).getAbsolutePath();
            }
            if (task.subItems == null || task.subItems.isEmpty() || task.loadTime <= 0) {
                HttpURLConnection connection = AppUtils.openConnection("HEAD", task.title, 30000, 30000, "");
                int code;
                long size;
                try {
                    code = connection.getResponseCode();
                    size = connection.getContentLengthLong();
                } finally {
                    connection.disconnect();
                }
                if (code != 200 || size <= 0) {
                    throw new DownloadException(8, "No size, response code:" + code);
                }
                DownloadInfo range = new DownloadInfo();
                range.taskId = task.id;
                range.url = task.title;
                range.rangeEnd = size - 1;
                task.loadTime = size;
                task.lastShowTime = 0;
                task.subItems = new ArrayList<>();
                task.subItems.add(range);
            }
            if (task.showCount == 4) {
                return;
            }
            task.showCount = 2;
            runner.storage.postTask(task);
            for (DownloadInfo range : task.subItems) {
                if (range.rangeStart + range.downloadedLength <= range.rangeEnd) {
                    runner.listeners.add(new DownloadTask(runner.context, range, runner.storage, runner.taskInfo, task, runner));
                }
            }
            if (runner.listeners.isEmpty()) {
                // every range is already on disk
                runner.finishTask();
            }
            for (DownloadTask part : runner.listeners) {
                runner.executor.execute(part);
            }
        } catch (Exception e) {
            task.showCount = 6;
            task.adSource = e instanceof DownloadException ? (DownloadException) e : new DownloadException(9, e.getMessage(), e);
            runner.storage.postTask(task);
            runner.storage.onError(task, task.adSource);
        }
    }
}
