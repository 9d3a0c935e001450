package com.ralrobex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.talrobex.framework.base.BaseFragmentActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.ColorStyleHolder;
import unnamed.PrefsUtil;

/**
 * Base of the cleaning pages. It reads the guide flag, knows whether the page opens for the first
 * time on this install, and hands the page to onSafeCreate once the privacy gate has passed.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    /** True on the first opening of this page on this install (the first-run flow). */
    public boolean isFirstLaunch;

    /** Opened by the clean guide (extra "extra_clean_guide"). */
    public boolean cleanGuide;

    @Override
    public void initContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cleanGuide = intent != null && intent.getBooleanExtra("extra_clean_guide", false);
        String key = "first_launch_" + getClass().getName();
        isFirstLaunch = !PrefsUtil.getBooleanFrom(key, false, "sp_clean_a");
        if (isFirstLaunch) {
            PrefsUtil.putBoolean(key, true, "sp_clean_a");
        }
        onSafeCreate(savedInstanceState);
    }

    /** Builds the page; runs only when the page may open. */
    public void onSafeCreate(Bundle savedInstanceState) {
    }

    /** Shows the page content once its data is in. */
    public void showContent() {
        ViewGroup root = findViewById(android.R.id.content);
        if (root != null && root.getChildCount() > 0) {
            root.getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    /** Applies a colour style (resource ids) to the title bar. */
    public void setNaviBarStyle(NaviBar naviBar, ColorStyleHolder.ColorStyle style) {
        if (naviBar == null || style == null) {
            return;
        }
        if (style.backgroundColor != 0) {
            naviBar.setBackgroundResource(style.backgroundColor);
        }
        if (style.titleRes != 0) {
            naviBar.setTitle(getString(style.titleRes));
        }
        if (style.textColor != 0) {
            naviBar.setTitleColor(ContextCompat.getColor(this, style.textColor));
        }
        if (style.iconRes != 0) {
            naviBar.setLeftBtnResource(style.iconRes);
        }
    }
}
