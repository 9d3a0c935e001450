/*
 * Runs one AdInfo2 download, using showCount as its state code: 3 for waiting, 4 for paused and 5
 * for finished. start hands a DownloadRequest to the executor. refreshProgress adds up the
 * downloaded lengths of the sub-items into task.lastShowTime and posts the task to storage at most
 * once every 2 seconds. finishTask marks the task finished only when that sum equals
 * task.loadTime. It then removes the task from the DownloadManager and starts the first waiting
 * task.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler for processing a single download request.
 */
public class DownloadTaskRunner implements Pausable, DownloadRequest.Callback, DownloadTask.DownloadMonitor {
    public final List<DownloadTask> listeners;
    public final DownloadCallback storage;
    public final AdInfo2 task;
    public final TaskConfig taskInfo;
    public final TaskListener listener;
    public final ExecutorService executor;
    // 上次更新进度的时间
    public long lastUpdateTime = System.currentTimeMillis();
    public Context context;
    public long totalLength;
    /**
     * Guards refreshProgress so that only one thread recalculates and posts progress at a time.
     */
    public volatile AtomicBoolean updating = new AtomicBoolean(false);

    public DownloadTaskRunner(
            Context context,
            ExecutorService executor,
            DownloadCallback storage,
            AdInfo2 task,
            TaskConfig taskInfo,
            TaskListener listener
    ) {
        this.context = context;
        this.executor = executor;
        this.storage = storage;
        this.task = task;
        this.taskInfo = taskInfo;
        this.listener = listener;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public void finishTask() {
        recalcTotalLength();
        // The task is not finished unless the summed length matches loadTime exactly; 900 against
        // 1000 returns without a change.
        if (task.lastShowTime != task.loadTime) {
            return;
        }
        // state 5: finished
        task.showCount = 5;
        this.storage.postTask(task);
        if (listener != null) {
            // Assumes the listener is a DownloadManager; any other TaskListener implementation
            // throws a ClassCastException here.
            DownloadManager dispatcher = (DownloadManager) listener;
            dispatcher.downloaders.remove(task.id);
            dispatcher.tasks.remove(task);
            // start the first task waiting in the queue (state 3)
            Iterator<AdInfo2> iterator = dispatcher.tasks.iterator();
            while (iterator.hasNext()) {
                AdInfo2 next = iterator.next();
                // The return after startTask means that at most one waiting task is started per
                // finish.
                if (next.showCount == 3) {
                    dispatcher.startTask(next);
                    return;
                }
            }
        }
    }

    /**
     * 重新计算长度
     */
    public final void recalcTotalLength() {
        totalLength = 0;
        for (DownloadInfo item : task.subItems) {
            totalLength += item.downloadedLength;
        }
        task.lastShowTime = totalLength;
    }

    @Override
    public void pause() {
        if (task != null) {
            // state 4: paused
            task.showCount = 4;
        }
    }

    public void refreshProgress() {
        // The check before the lock lets callers skip without blocking while an update runs, and
        // the check inside the lock catches a thread that raced past the first one.
        if (updating.get())
            return;
        synchronized (this) {
            if (updating.get())
                return;
            updating.set(true);
            long currentTime = System.currentTimeMillis();
            // 更新进度, at most every 2 seconds
            if (currentTime - lastUpdateTime > 2000L) {
                recalcTotalLength();
                this.storage.postTask(task);
                lastUpdateTime = currentTime;
            }
            updating.set(false);
        }
    }

    public interface TaskListener {
    }

    /**
     * Runs the task on the executor: a DownloadRequest sizes it, then its ranges download.
     */
    public void start() {
        executor.execute(new DownloadRequest(this));
    }

}
