package unnamed;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.google.android.material.expandable.ExpandableWidget;

/**
 * Tracks selection for a compound widget. It starts unselected with view id 0.
 */
public final class ViewStateHolder {
    // The instance of the compound view being wrapped by this class.
    @NonNull
    public final View view;
    public boolean selected = false;

    @IdRes
    public int selectedViewId = 0;

    public ViewStateHolder(ExpandableWidget compound) {
        // The widget must be a View, or this cast throws.
        this.view = (View) compound;
    }
}
