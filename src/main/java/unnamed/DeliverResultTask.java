/*
 * Runnable that hands a stored timestamp and result list to the listener reached through the
 * callback's outer object. It runs on whichever thread executes it.
 */
package unnamed;

import java.util.List;

public class DeliverResultTask implements Runnable {
    public final long time;
    public final ResultDispatcher.Callback   owner;
    public final List results;

    public DeliverResultTask(ResultDispatcher.Callback callback, long time, List results) {
        owner = callback;
        this.time = time;
        this.results = results;
    }

    @Override
    public final void run() {
        owner.outer.listener.onResult(time, results);
    }
}
