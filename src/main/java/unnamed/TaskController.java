package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Drives a red-envelope trial task: the trial app is opened, and once it has been tried for
 * TRIAL_MILLIS the reward is ready to be picked up.
 */
public class TaskController {
    public static final long TRIAL_MILLIS = 30_000L;

    public AdMaterial task;
    public Callback callback;
    public volatile boolean rewardReady = false;
    /** The state of the trial that startTrial opened, if any; the pickup cancels and finishes it. */
    public State state;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onTaskFailed();

        void onDownloadFinished();

        void reportEvent(String key);

        /** The pickup's result, the page's own result callback (see DelayedTask). */
        void onFeedbackResult(Feedback feedback);
    }

    public static class State {
        public boolean cancelled;
        public boolean finished;

        public void cancel() {
            cancelled = true;
        }

        public void finish() {
            finished = true;
        }
    }

    public void startTrial(Context context) {
        Intent launch = task == null ? null : context.getPackageManager().getLaunchIntentForPackage(task.packageName);
        if (launch == null) {
            if (callback != null) {
                callback.onTaskFailed();
            }
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        state = new State();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> rewardReady = true, TRIAL_MILLIS);
    }
}
