package unnamed;

import android.animation.Animator;
import android.view.View;

import com.talrobex.function.messagebox.activity.BaseMessageBoxOpenActivity;

public class MessageBoxAnimatorListener implements Animator.AnimatorListener {
    public final BaseMessageBoxOpenActivity activity;

    public MessageBoxAnimatorListener(BaseMessageBoxOpenActivity baseMessageBoxOpenActivity) {
        this.activity = baseMessageBoxOpenActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                MessageBoxAnimatorListener.this.activity.contentView.setVisibility(View.GONE);
            }
        };
        // Posted to the main handler because views must be touched on the UI thread. The task
        // holds the activity until it runs.
        ThreadUtils.mainHandler.postDelayed(hideTask, 400L);
    }
}
