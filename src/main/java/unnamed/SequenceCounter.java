/*
 * Holds one process-wide atomic counter, starting at 0, shared through a static field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceCounter {
    public static AtomicInteger sequence = new AtomicInteger(0);
}
