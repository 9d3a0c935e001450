/*
 * Library-internal callback that receives a view with its new bounds, in the order left, right,
 * top, bottom.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LayoutChangeListener {

    void onLayoutChange(View v, int left, int right, int top, int bottom);
}
