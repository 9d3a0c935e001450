/*
 * Banner view that turns any click it receives into a new ClickEvent for the action listener
 * inherited from LXBannerView.
 */
package com.lx.sdk.a.mc;

import android.content.Context;
import android.view.View;

import com.lx.sdk.il.LXImageView;

import unnamed.ActionListener;
import unnamed.ClickEvent;

/**
 * qc-banner，图文banner<br>
 */

public class ApiImgTextBanner extends LXBannerView implements LXImageView.ImageLoadListener, View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Reads the field once so the check and the call use the same listener.
        ActionListener listener = actionListener;
        if (listener != null) {
            listener.onAction(new ClickEvent());
        }
    }

    protected ApiImgTextBanner(Context context) {
        super(context);
    }
}
