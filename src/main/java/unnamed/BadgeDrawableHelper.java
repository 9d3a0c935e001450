/*
 * Fits a Material badge to its anchor view and custom parent frame, then requests a redraw.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.badge.BadgeDrawable;

import java.lang.ref.WeakReference;

/**
 * Attaches a badge drawable to its anchor view and custom parent.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BadgeDrawableHelper {

  public static void attachToView(@NonNull BadgeDrawable badgeDrawable, @NonNull View anchor, @NonNull FrameLayout customBadgeParent) {
    Rect anchorViewRect = new Rect();
    anchor.getDrawingRect(anchorViewRect);
    // Bounds are set first, from the anchor's drawing rectangle in its own coordinates, before the
    // badge computes its position against the parent.
    badgeDrawable.setBounds(anchorViewRect);
    badgeDrawable.updateBadgeCoordinates(anchor, customBadgeParent);
    badgeDrawable.invalidateSelf();
  }

}
