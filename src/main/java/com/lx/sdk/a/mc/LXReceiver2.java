/*
 * Broadcast receiver that also implements ActivityLifecycleListener; every callback is empty
 * except onActivityDestroyed, which only reads the activity's local class name.
 */
package com.lx.sdk.a.mc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActivityLifecycleListener;

public class LXReceiver2 extends BroadcastReceiver implements ActivityLifecycleListener {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}
	@Override
	public void onActivityStarted(Activity activity) {
	}
	@Override
	public void onActivityDestroyed(Activity activity) {
		String name = activity.getLocalClassName();
	}
	@Override
	public void onActivityStopped(Activity activity) {
	}
	/**
	 * Broadcasts delivered here are not handled.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
