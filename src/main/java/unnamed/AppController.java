package unnamed;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * App-wide UI state: the zoom-out the main page may run when opened from the splash.
 */
public class AppController {
    public final Animation appAnimation;

    public AppController() {
        appAnimation = new ScaleAnimation(1.08f, 1f, 1.08f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        appAnimation.setDuration(400L);
        appAnimation.setInterpolator(new DecelerateInterpolator());
    }

    public static class Holder {
        public static final AppController instance = new AppController();
    }
}
