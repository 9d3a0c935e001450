/*
 * Frame layout that records where the last touch ended and lets an optional TouchInterceptor
 * decide whether it takes touches away from its children.
 */
package com.lx.sdk.mc;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.TouchInterceptor;

public class LXContainer extends FrameLayout {
    public TouchInterceptor charmer;
    public float touchX = 0;
    public float touchY = 0;
    public float rawTouchX = 0;
    public float rawTouchY = 0;


    public LXContainer(Context context) {
        super(context);
    }

    public LXContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LXContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getCRX() {
        return rawTouchX;
    }

    public float getCRY() {
        return rawTouchY;
    }

    public float getCX() {
        return touchX;
    }

    public float getCY() {
        return touchY;
    }

    // 是否拦截点击事件，父view如果返回true，则交由它处理，不在分发给子view，
    // 没有处理事件会默认交给onTouchEvent处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // Only ACTION_UP updates the stored coordinates: getX/getY are relative to this view,
        // getRawX/getRawY to the screen.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            touchX = e.getX();
            touchY = e.getY();
            rawTouchX = e.getRawX();
            rawTouchY = e.getRawY();
        }

        if (charmer != null)
            return charmer.shouldConsumeTouch(e);

        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the container itself, so the parent's onTouchEvent
        // never sees it.
        return true;
    }

    public void setCXY(float[] floatData) {
        Point point = new Point();

        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect, point);
        // Converts screen coordinates to view-local ones by subtracting the view's global offset:
        // point {100,300} and floatData {500,900} give touchX 400 and touchY 600; the raw values
        // stay unchanged.
        touchX = floatData[0] - point.x;
        touchY = floatData[1] - point.y;

    }

    public void setCharmer(TouchInterceptor ti) {
        charmer = ti;
    }

}
