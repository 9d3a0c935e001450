/*
 * Owns download tasks in memory and in a database, running each on a fixed-size thread pool with a
 * limit on concurrent downloads. Tasks are loaded from the database at construction; startTask
 * first purges stale finished tasks, then either queues the task or starts a runner for it. Active
 * runners live in downloaders keyed by task id, and every state change is posted to the
 * dispatcher. The task's showCount field holds its state code. canDispatch throttles bulk
 * restarts.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager implements TaskManager, DownloadTaskRunner.TaskListener {

    public static DownloadManager instance;
    public final Context context;
    public final TaskConfig config;
    public final DownloadDatabase database;
    public final CopyOnWriteArrayList<AdInfo2> tasks;
    public final ConcurrentHashMap<String, Pausable> downloaders;
    public final ExecutorService executor;
    public final DownloadCallback dispatcher;
    public long lastDispatchTime;
    public ReceiverHolder receiverHolder;

    public DownloadManager(Context context, TaskConfig config) {
        this.context = context;
        // A null config falls back to a default TaskConfig, so every later line can rely on
        // this.config.
        this.config = config == null ? new TaskConfig() : config;

        this.database = new DownloadDbHelper(context, this.config);

        // 加载数据库
        database.loadTasks();

        List<AdInfo2> ongoing = database.loadTasks();
        tasks = new CopyOnWriteArrayList<>(ongoing);
        downloaders = new ConcurrentHashMap<>();

        // Pool size and the concurrent-download limit are separate settings; the limit is enforced
        // in startTask through the size of downloaders.
        executor = Executors.newFixedThreadPool(this.config.getTaskPoolSize());
        dispatcher = new DownloadTaskManager(context, database);

        if (receiverHolder == null) {
            receiverHolder = new ReceiverHolder();
            // Registers a receiver with this manager as its target at construction time.
            receiverHolder.register(context, this);
        }
    }

    @Override
    public List<AdInfo2> queryActiveTasks() {
        return database.queryTasks(5);
    }

    @Override
    public void deleteTask(AdInfo2 task) {
        // State 7 is set before removal so any holder of this object sees it; the task leaves the
        // runner map, the list and the database, and then its file at task.description is removed,
        // with any failure swallowed.
        task.showCount = 7;
        downloaders.remove(task.id);
        tasks.remove(task);
        database.deleteTask(task);

        // 删除文件
        String filePath = task.description;
        deleteFile(filePath);
    }

    private void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isFile()) {
                    AppUtils2.deleteFile(filePath);
                } else {
                    AppUtils2.deleteFile(filePath);
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public AdInfo2 findTask(String taskId) {
        // Checks the in-memory list first and falls back to the database; returns null when
        // neither has the id.
        AdInfo2 task = null;
        for (AdInfo2 downloadTaskState : tasks) {
            if (downloadTaskState.id.equals(taskId)) {
                task = downloadTaskState;
                break;
            }
        }
        if (task == null) {
            task = database.findTaskById(taskId);
        }
        return task;
    }

    @Override
    public final void pauseTask(AdInfo2 task) {
        task.showCount = 4;

        // Removing the runner frees a slot under the concurrency limit before the runner is
        // paused; state 4 is then posted.
        Pausable pausable = downloaders.remove(task.id);
        if (pausable != null) {
            pausable.pause();
        }

        dispatcher.postTask(task);
    }


    @Override
    public final void startTask(AdInfo2 task) {
        Iterator<AdInfo2> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            AdInfo2 next = iterator.next();
            // Purge rule: state 6 tasks older than 48 hours past expireTime (172800 s × 1000 ms)
            // and state 5 tasks older than 5 days (432000 s × 1000 ms) are deleted.
            if ((next.showCount == 6
                    && (System.currentTimeMillis() - next.expireTime) > 172800L * 1000L)
                    || (next.showCount == 5
                    && (System.currentTimeMillis() - next.expireTime) > 432000L * 1000L)) {
                // The CopyOnWriteArrayList iterator walks a snapshot, so deleting from tasks
                // inside this loop does not throw.
                deleteTask(next);
            }
        }

        // A task already holding a runner and in state 1 or 2 is left alone, so a repeat call does
        // not start a second runner.
        if (downloaders.containsKey(task.id) && (task.showCount == 1 || task.showCount == 2)) {
            return;
        }

        // At the limit the task is marked state 3 and posted without a runner; with a limit of 3
        // and 3 runners, a fourth call takes this path.
        if (downloaders.size() >= config.getConcurrentDownloadSize()) {
            task.showCount = 3;
            dispatcher.postTask(task);
        } else {
            DownloadTaskRunner runner = new DownloadTaskRunner(context, executor, dispatcher, task, config, this);
            // The runner is registered and state 1 posted before start, so the task counts against
            // the limit before any work begins.
            downloaders.put(task.id, runner);
            task.showCount = 1;

            dispatcher.postTask(task);
            runner.start();
        }
    }

    public void startPendingTasks() {
        if (!canDispatch()) {
            return;
        }
        for (AdInfo2 task : tasks) {
            startTask(task);
        }
    }

    @Override
    public boolean canDispatch() {
        // Allows one dispatch per 500 ms: with last = 1000, a call at 1300 returns false, while
        // one at 1501 returns true and stores 1501.
        if (System.currentTimeMillis() - lastDispatchTime > 500L) {
            lastDispatchTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

}
