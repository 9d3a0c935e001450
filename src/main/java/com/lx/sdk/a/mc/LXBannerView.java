/*
 * Base RelativeLayout for banner views that holds the shared ActionListener; the window and
 * visibility callbacks do nothing beyond the superclass, setInterval and
 * setDownloadConfirmListener are empty, and getType always returns 0.
 */
package com.lx.sdk.a.mc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.ActionListener;

/**
 * banner 具体视图
 */

public class LXBannerView extends RelativeLayout {
	/**
	 * Public so subclasses such as ApiImgTextBanner read it directly; null until setActionListener
	 * is called.
	 */
	public ActionListener actionListener;
	public LXBannerView(Context context) {
		super(context);
	}
	public LXBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public LXBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}
	@Override
	@SuppressLint("NewApi")
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}
	@Override
	@SuppressLint("NewApi")
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
	}
	public int getType() {
		return 0;
	}
	public void setInterval(int interval) {
	}
	public void setDownloadConfirmListener(ActionListener listener) {
	}
	/**
	 * 设置子活动监听
	 */
	public void setSubActionListener(ActionListener subActionListener) {
		// The sub-listener is handed on to the current action listener, so setActionListener must
		// be called first; otherwise the call is dropped.
		if(actionListener!=null){
			actionListener.setSubActionListener(subActionListener);
		}
	}
}
