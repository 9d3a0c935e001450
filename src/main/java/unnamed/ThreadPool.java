package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background executor. Tasks may block (some wait on latches), so it grows a
 * thread per waiting task instead of queueing; idle threads end after 30 s.
 */
public final class ThreadPool {

    private static final AtomicInteger SEQ = new AtomicInteger();

    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 128, 30L, TimeUnit.SECONDS,
            new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "app-pool-" + SEQ.incrementAndGet());
                t.setDaemon(true);
                return t;
            }, new ThreadPoolExecutor.CallerRunsPolicy());

    private ThreadPool() {
    }

    /** Warms the pool up before the first screens hand it work. */
    public static void init() {
        executor.prestartCoreThread();
    }

    /** After an upgrade: stores the new version as the data version, so the upgrade is handled once. */
    public static void runUpgradeTasks() {
        executor.execute(() -> PrefsUtil.putInt("dataver", AppUtils2.appConfig.versionCode, "app"));
    }
}
