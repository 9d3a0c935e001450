/*
 * Callback pair, restricted to its library group, told when a view is attached to or detached from
 * a window.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachListener {
    void onViewAttachedToWindow(View view);

    void onViewDetachedFromWindow(View view);
}
