/*
 * FrameLayout that takes VideoPlayListener callbacks and relays some of them to its VideoCallback:
 * click, complete, pause, resume and start map one to one, while error, retry and progress are
 * dropped.
 */
package com.lx.sdk.a.mc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.VideoPlayListener;

/**
 * 具体视图
 */
public class LXMediaView extends FrameLayout implements VideoPlayListener {
	/**
	 * Null until setOnQcMvListener is called; each relay checks it first.
	 */
	public VideoCallback listener;
	@Override
	public void onVideoError(int errorCode) {
	}
	@Override
	public void onVideoClick(View v) {
		if (listener != null) {
			listener.onVideoClick2(v);
		}
	}
	@Override
	public void onVideoComplete() {
		if (listener != null) {
			listener.onComplete();
		}
	}
	@Override
	public void onVideoReady() {
		// A ready callback is relayed as onError with code 5003 and a fixed message.
		if (listener != null) {
			listener.onError(5003, "视频素材错误 !");
		}
	}
	@Override
	public void onVideoPause() {
		if (listener != null) {
			listener.onPause();
		}
	}
	@Override
	public void onVideoResume() {
		if (listener != null) {
			listener.onResume();
		}
	}
	@Override
	public void onVideoStart() {
		if (listener != null) {
			listener.onStart();
		}
	}
	@Override
	public void onVideoRetry() {

	}
	@Override
	public void onVideoProgress(int progress, long curPos, long duration) {

	}
	public void setOnQcMvListener(VideoCallback listener) {
		this.listener = listener;
	}
	protected LXMediaView(Context context) {
		super(context);
	}
	/**
	 * Receiver for the relayed events; onVideoClick2 gets the view the controller reported as
	 * clicked.
	 */
	public interface VideoCallback {
		public void onError(int code, String msg);
		public void onVideoClick2(View v);
		public void onComplete();
		public void onPause();
		public void onResume();
		public void onStart();
	}
}
