/*
 * Builds a ball-shaped progress widget by inflating a layout that holds a ring image, a
 * WaveBallView and a text label, then keeps the ring spinning while the view is attached. XML
 * attributes, when present, supply the wave gradient, ring stroke and fill colors plus the ring
 * drawable. The public setters forward the same kinds of values later: text to the label, progress
 * and colors to the wave view, and a drawable to the ring. Rotation starts on attach and is
 * cancelled on detach, so a detached ball holds no running spin.
 */
package com.talrobex.battery.business.lockscreen.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.power.leidiandianchiyouhua.R;

/**
 * 自定义进度球 View
 */
public class ProgressBallView extends ConstraintLayout {

    public ImageView ringImage;
    public WaveBallView waveView;
    public TextView progressText;

    public ObjectAnimator rotateAnimator;

    public ProgressBallView(Context context) {
        this(context, null);
    }

    public ProgressBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_lock_screen_progress_ball, this, true);
        ringImage = findViewById(R.id.iv_ring);
        waveView = findViewById(R.id.wave_view);
        progressText = findViewById(R.id.tv_progress);
        if (attrs != null) {
            // Attributes are read by index within the styleable array: 4, 3 and 2 are the gradient
            // start, center and end colors, 1 is the ring area fill and 0 is the ring drawable,
            // each with a fixed default when unset. Without an AttributeSet none of this runs, so
            // the wave view keeps its own colors and the ring image is not set here.
            TypedArray palette = context.obtainStyledAttributes(attrs, com.talrobex.battery.R.styleable.ProgressBallView);
            int gradientStartColor = palette.getColor(4, Color.parseColor("#44F0C2"));
            int gradientCenterColor = palette.getColor(3, Color.parseColor("#12CBD7"));
            int gradientEndColor = palette.getColor(2, Color.parseColor("#08D2B0"));
            int ringAreaColor = palette.getColor(1, Color.parseColor("#3308D2B0"));
            // The end color becomes the wave view's ring stroke color, not a third gradient stop.
            waveView.setColors(gradientStartColor, gradientCenterColor, gradientEndColor, ringAreaColor);
            int ringRes = palette.getResourceId(0, R.drawable.lock_screen_ring_boost);
            ringImage.setImageResource(ringRes);
            palette.recycle();
        }
        // Ending at 359 rather than 360 degrees means the restart at 0 follows the last frame one
        // degree on instead of repeating the same angle; with the linear interpolator the ring
        // turns at about 90 degrees per second.
        rotateAnimator = ObjectAnimator.ofFloat(ringImage, View.ROTATION, 0, 359);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(4000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The running check keeps a reattach from restarting the spin mid-turn.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotateAnimator.cancel();
    }

    /**
     * 设置进度球上文字
     */
    public void setProgressText(String text) {
        progressText.setText(text);
    }

    /**
     * 设置进度球的百分比，波浪高度
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float percent) {
        waveView.setProgress(percent);
    }

    /**
     * 设置圆环资源
     */
    public void setRingRes(@DrawableRes int resource) {
        ringImage.setImageResource(resource);
    }

    /**
     * 设置波浪和区域的颜色
     */
    public void setWaveColors(@ColorInt int gradientStartColor,
                               @ColorInt int gradientCenterColor,
                               @ColorInt int gradientEndColor,
                               @ColorInt int ringAreaColor) {
        waveView.setColors(gradientStartColor, gradientCenterColor, gradientEndColor, ringAreaColor);
    }
}
