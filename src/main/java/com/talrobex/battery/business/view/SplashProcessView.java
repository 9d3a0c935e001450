package com.talrobex.battery.business.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import unnamed.SplashAnimatorListener;

/**
 * Splash progress bar: a rounded track filled from left to right over the given duration. When the
 * fill completes, the listener passed to startProgress and then finishListener are told; stopping
 * the progress tells neither.
 */
public class SplashProcessView extends View {

    /** Told when a progress run has filled the bar. */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    /** Told after the AnimationListener when a run has filled the bar (the splash-ad path). */
    public interface OnAnimationFinishListener {
        void onAnimationFinished();
    }

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public float progress;
    public ValueAnimator animator;
    public OnAnimationFinishListener finishListener;
    /** The current run's end step; SplashAnimatorListener runs it once when the run ends. */
    public AnimationListener endListener;

    public SplashProcessView(Context context) {
        this(context, null);
    }

    public SplashProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        fillPaint.setColor(Color.parseColor("#2E7D32"));
    }

    /**
     * Starts a new run from 0; a run in progress is cancelled first without telling its listener.
     */
    public void startProgress(long duration, @Nullable final AnimationListener listener) {
        stopProgress();
        progress = 0f;
        final ValueAnimator run = ValueAnimator.ofFloat(0f, 1f);
        run.setDuration(duration);
        run.setInterpolator(new LinearInterpolator());
        run.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        endListener = () -> {
            animator = null;
            if (listener != null) {
                listener.onAnimationEnd();
            }
            if (finishListener != null) {
                finishListener.onAnimationFinished();
            }
        };
        run.addListener(new SplashAnimatorListener(this));
        animator = run;
        run.start();
    }

    public void stopProgress() {
        ValueAnimator run = animator;
        animator = null;
        endListener = null;
        if (run != null) {
            run.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.right = getWidth() * progress;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
