/*
 * Frame layout that shows each touch event to an optional TouchInterceptor before normal dispatch;
 * the interceptor's result is ignored, so unlike LXContainer it can observe but never block
 * touches to children.
 */
package com.lx.sdk.mc;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.TouchInterceptor;

public class LXMiniContainer extends FrameLayout {


    public TouchInterceptor charmer;


    public LXMiniContainer(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (charmer != null)
            charmer.shouldInterceptTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setCharmer(TouchInterceptor ti) {
        charmer = ti;
    }

}
