/*
 * Animator listener that, when the progress animation ends, logs and calls the view's end
 * listener, then clears it so a later end event does not call it again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talrobex.battery.business.view.SplashProcessView;

public class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashProcessView progressView;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (progressView.endListener != null) {
            Logger2.log("splash_page", "animatorEnd invoke");
            progressView.endListener.onAnimationEnd();
        }
        progressView.endListener = null;
    }

    public SplashAnimatorListener(SplashProcessView progressView) {
        this.progressView = progressView;
    }
}
