package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talrobex.battery.home.MainActivity;

/**
 * Repeats the permission button's shake (each run after its start delay) a few times while the
 * button shows.
 */
public class RotateAnimatorListener extends AnimatorListenerAdapter {
    public static final int MAX_RUNS = 3;

    public final MainActivity activity;
    public int runs;
    public boolean cancelled;

    public RotateAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
        runs++;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && runs < MAX_RUNS && !activity.destroyed
                && activity.permissionWarnButton.getVisibility() == View.VISIBLE) {
            animation.start();
        }
    }
}
