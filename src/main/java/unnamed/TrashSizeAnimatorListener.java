/*
 * Animation update listener that turns the animated size into a number and a unit and shows them
 * in the activity's two text views.
 */
package unnamed;

import android.animation.ValueAnimator;

import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.trash.BaseTrashUiActivity;

public class TrashSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTrashUiActivity activity;

    public TrashSizeAnimatorListener(BaseTrashUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float. It is truncated to a long, so 1536.7f becomes 1536.
        // FormatUtils returns the number text at index 0 and the unit at index 1.
        String[] texts = FormatUtils.getFormatSizeSource((long) ((Float) valueAnimator.getAnimatedValue()).floatValue());
        Logger2.log("Trash", texts[0], texts[1]);
        this.activity.sizeValueView.setText(texts[0]);
        this.activity.sizeUnitView.setText(texts[1]);
    }
}
