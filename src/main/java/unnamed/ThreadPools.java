/*
 * Creates two single-thread executors when the class loads, and each runs its tasks one at a time
 * in submission order on a thread from a RepeaterThreadFactory. It also holds a shared counter
 * that starts at zero.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static final ExecutorService[] executors = new ExecutorService[2];
    public static AtomicInteger counter = new AtomicInteger(0);

    static {
        for (int i = 0; i < 2; i++) {
            executors[i] = Executors.newSingleThreadExecutor(new RepeaterThreadFactory());
        }
    }
}
