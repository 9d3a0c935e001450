/*
 * Makes the owner's end icon visible as soon as an animation starts, so the icon is already shown
 * while it animates in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate owner;

    public EndIconAnimatorListener(ClearTextEndIconDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.textInputLayout.setEndIconVisible(true);
    }
}
