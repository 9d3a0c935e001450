package unnamed;

import java.util.HashMap;

/**
 * Loads the boost's white list: the stored entries, this app and the given packages, and writes
 * them back to the white list file.
 */
public class WhiteListStore {
    public static void loadWhiteList(String[] packages) {
        HashMap<String, String> whitelist = ProcessScanManager.getInstance().whitelist;
        synchronized (whitelist) {
            whitelist.putAll(PrefsUtil.getAll(WhiteListLoader.TAG));
            String self = AppUtils2.appContext.getPackageName();
            whitelist.put(self, self);
            if (packages != null) {
                for (String pkg : packages) {
                    whitelist.put(pkg, pkg);
                }
            }
            PrefsUtil.replaceAll(WhiteListLoader.TAG, whitelist);
        }
    }
}
