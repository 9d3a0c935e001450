package unnamed;

import android.util.Log;

public class TrackedRunnable implements Runnable {
    public final Runnable task;
    public final String name;
    /**
     * Captured at construction, so logs show where the task was created, not where it ran.
     */
    public final String originStack;

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TrackerDr", "Thread:" + name + " exception\n" + originStack, e);
        }
    }

    public TrackedRunnable(Runnable task, String name) {
        this.task = task;
        this.name = name;
        originStack = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }
}
