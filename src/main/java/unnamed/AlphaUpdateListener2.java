/*
 * Fades a DropdownView's content by copying each animated value into its alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final DropdownView target;

    public AlphaUpdateListener2(DropdownView dropdownView) {
        this.target = dropdownView;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type makes this cast fail.
        this.target.contentView
                .setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
