/*
 * Hosts one of two screens picked by the intent's "type" extra: "dialog" shows a confirm/cancel
 * alert and returns without a delegate, while "download" builds an AppDownloadPage delegate whose
 * view becomes the content. A missing intent or any other type finishes the activity. With a
 * delegate, pause, resume, destroy, later "download" intents and the back-key check are forwarded
 * to it.
 */
package com.lx.sdk.a.mc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.ActivityDelegate;
import unnamed.AppDownloadPage;
import unnamed.AppUtils;
import unnamed.LXBackKeyListener;
import unnamed.DownloadCancelListener;
import unnamed.LXDownloadConfirmListener;

public class LXActivity extends Activity {
	public ActivityDelegate downloader;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		String type = intent.getStringExtra("type");
		// Exceptions and errors while building the dialog are swallowed, and this path leaves
		// downloader null, so lifecycle forwarding skips it.
		if ("dialog".equals(type)) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
				builder.setIcon(null);
				builder.setTitle("当前非wifi，继续下载");
				builder.setMessage("继续下载");
				builder.setPositiveButton("确定", new LXDownloadConfirmListener(this, this));
				builder.setNegativeButton("取消", new DownloadCancelListener(this));
				builder.setOnKeyListener(new LXBackKeyListener(this));
				builder.show();
			} catch (Exception e) {

			} catch (Error e) {

			}
			return;
		} else if ("download".equals(type)) {
			downloader = new AppDownloadPage(LXActivity.this);
		}
		if (downloader == null) {
			finish();
			return;
		} else {
			View view = downloader.getContentView();
			setContentView(view);
		}
		// The launching intent reaches the delegate too, just as later "download" intents do in
		// onNewIntent.
		downloader.onNewIntent(intent);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String type = intent.getStringExtra("type");
			if ("download".equals(type))
				if (downloader instanceof AppDownloadPage) {
					if (downloader != null) {
						downloader.onNewIntent(intent);
					}
				}
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (downloader != null)
			downloader.onDestroy();
		AppUtils.recycle(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the delegate reports it can go back, the key returns false without reaching the
		// default Activity handling.
		if (downloader != null && downloader.canGoBack())
			return false;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		if (downloader != null) {
			downloader.onPause();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (downloader != null) {
			downloader.onResume();
		}
	}
}
