package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * The download dialog of an app update: progress of the APK download (DownloadFlowableSource), a
 * cancel button, and for a forced update an exit button instead. The receiver warns when the network
 * goes away while it downloads.
 */
public class DialogController extends BaseDialog {
    public static final int forceType = 1;
    /** The type of the dialog last built: forceType for a forced update. */
    public static int dialogType;

    /** Told when the user cancels. */
    public interface Callback {
    }

    /** Told how the download ended. */
    public interface DownloadListener {
    }

    public final Context context;
    public final UpgradeInfo flow;
    public final String apkPath;
    public final String md5;
    public final boolean autoStart;
    public final boolean installAfterDownload;
    public final boolean cancelable;
    public boolean autoCancel = true;
    public boolean checkSignature;
    public DownloadListener listener;
    public Callback callback;

    public final ProgressBar progressBar;
    public final TextView progressText;
    public final Button primaryButton;
    public final Button secondaryButton;

    public volatile int progress;
    public volatile boolean cancelled;
    public boolean stopRequested;
    public Disposable downloadDisposable;

    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadDisposable != null && !downloadDisposable.isDisposed() && !AppUtils2.isNetworkAvailable()) {
                AppUtils2.showToast(R.string.net_work_error);
            }
        }
    };

    public DialogController(Activity activity, UpgradeInfo flow, String appName, String targetPath,
                            boolean autoStart, boolean installAfterDownload, DownloadListener listener) {
        super(activity, R.style.common_dialog);
        this.context = activity;
        this.flow = flow;
        this.apkPath = targetPath;
        this.md5 = flow.apkMd5;
        this.autoStart = autoStart;
        this.installAfterDownload = installAfterDownload;
        this.listener = listener;
        cancelable = !flow.forced;
        dialogType = flow.forced ? forceType : 0;
        setContentView(R.layout.settings_dialog_update_download);
        ((TextView) findViewById(R.id.tv_update_download_title)).setText(
                activity.getString(R.string.settings_update_downloading, appName, flow.versionName));
        progressBar = findViewById(R.id.pb_update_download);
        progressText = findViewById(R.id.tv_update_download_progress);
        primaryButton = findViewById(R.id.btn_update_primary);
        secondaryButton = findViewById(R.id.btn_update_secondary);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ((FunctionSetup.UpdateListenerImpl) UpdateManager.instance.callback).onBackPressed();
            }
        });
    }

    /** At least this many bytes are free where the APK goes; otherwise the user is told. */
    public boolean hasEnoughSpace(long bytes) {
        File dir = new File(apkPath).getParentFile();
        if (dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.getUsableSpace() >= bytes) {
            return true;
        }
        AppUtils2.showToast(R.string.not_enough_storage_space);
        return false;
    }

    public void showProgress(int percent) {
        progressText.setText(percent + "%");
    }
}
