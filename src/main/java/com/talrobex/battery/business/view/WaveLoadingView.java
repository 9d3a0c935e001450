/*
 * Draws a circular fill gauge: a flat-topped rectangle rising from the bottom by the stored
 * percent, clipped to a circle. onMeasure records the size, setPercent stores the level, and
 * onDraw composes both into an offscreen bitmap that is then copied onto the view's canvas.
 */
package com.talrobex.battery.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.power.leidiandianchiyouhua.R;

public class WaveLoadingView extends View {
    /**
     * Offscreen 1000 by 1000 buffer, allocated once in the constructor and reused on every frame;
     * bitmapCanvas draws into it.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;


    /**
     * Y coordinate of the fill's top edge, recomputed on each onDraw.
     */
    public int waveTop;

    /**
     * Fill level, read as 0 to 100 by onDraw; values outside that range put the top edge above or
     * below the view.
     */
    public int percent;
    //水波画笔
    public Paint wavePaint;

    public final Paint circlePaint;

    //波纹的路径
    public Path wavePath;


    /**
     * With SRC_IN the wave is kept only where the circle already has pixels, so the fill takes the
     * circle's shape.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public int viewWidth;
    public int viewHeight;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //水波纹画笔
        wavePaint = new Paint();
        //宽
        wavePaint.setStrokeWidth(10);
        //路径
        wavePath = new Path();
        //抗锯齿
        wavePaint.setAntiAlias(true);
        //颜色
        wavePaint.setColor(Color.parseColor("#8807A24B"));

        //圆形画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_4444);
        bitmapCanvas = new Canvas(bitmap);
        circlePaint.setColor(getResources().getColor(R.color.colorPrimary));
    }


    @Override
    public void onDraw(Canvas canvas) {

        wavePath.reset();

        //计算当前top Y的位置，在这个位置上MoveTo
        waveTop = (int) ((1 - (percent) / (float) (100)) * viewHeight);
        //移到top 位置
        wavePath.moveTo(0, waveTop);
        wavePath.lineTo(viewWidth, waveTop);

        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);

        wavePath.close();


        // Clearing every frame matters: without it, a lower level would still show the previous
        // frame's fill inside the circle.
        bitmap.eraseColor(Color.parseColor("#00000000"));
        //裁剪圆形
        bitmapCanvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, circlePaint);
        //路径
        wavePaint.setXfermode(xfermode);
        bitmapCanvas.drawPath(wavePath, wavePaint);
        // Reset so the paint carries no transfer mode outside this one draw.
        wavePaint.setXfermode(null);
        //画到MainCanvas
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Sizes are taken straight from the measure specs, whatever their mode; onDraw uses them
        // for the fill and for the circle's centre and radius.
        viewWidth = widthSize;
        viewHeight = heightSize;
    }

    /**
     * Only stores the value; nothing here requests a redraw, so the new level appears at the
     * view's next onDraw.
     */
    public void setPercent(int percent){
        this.percent = percent;
    }

}
