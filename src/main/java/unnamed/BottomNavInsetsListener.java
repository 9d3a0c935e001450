/*
 * Window-insets callback that raises a view's bottom padding by the system-window bottom inset and
 * returns the insets unchanged, so they still reach other handlers.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ViewUtils;

public class BottomNavInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public BottomNavInsetsListener(BottomNavigationView bottomNavigationView) {
    }

    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(View view, @NonNull WindowInsetsCompat windowInsetsCompat, @NonNull ViewUtils.RelativePadding rect) {
        // E.g. a stored bottom padding of 8 and an inset of 48 give 56; start and end are applied
        // relative to layout direction.
        rect.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        ViewCompat.setPaddingRelative(view, rect.start, rect.top, rect.end, rect.bottom);
        return windowInsetsCompat;
    }
}
