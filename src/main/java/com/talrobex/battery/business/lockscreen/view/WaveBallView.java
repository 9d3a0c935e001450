/*
 * Draws a circle with a translucent fill and a thin outline, then fills the part of it below a
 * water line with a sine wave painted in a vertical two-color gradient. The water line is derived
 * from progress and the view height, so onSizeChanged, setProgress and setColors each recompute
 * the dependent state and rebuild the gradient shader before the next onDraw. A looping animator
 * sweeps 0 to 2π and hands each value to WaveUpdateListener while the view is attached.
 */
package com.talrobex.battery.business.lockscreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import unnamed.AppUtils2;
import unnamed.WaveUpdateListener;

public class WaveBallView extends View {

    /**
     * Kept so onSizeChanged can recompute waterLevel; a setProgress call before layout sees height
     * 0 and leaves waterLevel at 0 until the size is known.
     */
    public float progress = 0.5f;

    public Paint ringPaint, wavePaint, fillPaint;
    public float strokeWidth;

    public float width = 0.0f;
    public float height = 0.0f;
    /**
     * Y coordinate of the water surface, measured down from the top: height 200 at progress 0.3
     * gives 200 - 60 = 140, so the bottom 60 pixels are filled.
     */
    public float waterLevel = 0f;
    /**
     * Only the start and center colors are stored; with null positions the gradient spaces them
     * evenly from the water surface to the bottom.
     */
    public final int[] gradientColors = new int[2];
    public final Path wavePath = new Path();
    public float wavePhase = 0f;

    public ValueAnimator waveAnimator;

    public WaveBallView(Context context) {
        this(context, null);
    }

    public WaveBallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = AppUtils2.dpToPx(context, 1.0f);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#3308D2B0"));
        fillPaint.setStyle(Paint.Style.FILL);

        // The range is one full sine period, so the jump back to 0 on restart matches 2π and the
        // wave shows no seam.
        waveAnimator = ValueAnimator.ofFloat(0f, 2f * (float) Math.PI);
        waveAnimator.setRepeatMode(ValueAnimator.RESTART);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setDuration(2000);
        waveAnimator.addUpdateListener(new WaveUpdateListener(this));
    }

    public final void updateGradient() {
        // The gradient spans from the water surface to the bottom edge, so its first color sits at
        // the surface and moves with the progress; it must be rebuilt whenever waterLevel or the
        // colors change.
        wavePaint.setShader(new LinearGradient(
                0f,
                waterLevel,
                0f,
                height,
                gradientColors,
                null, Shader.TileMode.CLAMP));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!waveAnimator.isRunning()) {
            waveAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        waveAnimator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float ballSize = Math.min(width, height);
        // Subtracting the stroke width keeps the centered outline inside the view: at 100 by 120
        // with a 3 px stroke the radius is 48.5 and the outer stroke edge lands at 50.
        final float radius = (ballSize - strokeWidth) * 0.5f;
        canvas.drawCircle(width * 0.5f, height * 0.5f, radius, fillPaint);
        canvas.drawCircle(width * 0.5f, height * 0.5f, radius, ringPaint);

        canvas.save();
        wavePath.reset();
        wavePath.addCircle(width * 0.5f, height * 0.5f, radius, Path.Direction.CCW);
        // The clip confines the wave to the circle; the surrounding save and restore undo it so
        // the following draws are unclipped.
        canvas.clipPath(wavePath);

        wavePath.reset();
        // The path starts at the bottom left, rises to the water line, traces the wave one point
        // per pixel, then drops to the bottom right and closes, giving a filled region under the
        // wave.
        wavePath.moveTo(0f, height);
        wavePath.lineTo(0f, waterLevel);

        // 波幅与波长（每 120 像素一个周期）
        final float a = 10.0f;
        final float w = 1.0f / 120.0f;

        for (int i = 0; i <= width; i++) {
            // With amplitude 10 and w = 1/120, x = 30 at phase 0 gives sin(π/2) * 10, so y is
            // waterLevel + 10; crests and troughs swing 10 px either side of the water line.
            float y = (float) (Math.sin(i * 2.0 * Math.PI * w + wavePhase) * a + waterLevel);
            wavePath.lineTo(i, y);
        }

        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        waterLevel = height - progress * height;
        updateGradient();
    }

    /**
     * 设置颜色
     * @param gradientStartColor  渐变起始颜色
     * @param gradientCenterColor 渐变终点颜色
     * @param gradientEndColor    圆环描边颜色
     * @param ringAreaColor       圆形区域填充颜色
     */
    public void setColors(@ColorInt int gradientStartColor, @ColorInt int gradientCenterColor, @ColorInt int gradientEndColor, @ColorInt int ringAreaColor) {
        gradientColors[0] = gradientStartColor;
        gradientColors[1] = gradientCenterColor;
        updateGradient();
        ringPaint.setColor(gradientEndColor);
        fillPaint.setColor(ringAreaColor);
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress 0~1
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        this.progress = progress;
        waterLevel = height - progress * height;
        updateGradient();
        invalidate();
    }
}
