package com.talrobex.newbattery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The success tick: a short stroke down to the tick's bottom, then a long stroke up to the right.
 * SuccessTickAnimation drives the two stroke lengths (px); firstMax/secondMax are their full
 * lengths, minValue the least the first stroke shrinks to, startValue the first stroke's length
 * at rest and endOffset what the second stroke keeps at the end.
 */
public class SuccessTickView extends View {
    public static final double SIN_45 = Math.sqrt(0.5);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean drawingTick;
    public float firstProgress;
    public float secondProgress;
    public float firstMax;
    public float secondMax;
    public float minValue;
    public float startValue;
    public float endOffset;

    public SuccessTickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        firstMax = 20 * density;
        secondMax = 40 * density;
        minValue = 4 * density;
        startValue = 12 * density;
        endOffset = 24 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tick's bottom sits a little left of and below the centre; both strokes end there.
        float bottomX = getWidth() * 0.42f;
        float bottomY = getHeight() * 0.62f;
        float d1 = (float) (firstProgress * SIN_45);
        float d2 = (float) (secondProgress * SIN_45);
        canvas.drawLine(bottomX - d1, bottomY - d1, bottomX, bottomY, paint);
        canvas.drawLine(bottomX, bottomY, bottomX + d2, bottomY - d2, paint);
    }
}
