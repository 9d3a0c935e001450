package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lx.sdk.inf.DownloadService;

import java.io.File;

/**
 * Progress button of the LX download dialog: opens the installed app, installs a downloaded APK,
 * pauses a running download, or starts the download (asking first off Wi-Fi when the ad limits
 * downloads to Wi-Fi).
 */
public class DownloadButtonClickListener implements View.OnClickListener {
    public final DownloadDialogController controller;
    public final AdInfo2 adInfo;
    public final int downloadLimit;

    public DownloadButtonClickListener(DownloadDialogController controller, AdInfo2 adInfo, int downloadLimit) {
        this.controller = controller;
        this.adInfo = adInfo;
        this.downloadLimit = downloadLimit;
    }

    @Override
    public void onClick(View v) {
        final Context context = controller.context;
        if (context == null || adInfo == null) {
            return;
        }
        if (AppUtils2.isAppInstalled(adInfo.clickUrl)) {
            AppUtils.openApp(context, adInfo.clickUrl);
            return;
        }
        String apkPath = AppUtils.getApkPath(context, adInfo.clickUrl);
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            AppUtils2.installApk(apkPath);
            return;
        }
        int state = context.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS)
                .getInt(adInfo.id + "_dls", 0);
        if (state == 4) {
            Intent pause = new Intent(context, DownloadService.class);
            pause.putExtra("type", 101);
            pause.putExtra("id", adInfo.id);
            context.startService(pause);
            return;
        }
        if (downloadLimit != 0 && !AppUtils2.isWifiConnected()) {
            new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setTitle("当前非wifi,继续下载")
                    .setPositiveButton("确定", (dialog, which) -> DownloadService.startDownload(context, adInfo))
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        DownloadService.startDownload(context, adInfo);
    }
}
