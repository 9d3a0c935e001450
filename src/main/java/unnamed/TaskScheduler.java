package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks that wait for the app's start; start() hands each one to the thread pool, once.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final List<Runnable> tasks = new ArrayList<>();
    private boolean started;

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (Runnable task : tasks) {
            ThreadPool.executor.execute(task);
        }
    }
}
