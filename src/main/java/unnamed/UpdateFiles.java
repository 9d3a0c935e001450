package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.power.leidiandianchiyouhua.R;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The upgrade check of the settings page. The newest version comes with the remote config
 * ("app_update"). A newer one already downloaded is offered for install (FlowSource); otherwise
 * UpdateDialog offers it, and its download runs in a DialogController.
 */
public class UpdateFiles {
    public Activity activity;
    public final AtomicBoolean checking = new AtomicBoolean(false);
    public AsyncTask task;
    public LoadingDialog loadingDialog;
    public DialogController dialog;
    /** The update the last check found. */
    public UpgradeInfo updateInfo;

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    /** The stored update (an empty one when none is known). */
    public static UpgradeInfo getFlow() {
        String json = PrefsUtil.getStringFrom(UpgradeInfo.PREF_KEY, null, "app");
        try {
            return UpgradeInfo.fromJson(json == null ? null : new JSONObject(json));
        } catch (Exception e) {
            return new UpgradeInfo();
        }
    }

    public static String getApkName() {
        return "upgrade.apk";
    }

    /** Where an update APK is downloaded to. */
    public static String getTargetPath() {
        return new File(UpdateManager.instance.downloadDir, getApkName()).getAbsolutePath();
    }

    public void check() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UpgradeInfo latest = UpgradeInfo.fromJson(RemoteConfig.instance.getConfig().optJSONObject("app_update"));
            if (latest.versionCode <= AppUtils2.appConfig.versionCode || TextUtils.isEmpty(latest.downloadUrl)) {
                AppUtils2.showToast(R.string.update_latest);
                return;
            }
            updateInfo = latest;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            UpgradeInfo stored = getFlow();
            if (stored.versionCode == latest.versionCode && stored.isAvailable()) {
                FlowSource.instance = new FlowSource(activity, stored);
                FlowSource.instance.show();
                return;
            }
            UpdateDialog updateDialog = new UpdateDialog(activity, latest);
            updateDialog.callback = new ListenerHolder(this);
            updateDialog.show();
        } finally {
            checking.set(false);
        }
    }
}
