package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import java.io.File;

/**
 * Prompts the install of APKs the app downloaded but that are not installed yet: on exit from the
 * main page (config "install_apk_when_exit") and when the "install_alarm_action_code" alarm fires.
 * MainActivity registers both receivers on the application context.
 */
public class PopController {

    public static class Holder {
        public static final PopController instance = new PopController();
    }

    /** Package of the APK whose installer was opened last; cleared when that package arrives. */
    public volatile String pendingPackage;

    public final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    installApk(true);
                }
            });
        }
    };

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            Logger2.log("PopController", intent.getAction(), packageName);
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && TextUtils.equals(packageName, pendingPackage)) {
                pendingPackage = null;
            }
        }
    };

    private PopController() {
    }

    /**
     * Opens the system installer for the first finished download (status 3) whose app is not
     * installed and whose file is still there. Returns whether an installer was opened.
     */
    public boolean installApk(boolean fromAlarm) {
        if (lockShowList) {
            return false;
        }
        for (AdItem item : ApkDownloadMgr.getInstance().items) {
            if (item.status != 3 || item.installed || TextUtils.isEmpty(item.filePath)
                    || !new File(item.filePath).exists()
                    || AppUtils2.isAppInstalled(item.packageName)) {
                continue;
            }
            Logger2.log("PopController", "install apk", item.packageName, fromAlarm);
            pendingPackage = item.packageName;
            AppUtils2.installApk(item.filePath);
            return true;
        }
        return false;
    }

    /** Set while a finish animation is on screen: no install prompt opens over it. */
    public volatile boolean lockShowList;

    /** Set while an install check posted by PendingFlagRunnable runs. */
    public volatile boolean pending;

    /** The posted install check: opens an install prompt if one is due, then clears pending. */
    public static void onPending(PopController controller) {
        try {
            controller.installApk(false);
        } finally {
            controller.pending = false;
        }
    }
}
