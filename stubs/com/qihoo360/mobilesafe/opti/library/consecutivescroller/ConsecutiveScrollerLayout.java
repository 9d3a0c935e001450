// Replacement for the closed cleaning engine's library (not available): a vertical scroll container that stacks all its children.
package com.qihoo360.mobilesafe.opti.library.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** Children declared in XML or added later go into one vertical column that scrolls as a whole. */
public class ConsecutiveScrollerLayout extends ScrollView {
    public interface OnScrollChangeListener {
        default void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
        }
    }

    private final LinearLayout column;
    private OnScrollChangeListener listener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child) {
        column.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        column.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        column.addView(child, columnParams(params));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        column.addView(child, index, columnParams(params));
    }

    private static LinearLayout.LayoutParams columnParams(ViewGroup.LayoutParams params) {
        if (params instanceof MarginLayoutParams) {
            return new LinearLayout.LayoutParams((MarginLayoutParams) params);
        }
        return new LinearLayout.LayoutParams(params);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChange(this, t, oldt, t == oldt ? 0 : 1);
        }
    }
}
