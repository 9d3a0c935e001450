/*
 * When the splash progress animation finishes, decides the splash page's next step from the
 * activity's shared state. With no ad yet it marks needJump and, if the activity is resumed, runs
 * finishRunnable; with an ad it binds it, but only while resumed.
 */
package unnamed;

import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.business.view.SplashProcessView;

import java.util.Objects;

public final class SplashAnimationListener implements SplashProcessView.OnAnimationFinishListener {
    public final SplashActivity activity;

    @Override
    public final void onAnimationFinished() {
        SplashActivity splashActivity = activity;
        Objects.requireNonNull(splashActivity);
        Logger2.log("splash_page", "动画结束， " + "还是没有广告，则跳过开屏页" + splashActivity.newAd);
        AdData newAd = splashActivity.newAd;
        if (newAd == null) {
            splashActivity.needJump = true;
            // When not resumed, only needJump records the decision; nothing here runs the jump.
            if (splashActivity.isResumed) {
                splashActivity.finishRunnable.run();
            }
        } else if (splashActivity.isResumed) {
            // With an ad but a paused activity, nothing happens here and needJump stays unset.
            splashActivity.bindAd(newAd, true);
        }
    }

    public SplashAnimationListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
