package unnamed;

import android.animation.ValueAnimator;

import com.talrobex.battery.business.lockscreen.view.WaveBallView;

/**
 * Moves the wave of a WaveBallView to the animator's current phase and redraws it.
 */
public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WaveBallView view;

    public WaveUpdateListener(WaveBallView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.wavePhase = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
