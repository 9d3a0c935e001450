package com.talrobex.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A close button laid over a reward video page (top right).
 */
public class RewardVideoCloseView extends FrameLayout {
    private final TextView closeButton;

    public RewardVideoCloseView(Context context) {
        super(context);
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(20);
        closeButton.setGravity(Gravity.CENTER);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(closeButton, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
