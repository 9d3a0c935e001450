package unnamed;

/**
 * The process white list of the boost: apps the boost keeps. Its entries live in the prefs file
 * TAG and in ProcessScanManager.whitelist.
 */
public class WhiteListLoader {
    public static final String TAG = "cl_wh_l";
    public static final WhiteListLoader INSTANCE = new WhiteListLoader();

    /**
     * True until the first scan of this app version has been filtered: that scan moves the apps
     * the engine left unselected into the white list.
     */
    public static boolean isWhiteListEnabled() {
        AppConfig config = AppUtils2.appConfig;
        int version = config != null ? config.versionCode : 0;
        return PrefsUtil.getBoolean("clean_sdk" + version, true);
    }
}
