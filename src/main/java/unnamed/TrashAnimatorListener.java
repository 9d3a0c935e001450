/*
 * Listener for the trash-clean animation on BaseTrashUiActivity. Start swaps the header for the
 * list area. End hides the progress and clean button, then reports the finish. Cancel reports the
 * finish and shows the result without hiding any views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrobex.sdk.trash.BaseTrashUiActivity;

public class TrashAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTrashUiActivity activity;

    public TrashAnimatorListener(BaseTrashUiActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.cleanButton.setVisibility(View.GONE);
        // On both end and cancel, the finish callback runs before showCleanResult.
        this.activity.onCleanAnimationFinished();
        BaseTrashUiActivity.showCleanResult(this.activity);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        this.activity.headerLayout.setVisibility(View.GONE);
        this.activity.listLayout.setVisibility(View.VISIBLE);
        // The list layout's params get weight 4, and that same object is then set on the header
        // layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.listLayout.getLayoutParams();
        layoutParams.weight = 4.0f;
        this.activity.headerLayout.setLayoutParams(layoutParams);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        this.activity.onCleanAnimationFinished();
        BaseTrashUiActivity.showCleanResult(this.activity);
    }
}
