/*
 * Feeds each frame of a float animation into the alpha of the owning clear-text delegate's end
 * icon view.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate owner;

    public AlphaUpdateListener(ClearTextEndIconDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast expects a float animator; any other animated value type throws here.
        float alpha = (Float) animation.getAnimatedValue();
        this.owner.endIconView.setAlpha(alpha);
    }
}
