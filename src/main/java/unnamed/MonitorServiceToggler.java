/*
 * Runnable that disables and then re-enables the MonitorNotificationService component through the
 * package manager, using the application context held in AppUtils2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.talrobex.battery.business.clean.MonitorNotificationService;

import java.util.concurrent.ThreadPoolExecutor;

public final class MonitorServiceToggler implements Runnable {
    public static final MonitorServiceToggler INSTANCE = new MonitorServiceToggler();

    @Override
    public final void run() {
        ThreadPoolExecutor threadPoolExecutor = ThreadPool.executor;
        PackageManager packageManager = AppUtils2.appContext.getPackageManager();
        ComponentName componentName = new ComponentName(AppUtils2.appContext, MonitorNotificationService.class);
        // disable and re-enable the service component
        packageManager.setComponentEnabledSetting(componentName, 2, 1);
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }
}
