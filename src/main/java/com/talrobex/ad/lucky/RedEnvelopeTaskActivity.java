package com.talrobex.ad.lucky;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.sdk.inf.DownloadService;
import com.talrobex.ad.R;

import java.io.File;

import unnamed.AdInfo2;
import unnamed.AdSdkManager2;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.Feedback;
import unnamed.HashUtils;

/**
 * The red-envelope trial task screen: the trial APK downloads through DownloadService into
 * getDownloadDir(), the three guide steps follow the task state, and the button text names the
 * next step.
 */
public class RedEnvelopeTaskActivity extends BaseRedEnvelopeTaskActivity {
    public LinearLayout[] guideSteps;
    public String downloadId;
    public BroadcastReceiver downloadReceiver;

    @Override
    public void refreshUi() {
        updateTaskView(false, taskState);
    }

    @Override
    public void updateTaskView(boolean animate, int nextState) {
        int text = nextState == 1 ? R.string.red_envelope_step_download
                : nextState == 2 ? R.string.red_envelope_step_trial : R.string.red_envelope_step_pick_up;
        btnDownload.setText(text);
        if (guideSteps != null) {
            for (int i = 0; i < guideSteps.length; i++) {
                guideSteps[i].setSelected(i == nextState - 1);
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        btnDownload.setEnabled(!visible);
        if (visible) {
            btnDownload.setText(R.string.red_envelope_downloading);
        }
    }

    @Override
    public void setPickUpEnabled(boolean visible) {
        btnDownload.setEnabled(visible);
    }

    @Override
    public void startDownload(String downloadUrl, String filename) {
        AdInfo2 task = new AdInfo2();
        task.id = HashUtils.hash(downloadUrl);
        task.title = downloadUrl;
        task.description = new File(getDownloadDir(), filename).getAbsolutePath();
        task.clickUrl = trialTaskItem.packageName;
        task.landingUrl = trialTaskItem.title == null ? "" : trialTaskItem.title;
        task.expireTime = System.currentTimeMillis();
        downloadId = task.id;
        if (downloadReceiver == null) {
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!downloadId.equals(intent.getStringExtra("id"))) {
                        return;
                    }
                    int state = intent.getIntExtra("state", 0);
                    if (state == 8) {
                        setProgressVisible(false);
                        onEvent(new AdSdkManager2.Event("download", downloadId, 3, 0));
                    } else if (state == 16) {
                        setProgressVisible(false);
                        refreshUi();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(getPackageName() + ".lx.DOWNLOAD_STATUS");
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(downloadReceiver, filter);
            }
        }
        setProgressVisible(true);
        DownloadService.startDownload(this, task);
    }

    @Override
    public File getDownloadDir() {
        return AppUtils.getDownloadDir(this);
    }

    @Override
    public void bindGuideViews() {
        guideSteps = new LinearLayout[]{findViewById(R.id.ll_trial_task_guide_one),
                findViewById(R.id.ll_trial_task_guide_two), findViewById(R.id.ll_trial_task_guide_three)};
        ((TextView) findViewById(R.id.tv_trial_task_guide_one)).setText(R.string.red_envelope_guide_one);
        ((TextView) findViewById(R.id.tv_trial_task_guide_two)).setText(R.string.red_envelope_guide_two);
        ((TextView) findViewById(R.id.tv_trial_task_guide_three)).setText(R.string.red_envelope_guide_three);
        refreshUi();
    }

    @Override
    public void onPickUpStart() {
        btnDownload.setText(R.string.red_envelope_picking_up);
    }

    @Override
    public void showInstallGuide(boolean restore, View ignored) {
        AppUtils2.showToast(R.string.red_envelope_need_wifi);
    }

    @Override
    public void resetGuide() {
        refreshUi();
    }

    @Override
    public void onFeedbackResult(Feedback feedback) {
        // A pickup's result ends it in the picked-up state (the button stays disabled); none
        // (the install guide left without one) only refreshes the page.
        if (feedback == null) {
            refreshUi();
            return;
        }
        pickingUp = false;
        btnDownload.setText(R.string.red_envelope_picked_up);
    }

    @Override
    public void onTaskFailed() {
        refreshUi();
    }

    @Override
    public void onDownloadFinished() {
        refreshUi();
    }

    @Override
    public void reportEvent(String key) {
        Analytics.getInstance().onEvent("red_envelope", key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }
}
