package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talrobex.battery.home.MainActivity;

/**
 * Repeats the permission button's shake (each run after its start delay) while the button shows.
 */
public class RotateAnimatorListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public boolean cancelled;

    public RotateAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && !activity.destroyed && activity.permissionWarnButton.getVisibility() == View.VISIBLE) {
            animation.start();
        }
    }
}
