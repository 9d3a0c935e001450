package com.talrobex.function.mm.ui.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;

import unnamed.AppUtils2;

/**
 * The scene card ScenesWindowManager lays over the top of a page for a battery scene: 7 battery
 * low, 8 charger connected, 9 charger disconnected (the pop types of BaseGeneralPopLdsAdActivity).
 * A tap opens the charge protection page, which removes the card.
 */
public class ScenesWindowView extends FrameLayout {

    public ScenesWindowView(final Context context, int type) {
        super(context);
        int titleRes;
        int hintRes;
        if (type == 7) {
            titleRes = R.string.clean_ad_hint_power_low0;
            hintRes = R.string.clean_ad_hint_power_low1;
        } else if (type == 8) {
            titleRes = R.string.clean_ad_hint_power_in0;
            hintRes = R.string.clean_ad_hint_power_in1;
        } else {
            titleRes = R.string.clean_ad_hint_power_out0;
            hintRes = R.string.clean_ad_hint_power_out1;
        }
        int padding = AppUtils2.dpToPx(context, 14f);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(AppUtils2.dpToPx(context, 10f));
        setBackground(background);
        setElevation(AppUtils2.dpToPx(context, 4f));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView hint = new TextView(context);
        hint.setText(hintRes);
        hint.setTextColor(Color.DKGRAY);
        hint.setTextSize(13f);
        content.addView(title);
        content.addView(hint);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ChargeProtectionActivity.class));
            }
        });
    }
}
