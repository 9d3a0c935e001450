package com.talrobex.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Title bar: a back button on the left, a centred title, an optional button on the right.
 */
public class NaviBar extends FrameLayout {

    public interface OnNaviBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public final ImageView leftButton;
    public final ImageView rightButton;
    public final TextView titleView;
    public OnNaviBarClickListener listener;

    public NaviBar(Context context) {
        this(context, null);
    }

    public NaviBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);
        leftButton = new ImageView(context);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightButton = new ImageView(context);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setVisibility(GONE);
        addView(rightButton, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftBtnResource(int resId) {
        leftButton.setImageResource(resId);
    }

    public void setListener(OnNaviBarClickListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the left and right buttons. */
    public void setNeedBtn(boolean left, boolean right) {
        leftButton.setVisibility(left ? VISIBLE : GONE);
        rightButton.setVisibility(right ? VISIBLE : GONE);
    }

    /** Shows the right button with this image. */
    public void setRightBtnBgResource(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(VISIBLE);
    }
}
