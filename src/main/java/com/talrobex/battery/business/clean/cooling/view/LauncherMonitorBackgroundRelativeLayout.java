package com.talrobex.battery.business.clean.cooling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.power.leidiandianchiyouhua.R;

import java.util.Random;

import unnamed.Logger2;

/**
 * 自定义有雪花效果的RelativeLayout
 */
public class LauncherMonitorBackgroundRelativeLayout extends RelativeLayout {
    public static final String TAG = LauncherMonitorBackgroundRelativeLayout.class.getSimpleName();
    public LayoutParams topParams;
    public LayoutParams bottomParams;
    //layout 宽度
    public int layoutWidth = 0;

    // layout 高度
    public int layoutHeight = 0;
    public Random random = new Random();

    public LauncherMonitorBackgroundRelativeLayout(Context context) {
        super(context);
        initLayoutParams();
    }
    public void initLayoutParams() {
        bottomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
//        对齐到父容器的下边界
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
//        在水平方向居中对齐
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        topParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
//        此view置于父容器的顶部，并在水平方向居中
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    }

    /**
     * 获取玻璃球的坐标，x取布局宽度的一半
     * @return
     */
    public int[] getGlassballPosition() {
//        根据id拿到玻璃球
        View view = findViewById(R.id.iv_glass_ball);
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
            location[0] = layoutWidth / 2;
        }

        Logger2.log(TAG, location[0], location[1]);
        return location;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
    }

    public LauncherMonitorBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutParams();
    }

    public LauncherMonitorBackgroundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutParams();
    }


}
