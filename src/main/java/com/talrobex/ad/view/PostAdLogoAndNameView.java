package com.talrobex.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar over a full-screen ad naming the app it is shown in: icon, name and a hint line, with an
 * optional close button (addClose, read by setup).
 */
public class PostAdLogoAndNameView extends LinearLayout {
    public boolean addClose;
    private TextView closeView;

    public PostAdLogoAndNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
    }

    /** style: the app icon resource; extra: the app name; desc: the hint line. */
    public void setup(int style, String extra, String desc) {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        if (style != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(style);
            int size = (int) (32 * getResources().getDisplayMetrics().density);
            addView(icon, new LayoutParams(size, size));
        }
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView name = new TextView(getContext());
        name.setText(extra);
        name.setTextColor(Color.WHITE);
        texts.addView(name);
        if (desc != null && !desc.isEmpty()) {
            TextView hint = new TextView(getContext());
            hint.setText(desc);
            hint.setTextColor(Color.LTGRAY);
            texts.addView(hint);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = null;
        if (addClose) {
            closeView = new TextView(getContext());
            closeView.setText("×");
            closeView.setTextColor(Color.WHITE);
            closeView.setTextSize(20);
            addView(closeView);
        }
    }

    /** The close button, or null when setup did not add one. */
    public View getCloseView() {
        return closeView;
    }
}
