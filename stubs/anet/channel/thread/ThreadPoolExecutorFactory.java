// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the SDK's worker pools (a backup pool, and a pool that runs waiting tasks by priority).
package anet.channel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadPoolExecutorFactory {
    public static class Priority {
        public static final int HIGH = 0;
    }

    private static final ExecutorService backup = Executors.newCachedThreadPool();
    private static final AtomicLong order = new AtomicLong();
    private static final ThreadPoolExecutor priorityPool = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        priorityPool.allowCoreThreadTimeOut(true);
    }

    /** Lower priority values run first; equal ones in submission order. */
    private static final class PriorityTask extends FutureTask<Object> implements Comparable<PriorityTask> {
        final int priority;
        final long seq = order.getAndIncrement();

        PriorityTask(Runnable runnable, int priority) {
            super(runnable, null);
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityTask other) {
            return priority != other.priority ? Integer.compare(priority, other.priority) : Long.compare(seq, other.seq);
        }
    }

    public static Future<?> submitBackupTask(Runnable runnable) {
        return backup.submit(runnable);
    }

    public static Future<?> submitPriorityTask(Runnable runnable, int priority) {
        PriorityTask task = new PriorityTask(runnable, priority);
        priorityPool.execute(task);
        return task;
    }
}
