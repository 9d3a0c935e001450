/*
 * Animation listener that restacks the ad views on every repeat of an animation; the start and end
 * callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;

public class BringToFrontAnimationListener implements Animation.AnimationListener {
    public final MotionGeneralAdImpl.AdViews views;
    public final ImageView view;

    public BringToFrontAnimationListener(MotionGeneralAdImpl.AdViews views, ImageView view) {
        this.views = views;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Each bringToFront call puts that view above its siblings, so the call order sets the
        // stacking: topView ends up frontmost and the given image view lowest of the four.
        this.view.bringToFront();
        this.views.bottomView.bringToFront();
        this.views.middleView.bringToFront();
        this.views.topView.bringToFront();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
