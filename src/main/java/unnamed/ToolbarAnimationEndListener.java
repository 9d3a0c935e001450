package unnamed;

import android.view.animation.Animation;

import com.talrobex.newbattery.opt.MainOptActivity;

/**
 * Ends a row's fly-out: once no row is left, the power saving starts.
 */
public class ToolbarAnimationEndListener implements Animation.AnimationListener {
    public final MainOptActivity activity;

    public ToolbarAnimationEndListener(MainOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.pendingViews.isEmpty()) {
            activity.startSaveMode();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
