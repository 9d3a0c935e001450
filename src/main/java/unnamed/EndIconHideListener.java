/*
 * Animation listener that hides the end icon of the delegate's text input layout once the
 * animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate layout;

    public EndIconHideListener(ClearTextEndIconDelegate clearTextEndIconDelegate) {
        this.layout = clearTextEndIconDelegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Visibility changes only at the end, so the icon stays visible while the animation plays.
        this.layout.textInputLayout.setEndIconVisible(false);
    }
}
