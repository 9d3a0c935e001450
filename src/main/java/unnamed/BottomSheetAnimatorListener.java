/*
 * Forwards each animated float from a ValueAnimator to the MaterialShapeDrawable held by the given
 * bottom sheet behavior, and skips frames while that drawable is null.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast assumes the animator produces Float values; the drawable is re-read on every
        // frame.
        float value = (Float)animation.getAnimatedValue();
        MaterialShapeDrawable drawable = behavior.h;
        if(drawable != null) {
            drawable.u(value);
        }
    }
}
