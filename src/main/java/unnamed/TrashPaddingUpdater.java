/*
 * On each animation frame, uses the animated float to set the header's layout weight and the
 * status view's top padding.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.ralrobex.sdk.trash.BaseTrashUiActivity;

/**
 * 通过view_padding动态表示1-4大小
 */
public class TrashPaddingUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BaseTrashUiActivity activity;

    public TrashPaddingUpdater(BaseTrashUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float interpolation1 = (float) animation.getAnimatedValue();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.headerLayout.getLayoutParams();
        // Weight is 4 minus the value, e.g. a value of 1 gives weight 3 and a top padding of 20dp
        // converted to pixels.
        layoutParams.weight = 4 - interpolation1;
        activity.headerLayout.setLayoutParams(layoutParams);
        activity.statusView.setPadding(
                0,
                (int) (AppUtils2.dpToPx(activity.statusView.getContext(), 20) * interpolation1),
                0, 0);
        // Requests a new layout pass so the changed weight and padding are applied.
        activity.headerLayout.requestLayout();
    }
}
