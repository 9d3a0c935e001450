package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;

/**
 * Keeps a pulse ring beneath the container's layers on every repeat, and removes the ring once
 * its animation ends (when the container stops pulsing).
 */
public final class PulseAnimationListener implements Animation.AnimationListener {
    public final MotionGeneralAdImpl.AdContainerView container;
    public final ImageView ring;

    public PulseAnimationListener(MotionGeneralAdImpl.AdContainerView container, ImageView ring) {
        this.container = container;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(() -> container.removeView(ring));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ring.bringToFront();
        container.bottomLayer.bringToFront();
        container.middleLayer.bringToFront();
        container.upperLayer.bringToFront();
        container.topLayer.bringToFront();
    }
}
