/*
 * WebView that switches to a hardware layer in each of its constructors and lets callers store and
 * read back a ScrollChangedCallback; onScrollChanged reads the stored callback after the standard
 * handling.
 */
package com.lx.sdk.a.mc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView 封装。<br/>
 */

public class LXWebView extends WebView {

	/**
	 * An empty interface, so a stored callback receives no scroll calls from this view.
	 */
	public interface ScrollChangedCallback {
	}

	public ScrollChangedCallback scrollCallback;

	public LXWebView(Context context) {
		super(context);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public LXWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public LXWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
		scrollCallback = callback;
	}

	public ScrollChangedCallback getOnScrollChangedCallback() {
		return scrollCallback;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		ScrollChangedCallback callback = scrollCallback;
	}
}
