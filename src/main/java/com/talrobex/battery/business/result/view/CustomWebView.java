package com.talrobex.battery.business.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.Logger2;
import unnamed.ScrollViewProvider;
import unnamed.WebScrollable;

/**
 * FrameLayout that always hosts a CustomNativeWebView. Scroll queries and the listener are
 * forwarded to it.
 */
public class CustomWebView extends FrameLayout implements ScrollViewProvider {

    private static final String TAG = "CustomWebView";
    public WebScrollable nativeView;

    public CustomWebView(@NonNull Context context) {
        this(context, null);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.warn(TAG, "not use x5");
        nativeView = new CustomNativeWebView(context);
        // nativeView is typed as WebScrollable but added as a View, so any replacement must be a
        // View too.
        addView((View) nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View getCurrentScrollerView() {
        return nativeView.getCurrentScrollerView();
    }

    @Override
    public List<View> getScrolledViews() {
        return nativeView.getScrolledViews();
    }

    public void setListener(Listener listener) {
        nativeView.setListener(listener);
    }

    /**
     * onPageFinished can arrive from progress reaching 100, with success true and an empty title,
     * as well as from the page-finished callback. Returning true from shouldOverrideUrl stops the
     * WebView from loading that URL.
     */
    public interface Listener {
        /**
         * Called when the page has finished loading.
         *
         * @param success whether no loading error was received
         * @param title   the page title
         */
        void onPageFinished(boolean success, String title);

        /**
         * Reports the loading progress of the page.
         *
         * @param webView
         * @param progress in percentage
         */
        void onProgressChanged(View webView, int progress);

        /**
         * Asks whether the listener handles the navigation to an http, https or ftp url itself.
         *
         * @param url URL that's attempted to be reached
         */
        boolean shouldOverrideUrl(String url);
    }
}
