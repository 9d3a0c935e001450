package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Downloads an update APK through the system DownloadManager. When it completes, the flow is
 * stored as pending and "com.talrobex.cooling.downloaded" tells the main screen to offer it.
 */
public class DialogController {
    public final FlowHandler flow;
    public long downloadId = -1L;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2L) != downloadId) {
                return;
            }
            flow.pending = true;
            flow.showable = true;
            flow.save();
            Intent done = new Intent("com.talrobex.cooling.downloaded");
            done.setPackage(context.getPackageName());
            context.sendBroadcast(done);
        }
    };

    public DialogController(FlowHandler flow) {
        this.flow = flow;
    }

    public void startDownload() {
        Context context = AppUtils2.appContext;
        File dir = context.getExternalFilesDir("update");
        File apk = new File(dir, "update_" + flow.versionCode + ".apk");
        flow.apkPath = apk.getAbsolutePath();
        flow.pending = false;
        flow.save();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(flow.url))
                .setDestinationUri(Uri.fromFile(apk))
                .setTitle(AppUtils2.appConfig.appName);
        downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
