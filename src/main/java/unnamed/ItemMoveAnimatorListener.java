/*
 * Listens to one RecyclerView item's move animation for the base item animator. Start and end are
 * reported back to it, and on end the holder leaves the running move list so the animator can
 * report that every animation is done.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.battery.business.anim.BaseItemAnimator;

public class ItemMoveAnimatorListener extends BaseItemAnimator.VpaListenerAdapter {
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final int deltaY;
    public final ViewPropertyAnimatorCompat viewAnimator;
    public final BaseItemAnimator animator;

    public ItemMoveAnimatorListener(BaseItemAnimator animator, RecyclerView.ViewHolder viewHolder, int deltaX, int deltaY, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
        super();
        this.animator = animator;
        this.holder = viewHolder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.viewAnimator = viewPropertyAnimatorCompat;
    }

    @Override
    public void onAnimationCancel(View view) {
        // Only an axis that moved is reset; with deltaX 0 and deltaY 24, only translation Y goes
        // back to 0.
        if (this.deltaX != 0) {
            ViewCompat.setTranslationX(view, 0.0f);
        }
        if (this.deltaY != 0) {
            ViewCompat.setTranslationY(view, 0.0f);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detached first, so later animations run through the same view's animator do not call
        // back into this listener.
        this.viewAnimator.setListener(null);
        this.animator.dispatchMoveFinished(this.holder);
        this.animator.moveAnimations.remove(this.holder);
        BaseItemAnimator.dispatchFinishedWhenDone(this.animator);
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchMoveStarting(this.holder);
    }
}
