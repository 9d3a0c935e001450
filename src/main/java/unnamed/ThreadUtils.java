package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Main-thread posting and background execution (on ThreadPool.executor).
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void execute(Runnable task) {
        ThreadPool.executor.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return ThreadPool.executor.submit(task);
    }

    /** Always posts, so the task runs after the current main-thread work. */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs at once when called on the main thread, else posts. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Starts a self-drawing animation: the view redraws on the next frame and keeps going from onDraw. */
    public static void startAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
