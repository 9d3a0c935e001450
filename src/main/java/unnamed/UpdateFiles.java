package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.power.leidiandianchiyouhua.R;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The upgrade check of the settings page. The newest version comes with the remote config
 * ("app_update": version_code, url, share_code, desc); a newer one is downloaded in the
 * background and offered by the main screen when it is there.
 */
public class UpdateFiles {
    public Activity activity;
    public final AtomicBoolean checking = new AtomicBoolean(false);
    public AsyncTask task;
    public LoadingDialog loadingDialog;
    public DialogController dialogController;

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    /** The stored update flow (an empty one when none is known). */
    public static FlowHandler getFlow() {
        String json = PrefsUtil.getStringFrom(FlowHandler.PREF_KEY, null, "app");
        try {
            return FlowHandler.fromJson(json == null ? null : new JSONObject(json));
        } catch (Exception e) {
            return new FlowHandler();
        }
    }

    public void check() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            JSONObject remote = AppConfig.instance == null || AppConfig.instance.config == null
                    ? null : AppConfig.instance.config.optJSONObject("app_update");
            FlowHandler latest = FlowHandler.fromJson(remote);
            if (latest.versionCode <= AppUtils2.appConfig.versionCode || latest.url.isEmpty()) {
                AppUtils2.showToast(R.string.update_latest);
                return;
            }
            FlowHandler stored = getFlow();
            if (stored.versionCode == latest.versionCode && stored.isAvailable()) {
                if (activity != null && !activity.isFinishing()) {
                    new FlowSource(activity, stored).show();
                }
                return;
            }
            AppUtils2.showToast(R.string.update_downloading);
            dialogController = new DialogController(latest);
            dialogController.startDownload();
        } finally {
            checking.set(false);
        }
    }
}
