/*
 * Configures a SwipeDismissBehavior in its constructor and keeps no state of its own.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.behavior.SwipeDismissBehavior;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SwipeDismissSetup {
    // Both fractions are clamped to 0..1 before they are stored.
    public SwipeDismissSetup(@NonNull SwipeDismissBehavior<?> swipeDismissBehavior) {
        // Fading starts at 0.1 of the view's width and ends at 0.6.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        // Only start-to-end swipes dismiss the view.
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

}
