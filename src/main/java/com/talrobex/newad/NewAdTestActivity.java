package com.talrobex.newad;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrobex.framework.base.BaseFrameActivity;

import unnamed.SplashAdClickListener;

/**
 * Test page of the new ad system: "开屏" loads the first configured Baidu (sdk 3) splash id of
 * module_1 and shows it in the page's container.
 */
public class NewAdTestActivity extends BaseFrameActivity {
    /** Show mode and state of the test splash; only read by the test listeners. */
    public static int mode;
    public static int state;
    public static int classInitMarker;

    private FrameLayout adContainer;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button splash = new Button(this);
        splash.setText("开屏");
        splash.setOnClickListener(new SplashAdClickListener(this));
        root.addView(splash);
        adContainer = new FrameLayout(this);
        adContainer.setVisibility(View.GONE);
        root.addView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }
}
