package unnamed;

import java.util.Objects;

public class DelayedTask implements Runnable {

    public final TaskController owner;

    public DelayedTask(TaskController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing when the owner has no state. Otherwise the state is cancelled here and
        // finished later on the main thread.
        TaskController target = owner;
        TaskController.State state = target.state;
        if (state == null) {
            return;
        }
        state.cancel();
        Objects.requireNonNull(target);
        Objects.requireNonNull(owner);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                owner.state.finish();
                Objects.requireNonNull(owner);
                // The call that stood here is lost and the code tells nothing of what it did; the
                // pickup ends where the page's own result callback shows it.
                if (owner.callback != null) {
                    owner.callback.onFeedbackResult(new Feedback());
                }
            }
        });
    }
}
