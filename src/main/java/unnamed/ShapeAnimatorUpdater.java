/*
 * Animator listener that copies each animated float into the drawable's elevation; the app bar
 * argument is accepted but not stored.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public class ShapeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialShapeDrawable shapeDrawable;
    public ShapeAnimatorUpdater(AppBarLayout appBarLayout, MaterialShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }
    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must yield Float values, for example one built with ValueAnimator.ofFloat;
        // any other value type makes the cast throw.
        this.shapeDrawable.setElevation((Float) animation.getAnimatedValue());
    }
}
