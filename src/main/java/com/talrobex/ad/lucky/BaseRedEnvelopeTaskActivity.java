/*
 * Drives an app-trial reward page whose single button walks through three task states: download
 * and install the target app, start the trial, then claim the reward. Subclasses supply layout,
 * download and guide behaviour through abstract hooks. The task item comes from an intent extra or
 * saved state, and its clicked, shown and closed flags both pick the starting state and survive
 * recreation. A package broadcast receiver and the installed check in onResume update the item
 * when the target app appears. onClick dispatches on taskState, and TaskController holds the same
 * item with this activity as its callback until onDestroy clears it.
 */
package com.talrobex.ad.lucky;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.ad.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ActivityTouchListener;
import unnamed.AdMaterial;
import unnamed.AdSdkManager2;
import unnamed.AppUtils2;
import unnamed.ClickDebouncer;
import unnamed.DelayedTask;
import unnamed.Feedback;
import unnamed.GuideListener;
import unnamed.Logger2;
import unnamed.TaskCallback;
import unnamed.TaskController;
import unnamed.ThreadUtils;
import unnamed.TrackerHolder;

/**
 * 红包试玩任务页面基类
 */
public abstract class BaseRedEnvelopeTaskActivity extends BaseFrameActivity implements View.OnClickListener, TaskController.Callback, AdSdkManager2.Listener {

    /**
     * 一个需要跟进的任务
     */
    public static final String KEY_INTENT_TRIAL_TASK_ITEM = "trial_task_item";

    public static final String KEY_INTENT_SPREAD_ID = "spread_id";

    public static final String KEY_CURRENT_ACTION = "state_current_action";

    /**
     * 初始状态（需要下载安装）
     */
    private static final int TASK_STATE_NONE = 1;
    /**
     * 已安装
     */
    private static final int TASK_STATE_WAITING_FOR_VIDEO = 2;
    /**
     * 可以领取奖励
     */
    private static final int TASK_STATE_SHOW_VIDEO = 3;

    /**
     * Log tag for install, removal and download-result messages written through Logger2.
     */
    private static final String TAG = "red_envelope_log";

    /**
     * Matched in onActivityResult: a download result carrying a true flag moves on to the trial,
     * and an install result is passed to onFeedbackResult with null.
     */
    private static final int REQUEST_CODE_DOWNLOAD = 2001;
    private static final int REQUEST_CODE_INSTALL = 2002;

    /**
     * Bundle keys written by onSaveInstanceState and read back by initContent when the activity is
     * recreated.
     */
    private static final String STATE_TIP_ITEM = "state_trial_task_item";
    private static final String STATE_DOWNLOADED = "state_downloaded";

    /**
     * 一个需要跟进的任务
     */
    public AdMaterial trialTaskItem;

    /**
     * Holds one of the three TASK_STATE constants and is assigned only in setTaskState, so the
     * view refresh and the shown flag stay in step with it.
     */
    public int taskState = TASK_STATE_NONE;

    public Button btnDownload;
    public NaviBar naviBar;

    /**
     * Shares trialTaskItem as its task and this activity as its callback; startPickUp casts that
     * callback back to this class.
     */
    public TaskController taskController = new TaskController();

    /**
     * 是否已下载
     */
    public boolean downloaded = false;
    /**
     * 是否已经安装
     */
    public boolean installed = false;

    /**
     * Re-entry guard for startPickUp: set when a claim starts and cleared on its no-network
     * branch.
     */
    public boolean pickingUp = false;

    public AtomicLong counter = new AtomicLong(0);

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        setContentView(R.layout.activity_red_envelope_task);

        // A fresh launch reads the item from the intent. On recreation the saved item is
        // preferred, and the intent is used only when the saved value is not an AdMaterial; a
        // clicked item also implies the apk was downloaded.
        if (savedInstanceState == null) {
            loadTaskItem();
        } else {
            Serializable state = savedInstanceState.getSerializable(STATE_TIP_ITEM);
            downloaded = savedInstanceState.getBoolean(STATE_DOWNLOADED, false);
            savedInstanceState.getString(KEY_CURRENT_ACTION, "");
            if (state instanceof AdMaterial) {
                trialTaskItem = (AdMaterial) state;
                if (trialTaskItem.clicked) {
                    downloaded = true;
                }
                taskController.task = trialTaskItem;
                taskController.callback = this;
            } else {
                loadTaskItem();
            }
        }
        // 监听安装完成和卸载广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: URIs, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);

        ConstraintLayout root = findViewById(R.id.root_view);
        naviBar = findViewById(R.id.nb_trial_task_guide);
        LinearLayout llOneLayout = findViewById(R.id.ll_trial_task_guide_one);
        LinearLayout llTwoLayout = findViewById(R.id.ll_trial_task_guide_two);
        LinearLayout llThreeLayout = findViewById(R.id.ll_trial_task_guide_three);
        btnDownload = findViewById(R.id.btn_trial_task_download);
        TextView tvOne = findViewById(R.id.tv_trial_task_guide_one);
        TextView tvTwo = findViewById(R.id.tv_trial_task_guide_two);
        TextView tvThree = findViewById(R.id.tv_trial_task_guide_three);
        ImageView ivOne = findViewById(R.id.iv_guide_one);
        ImageView ivTwo = findViewById(R.id.iv_guide_two);
        ImageView ivThree = findViewById(R.id.iv_guide_three);

        btnDownload.setOnClickListener(this);
        naviBar.setTitle(getString(R.string.red_envelope_venue));
        setProgressVisible(false);
        // The starting state is chosen from the item flags in priority order. For example, a
        // restored item with clicked true and shown false starts in the waiting state.
        if (trialTaskItem.shown) {
            setTaskState(TASK_STATE_SHOW_VIDEO);
        } else if (trialTaskItem.clicked) {
            setTaskState(TASK_STATE_WAITING_FOR_VIDEO);
        } else {
            setTaskState(TASK_STATE_NONE);
        }

        naviBar.setListener(new GuideListener(this));

        bindGuideViews();

        taskController.task = trialTaskItem;
        taskController.callback = this;

        // When a subclass enables install tracking, it is registered as an SDK listener, removed
        // again in onDestroy, and the button starts on fallbackClickListener until packageReceiver
        // sees the target app installed.
        if (supportsInstallTracking()) {
            AdSdkManager2.instance.listeners.add(this);
            btnDownload.setOnTouchListener(new ActivityTouchListener(this));
            btnDownload.setOnClickListener(fallbackClickListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Saving the whole item keeps its clicked, shown and closed flags across recreation, not
        // just the state number.
        state.putSerializable(STATE_TIP_ITEM, trialTaskItem);
        state.putBoolean(STATE_DOWNLOADED, downloaded);
        super.onSaveInstanceState(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installed status is recomputed on every resume, so uninstalling the app while away sends
        // the page back to the initial state below.
        trialTaskItem.clicked = AppUtils2.isAppInstalled(taskController.task.packageName);

        // closed works as a report-once flag shared with packageReceiver, so the install-complete
        // event is tracked at most once per item.
        if (trialTaskItem.clicked && !trialTaskItem.closed) {
            TrackerHolder.getInstance().track(trialTaskItem.clickUrl, "apk\u5b89\u88c5\u5b8c\u6210");
            trialTaskItem.closed = true;
        }
        if (!trialTaskItem.clicked) {
            setTaskState(TASK_STATE_NONE);
        }
        if (supportsInstallTracking()) {
            throw new NullPointerException();
        }
        // The state advances only when the apk was downloaded and the app is installed. NONE moves
        // to waiting; waiting moves to SHOW_VIDEO only once the controller reports rewardReady,
        // and performClick then reaches startPickUp through onClick.
        if (downloaded && trialTaskItem.clicked) {
            if (taskState == TASK_STATE_NONE) {
                setTaskState(TASK_STATE_WAITING_FOR_VIDEO);
            } else if (taskState == TASK_STATE_WAITING_FOR_VIDEO) {
                if (taskController.rewardReady) {
                    setTaskState(TASK_STATE_SHOW_VIDEO);
                    btnDownload.performClick();
                }
            }
        }
    }

    /**
     * 安装完成的广播
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            // Broadcasts without data or with an empty package name are ignored.
            if (uri == null) return;

            String packageName = uri.getSchemeSpecificPart();
            if (TextUtils.isEmpty(packageName)) return;
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                Logger2.log(TAG, "new package installed : " + packageName);
                // Only the trial target counts; other installs are just logged.
                if (TextUtils.equals(packageName, trialTaskItem.packageName)) {
                    if (supportsInstallTracking()) {
                        btnDownload.setOnClickListener(BaseRedEnvelopeTaskActivity.this);
                    }
                    trialTaskItem.clicked = true;
                    TrackerHolder.getInstance().track(trialTaskItem.clickUrl, "apk\u5b89\u88c5\u5b8c\u6210");
                    // 安装完成只上报一次
                    trialTaskItem.closed = true;
                }
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                // A removal only logs, unless tracking is on, in which case the button goes back
                // to the fallback listener.
                Logger2.log(TAG, "this package removed : ", packageName);
                if (supportsInstallTracking()) {
                    btnDownload.setOnClickListener(fallbackClickListener);
                }
            }
        }
    };

    /**
     * 初始化任务项
     */
    public final void loadTaskItem() {
        // With no intent, the method returns and leaves trialTaskItem unchanged. A missing extra
        // yields an empty AdMaterial, so later field reads have an object to work on.
        Intent intent = getIntent();
        if (intent == null) return;
        trialTaskItem = (AdMaterial) intent.getSerializableExtra(KEY_INTENT_TRIAL_TASK_ITEM);
        intent.getStringExtra(KEY_INTENT_SPREAD_ID);
        if (trialTaskItem == null) {
            trialTaskItem = new AdMaterial();
        }
        if (trialTaskItem.clicked) {
            downloaded = true;
        }
    }

    /**
     * 没有兜底按钮的点击事件
     */
    public View.OnClickListener fallbackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetGuide();
            // Reports s_360 only from the initial state; onClick reports the same event from the
            // waiting state when tracking is on.
            if (taskState == TASK_STATE_NONE) {
                reportEvent("s_360");
            }
            StringBuilder builder = new StringBuilder();
            builder.append("state: ");
            throw new NullPointerException();
        }
    };

    /**
     * 重置为开始状态
     */
    public void resetTask() {
        // Does nothing after destroy or once installed is set; otherwise it clears clicked and
        // shown, so a later recreation also restores to the initial state.
        if (!destroyed && !installed) {
            trialTaskItem.clicked = false;
            trialTaskItem.shown = false;
            setTaskState(TASK_STATE_NONE);
        }
    }

    /**
     * 刷新 UI
     */
    public abstract void refreshUi();

    /**
     * 根据任务状态更新 UI
     */
    public abstract void updateTaskView(boolean animate, int nextState);

    /**
     * 显示/隐藏进度条
     */
    public abstract void setProgressVisible(boolean visible);

    /**
     * 广告 SDK 事件回调
     */
    @Override
    @CallSuper
    public void onEvent(AdSdkManager2.Event event) {
        // 下载完成
        if (event.code == 3) {
            // Event code 3 is handled as download finished; setting downloaded lets onClick look
            // for the apk on disk and lets onResume advance the state.
            downloaded = true;
            onDownloadFinished();
        }
    }

    /**
     * 结果校验
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs the "result_code_kay" extra to be true. The button is then pointed back at
        // this activity and moved to waiting, and performClick starts the trial through onClick.
        if (requestCode == REQUEST_CODE_DOWNLOAD) {
            boolean success = data != null && data.getBooleanExtra("result_code_kay", false);
            if (success) {
                Logger2.log(TAG, "\u53ef\u4ee5\u9886\u53d6\u5956\u52b1");
                btnDownload.setOnClickListener(BaseRedEnvelopeTaskActivity.this);
                setTaskState(TASK_STATE_WAITING_FOR_VIDEO);
                btnDownload.performClick();
            } else {
                Logger2.log(TAG, "\u770b\u7f51\u9875 \u672a\u5b8c\u6210");
            }
        } else if (requestCode == REQUEST_CODE_INSTALL) {
            onFeedbackResult(null);
        }
    }

    public abstract void setPickUpEnabled(boolean visible);

    public abstract void startDownload(String downloadUrl, String filename);

    public abstract File getDownloadDir();

    /**
     * 提现
     */
    public final void startPickUp() {
        // A second call while a claim is running shows a toast; otherwise the button is disabled
        // before any work starts.
        if (pickingUp) {
            AppUtils2.showToast(R.string.picking_up_try_again_later);
        } else {
            btnDownload.setEnabled(false);
            pickingUp = true;
            onPickUpStart();
            TaskController controller = taskController;
            // Without network, the callback is told of the failure and the UI is restored by
            // casting the callback to this class: the guard is cleared and the button and claim
            // control are re-enabled.
            if (!AppUtils2.isNetworkAvailable()) {
                AppUtils2.showToast(AppUtils2.appContext.getString(R.string.err_no_network));
                TaskController.Callback taskCallback = controller.callback;
                if (taskCallback != null) {
                    taskCallback.onTaskFailed();
                    BaseRedEnvelopeTaskActivity activity = (BaseRedEnvelopeTaskActivity) controller.callback;
                    activity.pickingUp = false;
                    activity.btnDownload.setEnabled(true);
                    activity.setPickUpEnabled(true);
                }
            } else {
                // The target app must still be installed; if it is not, the task is reset to the
                // start before failure is reported.
                boolean appInstalled = AppUtils2.isAppInstalled(controller.task.packageName);
                if (!appInstalled) {
                    AppUtils2.showToast(AppUtils2.appContext.getString(R.string.app_is_not_installed));
                    TaskController.Callback taskCallback = controller.callback;
                    if (taskCallback != null) {
                        ((BaseRedEnvelopeTaskActivity) taskCallback).resetTask();
                        controller.callback.onTaskFailed();
                    }
                } else {
                    // With network and the app installed, the claim runs as a DelayedTask on a
                    // background thread via ThreadUtils.
                    ThreadUtils.execute(new DelayedTask(controller));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击响应
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any state logic runs.
        if (ClickDebouncer.isRapidClick()) return;
        if (v.getId() == R.id.btn_trial_task_download) {
            switch (taskState) {
                case TASK_STATE_NONE: {
                    boolean apkFound = false;
                    // After a download, the apk is expected at getDownloadDir()/<packageName>.apk;
                    // for example, package com.a.b gives the file com.a.b.apk.
                    if (downloaded) {
                        File dir = getDownloadDir();
                        String packageName = taskController.task.packageName;
                        File apkFile = new File(dir, packageName + ".apk");
                        String apkPath = apkFile.getAbsolutePath();
                        if (apkFile.exists()) {
                            apkFound = true;
                            // An empty package name falls back to generic apk verification;
                            // otherwise the apk must belong to the task package.
                            // onDownloadFinished fires either way, and an invalid file is deleted
                            // so the next click downloads it again.
                            boolean valid = TextUtils.isEmpty(packageName)
                                    ? AppUtils2.verifyApk(apkPath, null, false)
                                    : AppUtils2.isApkOfPackage(apkPath, packageName);
                            TaskController.Callback taskCallback = taskController.callback;
                            if (taskCallback != null) {
                                taskCallback.onDownloadFinished();
                            }
                            if (!valid) {
                                AppUtils2.showToast(R.string.apk_file_error);
                                if (!TextUtils.isEmpty(apkPath)) {
                                    AppUtils2.deleteFile(new File(apkPath));
                                }
                            }
                        }
                    }
                    // Downloading needs network and download permission; the URL comes from the
                    // first image link, and stays empty when there is no image or link. When
                    // download is not allowed, the install guide is shown instead.
                    if (!apkFound) {
                        if (!AppUtils2.isNetworkAvailable()) {
                            AppUtils2.showToast(R.string.err_no_network);
                        } else if (AppUtils2.isDownloadAllowed()) {
                            String apkName = trialTaskItem.packageName + ".apk";
                            String downloadUrl = "";
                            if (!AppUtils2.isEmpty(trialTaskItem.images)) {
                                AdMaterial.MaterialImage.ImageLink link = trialTaskItem.images.get(0).link;
                                if (link != null) {
                                    downloadUrl = link.url;
                                }
                            }
                            if (trialTaskItem != null) {
                                TrackerHolder.getInstance().track(trialTaskItem.imageUrl, "\u5f00\u59cb\u4e0b\u8f7dapk");
                            }
                            startDownload(downloadUrl, apkName);
                        } else {
                            showInstallGuide(false, null);
                        }
                    }
                    // s_zlhd is reported on every click in the initial state, whatever branch ran
                    // above.
                    reportEvent("s_zlhd");
                    break;
                }
                case TASK_STATE_WAITING_FOR_VIDEO:
                    if (supportsInstallTracking()) {
                        reportEvent("s_360");
                    }
                    // The waiting state hands the trial start to the controller with this
                    // activity's context.
                    taskController.startTrial(context);
                    break;
                case TASK_STATE_SHOW_VIDEO:
                    startPickUp();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更换显示 状态
     */
    public final void setTaskState(int newState) {
        // Entering SHOW_VIDEO marks the item shown, so recreation restores straight to the claim
        // state; the view is updated without animation.
        taskState = newState;
        if (taskState == TASK_STATE_SHOW_VIDEO) {
            trialTaskItem.shown = true;
        }
        updateTaskView(false, taskState);
    }

    /**
     * 初始化引导视图
     */
    public abstract void bindGuideViews();

    /**
     * 开始领取
     */
    public abstract void onPickUpStart();

    /**
     * 弹出安装引导
     */
    public abstract void showInstallGuide(boolean restore, View ignored);

    public abstract void resetGuide();

    /**
     * 提交回调
     */
    public abstract void onFeedbackResult(Feedback feedback);

    /**
     * Defaults to false. Subclasses return true to turn on SDK listener registration and the
     * fallback-listener swaps.
     */
    public boolean supportsInstallTracking() {
        return false;
    }

    /**
     * 本地收尾工作
     */
    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();

        // Clearing the callback stops the controller from calling into a destroyed activity.
        taskController.callback = null;

        // Unregisters the receiver registered in initContent; the SDK listener is removed under
        // the same condition that added it.
        unregisterReceiver(packageReceiver);
        if (supportsInstallTracking()) {
            AdSdkManager2.instance.listeners.remove(this);
        }
    }

    public TaskCallback callback = new TaskCallback() {

    };
}
