package com.lx.sdk.mdi.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Count-down ring of a reward video: the ring fills with curProgress of maxProgress and the
 * centre shows the seconds left (duration - position).
 */
public class LXPlayProgressBar extends View {
    public int position;
    public int duration;
    public int maxProgress;
    public int curProgress;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public LXPlayProgressBar(Context context) {
        super(context);
    }

    public LXPlayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getSecondsLeft() {
        return Math.max(0, (duration - position + 999) / 1000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 10f;
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawOval(oval, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        float sweep = maxProgress > 0 ? 360f * curProgress / maxProgress : 0;
        canvas.drawArc(oval, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(String.valueOf(getSecondsLeft()), getWidth() / 2f, y, paint);
    }
}
