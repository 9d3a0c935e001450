/*
 * Animator listener that copies each frame's Integer value to the collapsing toolbar's scrim
 * alpha, which takes 0 to 255.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ToolbarScrimAnimator implements ValueAnimator.AnimatorUpdateListener {
	public final CollapsingToolbarLayout toolbar;

	public ToolbarScrimAnimator(CollapsingToolbarLayout toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
		toolbar.setScrimAlpha((int) valueAnimator.getAnimatedValue());
	}
}
