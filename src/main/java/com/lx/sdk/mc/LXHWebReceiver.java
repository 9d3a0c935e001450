package com.lx.sdk.mc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows the progress of a download started from a web ad page in the page's progress bar, from
 * the download status broadcasts (AppUtils.notifyStatus).
 */
public class LXHWebReceiver extends BroadcastReceiver {
    public final Activity activity;
    public final ProgressBar progressBar;
    public boolean registered = false;

    public LXHWebReceiver(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public void register() {
        if (registered || activity == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(activity.getPackageName() + ".lx.DOWNLOAD_STATUS");
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(this, filter);
        }
        registered = true;
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            activity.unregisterReceiver(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (progressBar == null) {
            return;
        }
        int state = intent.getIntExtra("state", 0);
        int progress = intent.getIntExtra("progress", 0);
        // 4 downloading, 32 paused, 8 finished, 16 failed
        if (state == 4 || state == 32) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else if (state == 8 || state == 16) {
            progressBar.setProgress(state == 8 ? 100 : progress);
            progressBar.setVisibility(View.GONE);
        }
    }
}
