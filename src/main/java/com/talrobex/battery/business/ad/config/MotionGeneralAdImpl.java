package com.talrobex.battery.business.ad.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;

import unnamed.BringToFrontAnimationListener;
import unnamed.FrontViewAnimationListener;
import unnamed.GeneralAdImpl;
import unnamed.PulseRunnable;

/**
 * The pop ad's page side (GeneralAdConfig's provider): the animated views of the pop card, one per pop
 * type. Each view loops its first step from the start; next() (the card calls it after 4 s) stops
 * the loop and shows the done mark.
 */
public class MotionGeneralAdImpl extends GeneralAdImpl {
    public BaseGeneralPopAdActivity activity;

    /** Moving on counts as the user's next, and the page closes. */
    @Override
    public void next() {
        if (activity != null && !activity.destroyed) {
            activity.onAdSkipped();
            activity.postCloseAd();
        }
    }

    public interface AnimateStep {
        void next();
    }

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static ImageView addIcon(FrameLayout parent, int res, int sizeDp) {
        ImageView view = new ImageView(parent.getContext());
        view.setImageResource(res);
        int size = dp(parent.getContext(), sizeDp);
        parent.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return view;
    }

    /** The animation repeating without end; reverse plays every other round backwards. */
    static Animation loop(Animation animation, long duration, boolean reverse) {
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(reverse ? Animation.REVERSE : Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    static Animation scale(float to) {
        return new ScaleAnimation(1f, to, 1f, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    static Animation rotate() {
        return new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    static Animation moveY(float from, float to) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
    }

    /** One icon looping an animation; next() swaps it for the done mark. */
    public static class IconAnimateView extends FrameLayout implements AnimateStep {
        public final ImageView iconView;

        public IconAnimateView(Context context, int iconRes, Animation animation) {
            super(context);
            iconView = addIcon(this, iconRes, 72);
            iconView.startAnimation(animation);
        }

        @Override
        public void next() {
            iconView.clearAnimation();
            iconView.setImageResource(R.drawable.result_ic_done);
        }
    }

    /** Cooling, install and the other plain pops: the phone breathes. */
    public static class DefaultAnimateView extends IconAnimateView {
        public DefaultAnimateView(Context context) {
            super(context, R.drawable.icon_phone_cool, loop(scale(1.15f), 800, true));
        }
    }

    public static class BoostAnimateView extends IconAnimateView {
        public BoostAnimateView(Context context) {
            super(context, R.drawable.ic_toolbox_one_click_acceleration, loop(rotate(), 1000, false));
        }
    }

    public static class UninstallAnimateView extends IconAnimateView {
        public UninstallAnimateView(Context context) {
            super(context, R.drawable.app_uninstall_icon_checked, loop(new AlphaAnimation(1f, 0.3f), 700, true));
        }
    }

    public static class PowerLowAnimateView extends IconAnimateView {
        public PowerLowAnimateView(Context context) {
            super(context, R.drawable.lock_screen_ring_battery, loop(new AlphaAnimation(1f, 0f), 500, true));
        }
    }

    /** Power flows in: the battery rises. */
    public static class PowerInAnimateView extends IconAnimateView {
        public PowerInAnimateView(Context context) {
            super(context, R.drawable.lock_screen_ring_battery, loop(moveY(0.2f, 0f), 800, false));
        }
    }

    /** Power cut: the battery sinks. */
    public static class PowerOutAnimateView extends IconAnimateView {
        public PowerOutAnimateView(Context context) {
            super(context, R.drawable.lock_screen_ring_battery, loop(moveY(0f, 0.2f), 800, false));
        }
    }

    public static class VirusScanAnimateView extends IconAnimateView {
        public VirusScanAnimateView(Context context) {
            super(context, R.drawable.icon_lightning_safe, loop(scale(1.2f), 600, true));
        }
    }

    /** The trash pop's stacked layers, top to bottom. */
    public static class AdViews {
        public final View topView;
        public final View middleView;
        public final View bottomView;

        public AdViews(View topView, View middleView, View bottomView) {
            this.topView = topView;
            this.middleView = middleView;
            this.bottomView = bottomView;
        }
    }

    /** Trash pop: an arrow sweeps up beneath three stacked trash icons. */
    public static class CleanAnimateView extends FrameLayout implements AnimateStep {
        public final ImageView sweepView;
        public final AdViews views;

        public CleanAnimateView(Context context) {
            super(context);
            sweepView = addIcon(this, R.drawable.trash_ic_arrow, 32);
            ImageView bottom = addIcon(this, R.drawable.vq_ic_cat_trash_file, 72);
            ImageView middle = addIcon(this, R.drawable.vq_ic_cat_temp_file, 56);
            ImageView top = addIcon(this, R.drawable.ic_toolbox_super_trash_clean, 40);
            views = new AdViews(top, middle, bottom);
            Animation sweep = loop(moveY(1f, -1f), 700, false);
            sweep.setAnimationListener(new BringToFrontAnimationListener(views, sweepView));
            sweepView.startAnimation(sweep);
        }

        @Override
        public void next() {
            sweepView.clearAnimation();
            sweepView.setVisibility(GONE);
            views.middleView.setVisibility(GONE);
            views.bottomView.setVisibility(GONE);
            ((ImageView) views.topView).setImageResource(R.drawable.result_ic_done);
        }
    }

    /** Wi-Fi pop: a ring turns around the app icon; next() shows the done mark over it. */
    public static class AdViewHolder extends FrameLayout implements AnimateStep {
        public final ImageView ringView;
        public final View maskView;
        public final ImageView contentView;
        public final ImageView closeView;

        public AdViewHolder(Context context) {
            super(context);
            ringView = addIcon(this, R.drawable.repeat_ring, 88);
            maskView = new View(context);
            maskView.setBackgroundResource(R.drawable.shape_white_50);
            int size = dp(context, 64);
            addView(maskView, new LayoutParams(size, size, Gravity.CENTER));
            contentView = addIcon(this, R.mipmap.ic_launcher, 48);
            closeView = addIcon(this, R.drawable.result_ic_done, 32);
            closeView.setVisibility(GONE);
            Animation turn = loop(rotate(), 1200, false);
            turn.setAnimationListener(new FrontViewAnimationListener(this, ringView));
            ringView.startAnimation(turn);
        }

        @Override
        public void next() {
            ringView.clearAnimation();
            closeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Four layers (base disc, turning ring, icon, done mark) over pulse rings that PulseRunnable
     * adds while the view is attached.
     */
    public static class AdContainerView extends FrameLayout {
        public final int size;
        public final View bottomLayer;
        public final ImageView middleLayer;
        public final ImageView upperLayer;
        public final ImageView topLayer;

        public AdContainerView(Context context, int iconRes) {
            super(context);
            size = dp(context, 96);
            bottomLayer = addIcon(this, R.drawable.shape_white_50, 96);
            middleLayer = addIcon(this, R.drawable.repeat_ring, 80);
            upperLayer = addIcon(this, iconRes, 48);
            topLayer = addIcon(this, R.drawable.result_ic_done, 32);
            topLayer.setVisibility(GONE);
            setMinimumWidth(size * 2);
            setMinimumHeight(size * 2);
            middleLayer.startAnimation(loop(rotate(), 1500, false));
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            post(new PulseRunnable(this, getContext(), size));
            postDelayed(new PulseRunnable(this, getContext(), size), 750);
        }

        /** Stops the rings (their listener removes them) and the turning ring. */
        public void stopPulse() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                getChildAt(i).clearAnimation();
            }
        }
    }
}
