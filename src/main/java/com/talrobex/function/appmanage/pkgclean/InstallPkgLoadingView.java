package com.talrobex.function.appmanage.pkgclean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc shown while the page scans (mode 10) or cleans (mode 11). While animating is set
 * it redraws itself every frame (start it with ThreadUtils.startAnimation).
 */
public class InstallPkgLoadingView extends View {
    public static final int MODE_SCAN = 10;
    public static final int MODE_CLEAN = 11;

    public boolean animating;
    public int mode = MODE_SCAN;
    public float angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public InstallPkgLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Back to the start angle. */
    public void reset() {
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(mode == MODE_CLEAN ? Color.parseColor("#FF43A047") : Color.parseColor("#FF1E88E5"));
        canvas.drawArc(bounds, angle, 90, false, paint);
        if (animating) {
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
