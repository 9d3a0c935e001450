package com.talrobex.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;

import unnamed.HttpClientHolder;

public abstract class BaseFrameActivity extends BaseFragmentActivity {
    public boolean initialized = false;
    public Context context;


    public void onBackButtonClick(View view) {
        if (!shouldInterceptBack()) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpClientHolder.release(this);
        initialized = true;
        context = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. It is always consumed here, even when shouldInterceptBack
        // blocks onBackPressed.
        if (4 == keyCode) {
            if (!shouldInterceptBack()) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @CallSuper
    public void initContent(Bundle savedInstanceState) {
        // Subclasses must call super so context is set before they use it.
        initialized = false;
        context = this;
    }

    /**
     * Return true to swallow both the back key and the back button.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    /** Whether the page shows its own action bar above the content; pages with a header in their list clear it. */
    public boolean showActionBar = true;

    /** Whether the status bar carries dark icons on a light background. */
    public boolean useLightStatusBar() {
        return true;
    }

    /** Whether the content is drawn under a transparent status bar. */
    public boolean isStatusBarTransparent() {
        return true;
    }

    /** Whether the page hides the status bar. */
    public boolean isFullScreen() {
        return false;
    }

    /** Whether a swipe on the page closes it. */
    public boolean isSwipeEnabled() {
        return false;
    }

    /** Whether the page tints the status bar; full-screen pages that draw over the desktop clear it. */
    public boolean statusBarEnabled = true;
}
