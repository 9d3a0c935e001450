/*
 * Draws a horizontal battery icon whose fill width tracks a 0–100 value. onMeasure sizes the body
 * at 95% of the width plus a terminal nub, renders both once into a cached background bitmap and
 * wraps that bitmap in a shader. onDraw paints the cached bitmap, then builds a gradient fill
 * bitmap for the current value and masks it with the background shader so the fill only shows
 * inside the battery shape. setCurrentProcess stores the value and triggers a redraw.
 */
package com.talrobex.battery.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.AppUtils2;

public class HomeBatteryView extends View {

    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Shader bgShader;

    /**
     * Body corner radius is 8dp; insetPx (4dp) serves as the nub's corner radius, its overlap with
     * the body and the gap kept from the right edge.
     */
    public int cornerRadius;
    public int insetPx;
    public Bitmap bgBitmap;

    public RectF outerRect;
    public RectF innerRect;

    public int viewWidth;
    public int viewHeight;

    public int currentProcess = 0;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeBatteryView(Context context) {
        this(context, null);
    }

    public HomeBatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bgPaint.setColor(0x88F3FFFD);
        cornerRadius = AppUtils2.dpToPx(getContext(), 8);
        insetPx = AppUtils2.dpToPx(getContext(), 4);
        // The view draws on a software layer, so the ComposeShader of two BitmapShaders in onDraw
        // is rasterized in software rather than by the hardware renderer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    private Bitmap  getBgBitmap() {
        Bitmap bgBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        Canvas cacheCanvas = new Canvas(bgBitmap);
        cacheCanvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, bgPaint);
        cacheCanvas.save();
        // The nub's left edge lies insetPx inside the body. Clipping that strip off keeps the
        // translucent paint from being laid twice where the two shapes overlap.
        cacheCanvas.clipRect(innerRect.left + insetPx, innerRect.top, innerRect.right, innerRect.bottom);
        cacheCanvas.drawRoundRect(innerRect, insetPx, insetPx, bgPaint);
        cacheCanvas.restore();
        return bgBitmap;
    }

   private Bitmap getFgBitmap() {
       Bitmap fgBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        Canvas cacheCanvas = new Canvas(fgBitmap);

        // The gradient runs top to bottom from the opaque color to its 0x88-alpha version. Fill
        // width is currentProcess percent of (viewWidth - insetPx): for width 200, insetPx 12 and
        // value 50 it is 0.5 × 188 = 94 px.
        fgPaint.setShader(new LinearGradient(0, 0, 0, outerRect.bottom, 0xFFF3FFFD, 0x88F3FFFD, Shader.TileMode.CLAMP));
        cacheCanvas.drawRect(0, 0, (float)(currentProcess / 100d * (viewWidth - insetPx)), viewHeight, fgPaint);
       return fgBitmap;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        // The cached outline is drawn first as the empty track.
        canvas.drawBitmap(bgBitmap, 0, 0, bitmapPaint);

        Bitmap fgBitmap = getFgBitmap();
        BitmapShader fgShader = new BitmapShader(fgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // DST_IN keeps the fill bitmap only where the background bitmap has alpha, scaled by that
        // alpha, so the rectangular fill takes the rounded body and nub shape.
        ComposeShader composeShader = new ComposeShader(fgShader, bgShader, PorterDuff.Mode.DST_IN);
        bitmapPaint.setShader(composeShader);
        canvas.drawRect(0, 0, viewWidth, viewHeight, bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Geometry and the cached bitmaps are built only for a non-zero size. onDraw uses bgBitmap
        // and bgShader, so it depends on a measure pass having produced them.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if(viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // Worked example for 200×80 px with insetPx 12: the body spans 0 to 190. The nub spans 178
        // to 188 horizontally, and with 62.5% of the height centered (half-height 25) it spans 15
        // to 65 vertically.
        double dpWidth = viewWidth / 100d * 95;
        outerRect = new RectF(0, 0, Math.round(dpWidth), viewHeight);

        innerRect = new RectF(0, 0, 0, 0);
        innerRect.left = (float) (dpWidth - insetPx);
        innerRect.right = viewWidth - insetPx;
        double dp = (float)(viewHeight * 0.625) / 2;
        innerRect.top  = (float)(viewHeight / 2d - dp);
        innerRect.bottom = (float) (viewHeight / 2d + dp);

        bgBitmap = getBgBitmap();
        bgShader = new BitmapShader(bgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * There is no range check; the value is used directly as a percentage of the fill width in
     * getFgBitmap.
     */
    public void setCurrentProcess(int process) {
        this.currentProcess = process;
        invalidate();
    }
}
