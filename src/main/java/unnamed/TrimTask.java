package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ralrobex.sdk.boost.BaseBoostUiActivity;

/**
 * The boost animation after the selected apps were told to stop: the shadow grid shrinks while
 * BoostAnimationUpdater counts the freed memory down, then the boost time is stored and the page
 * gets the freed size, the app count and the freed share of total memory.
 */
public class TrimTask implements Runnable {
    public final BaseBoostUiActivity activity;
    /** Bytes the boost frees. */
    public final long size;

    public TrimTask(BaseBoostUiActivity activity, long size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.isFinishing()) {
            return;
        }
        activity.onStartBoost();
        final int count = activity.runningInfo != null ? activity.runningInfo.getCleanableCount() : 0;
        activity.trimProgress = count;
        activity.lastTrimTime = size / 1024L;
        int height = Math.max(activity.shadowGrid.getHeight(), 1);
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setDuration(1500L);
        animator.addUpdateListener(new BoostAnimationUpdater(activity));
        animator.addListener(new AnimatorListenerAdapter() {
            boolean done;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (done || activity.destroyed) {
                    return;
                }
                done = true;
                PrefsUtil.putLong("last_mem_boost_time", System.currentTimeMillis(), "sp_clean_a");
                activity.isTrimming = false;
                float percent = activity.totalMemKb > 0 ? size / 1024f / activity.totalMemKb * 100f : 0f;
                activity.onTrimProgress(size, count, percent);
            }
        });
        activity.progressAnimator = animator;
        animator.start();
    }
}
