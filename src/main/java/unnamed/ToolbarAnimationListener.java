/*
 * Chains further animations on MainOptActivity once a first animation ends. After a 100 ms timer
 * delay, the given view slides left by its own width. When that slide ends, the view is hidden and
 * removed from pendingViews, and targetView starts a repeating move toward iconView while it fades
 * out. The activity's timer field is shared, so each new end event replaces any chain still
 * waiting.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.talrobex.newbattery.opt.MainOptActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ToolbarAnimationListener implements Animation.AnimationListener {
    public final MainOptActivity activity;
    public final View view;

    public ToolbarAnimationListener(MainOptActivity mainOptActivity, View view2) {
        this.activity = mainOptActivity;
        this.view = view2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cancelling the previous timer drops a slide that has not started yet, so repeated end
        // events schedule only the latest one.
        if (this.activity.timer != null) {
            this.activity.timer.cancel();
        }
        this.activity.timer = new Timer();
        this.activity.timer.schedule(new TimerTask() {
            public void run() {
                // Timer tasks run on the timer's own background thread, so the view work is posted
                // to the main thread.
                ThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        // Moving by minus the width slides the view fully past its left edge
                        // within 300 ms.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (-ToolbarAnimationListener.this.view.getWidth()), 0.0f, 0.0f);
                        translateAnimation.setDuration(300);
                        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                ToolbarAnimationListener.this.view.setVisibility(View.GONE);
                                ToolbarAnimationListener.this.activity.pendingViews.remove(ToolbarAnimationListener.this.view);
                                MainOptActivity mainOptActivity = ToolbarAnimationListener.this.activity;
                                int[] iArr = new int[2];
                                mainOptActivity.iconView.getLocationInWindow(iArr);
                                int[] iArr2 = new int[2];
                                mainOptActivity.targetView.getLocationInWindow(iArr2);
                                // The vertical offset is iconView's window y minus targetView's;
                                // with the icon at 200 and the target at 800, the target moves up
                                // by 600 pixels.
                                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (iArr[1] - iArr2[1]));
                                translateAnimation.setDuration(300);
                                translateAnimation.setInterpolator(new LinearInterpolator());
                                translateAnimation.setAnimationListener(new ToolbarAnimationEndListener(mainOptActivity));
                                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                alphaAnimation.setDuration(300);
                                AnimationSet animationSet = new AnimationSet(false);
                                animationSet.addAnimation(translateAnimation);
                                animationSet.addAnimation(alphaAnimation);
                                // A repeat count of -1 is Animation.INFINITE.
                                animationSet.setRepeatCount(-1);
                                mainOptActivity.targetView.startAnimation(animationSet);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        ToolbarAnimationListener.this.view.startAnimation(translateAnimation);
                    }
                });
            }
        }, 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
