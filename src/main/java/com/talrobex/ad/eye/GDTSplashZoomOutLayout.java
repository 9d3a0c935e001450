/*
 * Rounded container that the user can drag around inside its parent, keeping a margin from the
 * edges. It moves itself from onInterceptTouchEvent: each move is clamped to edgeMargin through
 * maxX and maxY, and on release it jumps to the left or right limit. When the finger travelled
 * more than the touch slop, the release is intercepted, so children get no click. maxX and maxY
 * are computed after attach, once the parent and this view have sizes.
 */
package com.talrobex.ad.eye;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 用于包裹广点通开屏，可以使广点通开屏在容器中移动的
 */
public class GDTSplashZoomOutLayout extends FrameLayout {
    /**
     * 按下时View与触摸点的x偏移
     */
    public float offsetX;

    /**
     * 按下时View与触摸点的y偏移
     */
    public float offsetY;

    /**
     * 触发点击事件最大距离
     */
    public final int touchSlop;

    /**
     * 最大可活动的x坐标
     */
    public int maxX;

    /**
     * 最大可活动的y坐标
     */
    public int maxY;

    /**
     * 边距
     */
    public final int edgeMargin;

    /**
     * Total absolute travel on each axis since the last press, compared with touchSlop on release.
     */
    public float movedX;
    public float movedY;

    public GDTSplashZoomOutLayout(Context context) {
        this(context, 0);
    }

    public GDTSplashZoomOutLayout(Context context, int marginPx) {
        super(context);

        //给容器添加圆角
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(10.0F);
        setBackground(background);
        setClipToOutline(true);

        // Also the smallest x and y the view can be dragged to.
        this.edgeMargin = marginPx;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so it runs after layout, when getWidth and getHeight are no longer zero.
        post(new Runnable() {
            @Override
            public void run() {
                View parentView = (View) getParent();
                if (parentView == null) {
                    return;
                }
                int screenWidth = parentView.getWidth();
                int screenHeight = parentView.getHeight();
                // Example: parent height 1920, view height 300, margin 20 gives maxY 1600.
                maxY = screenHeight - getHeight() - edgeMargin;
                maxX = screenWidth - getWidth() - edgeMargin;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // View position minus raw touch position, so adding it to later raw positions
                // keeps the grab point under the finger.
                offsetX = getX() - ev.getRawX();
                offsetY = getY() - ev.getRawY();
                movedX = 0;
                movedY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float updateX = ev.getRawX() + offsetX;
                float updateY = ev.getRawY() + offsetY;
                // Travel is added before clamping, so dragging against an edge still counts toward
                // the slop.
                movedX += Math.abs(updateX - getX());
                movedY += Math.abs(updateY - getY());
                if (updateX < edgeMargin) {
                    updateX = edgeMargin;
                } else if (updateX > maxX) {
                    updateX = maxX;
                }

                if (updateY < edgeMargin) {
                    updateY = edgeMargin;
                } else if (updateY > maxY) {
                    updateY = maxY;
                }

                // Duration 0 moves the view at once to follow the finger.
                animate().x(updateX).y(updateY).setDuration(0).start();
                break;
            case MotionEvent.ACTION_UP:
                // Doubling compares the release position with half of maxX: with maxX 800, 450
                // gives 900 and snaps right to 800, while 350 gives 700 and snaps left to
                // edgeMargin. Only x changes; y stays where it was dragged.
                float actionUpX = (ev.getRawX() + offsetX) * 2;
                float targetX = actionUpX > maxX ? maxX : edgeMargin;
                animate().x(targetX)
                        .setDuration(0)
                        .start();

                //移动超过阈值时拦截，不触发点击事件
                if (movedX > touchSlop || movedY > touchSlop) {
                    // Intercepting here hands the release to this layout, so the child under the
                    // finger sees no click.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
