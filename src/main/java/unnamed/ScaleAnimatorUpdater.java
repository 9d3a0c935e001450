/*
 * Animator listener that applies each animated Float to both scale axes of the target's end icon
 * view.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class ScaleAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate target;

    public ScaleAnimatorUpdater(ClearTextEndIconDelegate clearTextEndIconDelegate) {
        this.target = clearTextEndIconDelegate;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The animator must produce Float values, because any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.target.endIconView.setScaleX(floatValue);
        this.target.endIconView.setScaleY(floatValue);
    }
}
