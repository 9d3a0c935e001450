/*
 * Gives each new thread the name "RepeaterThread:" plus the next value of the counter shared
 * through ThreadPools, so names follow creation order across all factory instances.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class RepeaterThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        String format = String.format("RepeaterThread:%d", Integer.valueOf(ThreadPools.counter.getAndIncrement()));
        return new Thread(runnable, format);
    }
}
