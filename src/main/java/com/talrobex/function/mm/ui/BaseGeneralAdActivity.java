package com.talrobex.function.mm.ui;

import android.app.Activity;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * Base of the general-ad pages (post and pop ads): knows whether it is in front (paused) and
 * keeps itself as mActivity for its listeners.
 */
public abstract class BaseGeneralAdActivity extends BaseFrameActivity {
    public boolean paused = true;
    public Activity mActivity;

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
}
