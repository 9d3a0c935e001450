package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.lx.sdk.inf.ext.LXwatcher;

/**
 * Holds the LXwatcher of a download manager: package installs and connectivity changes reach it
 * while the manager lives.
 */
public class ReceiverHolder {
    public LXwatcher watcher;

    public void register(Context context, TaskManager manager) {
        watcher = new LXwatcher(manager);
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packages.addDataScheme("package");
        IntentFilter network = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(watcher, packages, Context.RECEIVER_EXPORTED);
                context.registerReceiver(watcher, network, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(watcher, packages);
                context.registerReceiver(watcher, network);
            }
        } catch (Exception ignored) {
        }
    }
}
