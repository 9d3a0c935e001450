package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ralrobex.sdk.cooling.BaseCoolingUiActivity;

/**
 * 降温结果页各动画结束监听
 *
 */
public class CoolingAnimListener extends AnimatorListenerAdapter {
    public final BaseCoolingUiActivity activity;

    public CoolingAnimListener(BaseCoolingUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each animation's start delay encodes its slot: 60 ms per index, so 180 ms maps to item
        // 3.
        int index = (int) animation.getStartDelay() / 60;
        if (index >= 0 && index <= 7) {
            final BaseCoolingUiActivity.AnimItem
                    animLayout = activity.animItemList.get(index);
            animLayout.view.setVisibility(View.VISIBLE);
            if (animLayout.countable) {
                activity.finishedCount++;
                activity.updateProgress();
            }
        }
        // Slot 7, with a delay of 420 ms, must be the last animation to end.
        if (index == 7) {
            activity.onAllAnimEnd();
        }
    }
}
