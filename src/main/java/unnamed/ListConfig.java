package unnamed;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

/**
 * The list PopController prompts installs from: finished downloads whose app is not installed.
 */
public class ListConfig {
    /** True when there is an install prompt that could open. */
    public static boolean isCreated() {
        for (AdItem item : ApkDownloadMgr.getInstance().items) {
            if (item.status == 3 && !item.installed && !AppUtils2.isAppInstalled(item.packageName)) {
                return true;
            }
        }
        return false;
    }
}
