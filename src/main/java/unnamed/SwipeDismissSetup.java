package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.behavior.SwipeDismissBehavior;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SwipeDismissSetup {
    // Both fractions pass through SwipeDismissBehavior.b with bounds 0 and 1 before they are
    // stored.
    public SwipeDismissSetup(@NonNull SwipeDismissBehavior<?> swipeDismissBehavior) {
        swipeDismissBehavior.e = SwipeDismissBehavior.b(0.0f, 0.1f, 1.0f);
        swipeDismissBehavior.f = SwipeDismissBehavior.b(0.0f, 0.6f, 1.0f);
        swipeDismissBehavior.c = 0;
    }

}
