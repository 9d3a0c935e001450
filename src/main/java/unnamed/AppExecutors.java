/*
 * Lazily created holder of two single-thread executors, one for IO and one for computation, plus a
 * Handler bound to the main looper for posting back to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统一管理线程池
 */
public class AppExecutors {
    public static volatile AppExecutors instance;

    public ExecutorService ioExecutor;
    public ExecutorService computeExecutor;
    public Handler mainHandler;

    public AppExecutors() {
        ioExecutor = Executors.newSingleThreadExecutor();
        computeExecutor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AppExecutors getInstance() {
        // Double-checked locking: the volatile field makes the unlocked first read see a fully
        // built instance, and the second check stops two threads that both passed the first from
        // each creating one.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }
}
