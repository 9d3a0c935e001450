/*
 * Handles package-install and connectivity broadcasts for download tasks. When a package is added
 * or replaced, it reads the active tasks from the DownloadManager passed to the constructor. For
 * each task whose clickUrl equals the package name and whose showCount is 5, it reports an install
 * event, stores completed status in shared preferences, notifies status and launches the app. When
 * the device connects over an available Wi-Fi network it calls DownloadService.flushPending.
 */
package com.lx.sdk.inf.ext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lx.sdk.inf.DownloadService;

import java.util.List;

import unnamed.AdInfo2;
import unnamed.AppUtils;
import unnamed.DownloadManager;
import unnamed.TaskManager;

public class LXwatcher extends BroadcastReceiver {
    public long            lastReceiveTime                                = 0;
    public TaskManager taskProvider;

    public LXwatcher(TaskManager taskPro)
    {
        taskProvider = taskPro;
    }

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if("android.intent.action.PACKAGE_ADDED".equals(intent.getAction()) || "android.intent.action.PACKAGE_REPLACED".equals(intent.getAction()))
		{
			// getDataString() has the form "package:<name>"; cutting off the 8-character
			// "package:" prefix leaves the bare package name.
			String pn = intent.getDataString().substring(8);
			if(pn == null)
			{
				return;
			}
            // A broadcast within 2000 ms of the last handled one is dropped, so an ADDED followed
            // 500 ms later by REPLACED is handled once; the timestamp is only updated for handled
            // broadcasts.
            if(System.currentTimeMillis() - lastReceiveTime <   2000)
            {
                return;
            }
            lastReceiveTime = System.currentTimeMillis();
			TaskManager adChecker = DownloadService.taskManager;
			// taskProvider must be a DownloadManager, or this cast throws ClassCastException
			// outside any try.
			List<AdInfo2> ads = ((DownloadManager) taskProvider).queryActiveTasks();
			for(int i=0; i<ads.size(); i++)
			{
				if(pn.equals(ads.get(i).clickUrl) && ads.get(i).showCount == 5)
				{
				    AppUtils.reportEvent("install", context, ads.get(i));
                    String id = ads.get(i).id;
                    if(context != null) {
                        SharedPreferences sp = context.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor editor = sp.edit();
                        // Marks the task finished: the "_dls" key is set to 1 and "_dp" to 100,
                        // the same values then passed to notifyStatus.
                        editor.putInt(id + "_dls", 1);
                        editor.putInt(id + "_dp", 100);
                        editor.apply();
                        AppUtils.notifyStatus(context, id, 1, 100);
                    }
					//启动应用
					String packageName = ads.get(i).clickUrl;
					Intent launchIntent = null;
			        try {
			            // getLaunchIntentForPackage returns null for a package without a launcher
			            // activity; setFlags then throws and the catch below absorbs it.
			            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
			            // Activity.
			            launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            context.startActivity(launchIntent);
			        } catch (Exception e) {
			            e.printStackTrace();
			        }
				}
			}
			return;
		}
		if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(intent.getAction()))
		{
			try
			{
				NetworkInfo info = AppUtils.getNetworkInfo(context);
				
				if (context == null || info == null || !info.isConnected()) 
				{
					return;
				}
				NetworkInfo info2 = AppUtils.getNetworkInfo(context);
				// The network is read again after the connected check, and only an available Wi-Fi
				// connection triggers flushPending.
				if(info2 != null && context != null && info2.isAvailable() && info2.getType() == ConnectivityManager.TYPE_WIFI)
				{
					DownloadService.flushPending(context);
				}
				else {
					info2 = AppUtils.getNetworkInfo(context);
					if(info2 != null && context != null && info2.isAvailable())
					{
						info2.getType();
					}
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}


}
