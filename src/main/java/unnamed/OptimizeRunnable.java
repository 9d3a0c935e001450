package unnamed;

/**
 * The deep clean's optimize step: runs the erase (EraseUtil.fakeErase, as the app gives it) with
 * the task's dispatcher, so every registered screen hears progress and the end on the main
 * thread; the task can be started again afterwards.
 */
public class OptimizeRunnable implements Runnable {
    public final CallbackRegistry task;

    public OptimizeRunnable(CallbackRegistry task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            EraseUtil.fakeErase(false, 50L, task.dispatcher);
        } finally {
            task.enabled = false;
        }
    }
}
