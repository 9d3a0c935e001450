/*
 * Clears the task's running flag and then, if a callback is set, passes the Boolean result to its
 * onQueryResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class ResultConsumer implements Consumer<Boolean> {
    public final CheckTask target;

    public ResultConsumer(CheckTask target) {
        this.target = target;
    }

    @Override
    public void accept(Boolean hasResult) throws Exception {
        target.running = false;
        if (target.callback != null) target.callback.onQueryResult(hasResult);
    }
}
