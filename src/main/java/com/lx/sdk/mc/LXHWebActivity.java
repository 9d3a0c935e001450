/*
 * Hosts a web ad page chosen by the intent's "type" extra; only "h5" creates a handler, and any
 * other type finishes the activity at once. Lifecycle calls, new intents and back presses are
 * forwarded to the ActivityDelegate, and back presses are swallowed for backTime seconds after
 * creation.
 */
package com.lx.sdk.mc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.ActivityDelegate;
import unnamed.AppUtils;
import unnamed.WebAdPage;

public class LXHWebActivity extends Activity{
	public long startTime=0;
	public int backTime;
	public ActivityDelegate webHandler;

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if(intent == null || webHandler == null) {
			return;
		}
		// Later intents reach the page only for type "h5" and only when the handler is a
		// WebAdPage.
		final String type = intent.getStringExtra("type");
		if("h5".equals(type))
		{
			if(webHandler instanceof WebAdPage && webHandler != null)
			{
				webHandler.onNewIntent(intent);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent == null)
		{
			finish();
			return;
		}
		final String type = intent.getStringExtra("type");
		backTime = intent.getIntExtra("backTime", 0);
		startTime = System.currentTimeMillis();
		if("h5".equals(type))
		{
			webHandler = new WebAdPage(this);
		}
		if(webHandler == null)
		{
			finish();
			return;
		}
		setContentView(webHandler.getContentView());
		// The launch intent goes through the same onNewIntent path as later intents, once the
		// content view is in place.
		webHandler.onNewIntent(intent);
	}

    @Override
	public void onDestroy() 
	{
		super.onDestroy();
		if(webHandler != null)
		{
			webHandler.onDestroy();
		}
		AppUtils.recycle(LXHWebActivity.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long nowTime = System.currentTimeMillis();

		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			// backTime is in seconds: with backTime 3, a back press 2000 ms after onCreate is
			// consumed because 2000 < 3000.
			if((nowTime - startTime)  < backTime *1000 ) { //防止过快返回
				return true;
			}

			if (webHandler != null && webHandler.canGoBack())
			{
				// With page history, returns false without calling super or the handler's
				// onBackPressed.
				return false;
			}
			else
			{
				if(webHandler != null)
				{
					webHandler.onBackPressed();
				}
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if(webHandler != null)
		{
			webHandler.onPause();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(webHandler != null)
		{
			webHandler.onResume();
		}
	}
}
