/*
 * Touch listener that treats touches outside a dialog's content area as outside touches. The area
 * is the content view's bounds shifted by the left and top taken from the constructor's rect.
 * Touches inside are left for normal handling; any other touch is copied and passed to
 * Dialog.onTouchEvent as an outside event.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class OutsideTouchListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog2, @NonNull Rect rect) {
        this.dialog = dialog2;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog2.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        int left2 = this.left + contentView.getLeft();
        int top2 = this.top + contentView.getTop();

        // E.g. a rect with left 24 and top 40, and content at (0, 0) sized 300 by 500, gives
        // bounds from (24, 40) to (324, 540).
        RectF bounds = new RectF((float) left2, (float) top2, (float) (contentView.getWidth() + left2), (float) (contentView.getHeight() + top2));
        if (bounds.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent outEvent = MotionEvent.obtain(event);
        outEvent.setAction(4);// MotionEvent.ACTION_OUTSIDE
        // Before API 28 the copy becomes an ACTION_DOWN placed one pixel beyond the touch slop, at
        // (-slop-1, -slop-1), so it falls outside the window.
        if (Build.VERSION.SDK_INT < 28) {
            outEvent.setAction(0);// MotionEvent.ACTION_DOWN
            int i = this.touchSlop;
            outEvent.setLocation((float) ((-i) - 1), (float) ((-i) - 1));
        }
        v.performClick();
        return this.dialog.onTouchEvent(outEvent);
    }
}
