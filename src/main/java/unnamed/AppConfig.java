package unnamed;

import org.json.JSONObject;

/**
 * The app's metadata, built once in BatteryApplication.attachBaseContext (Global.appConfig), plus
 * the remote feature flags as last fetched ({@link #config}, null until a config arrives).
 */
public final class AppConfig {

    /** The config of the running app (the last one built). */
    public static AppConfig instance;

    public final int versionCode;
    public final String versionName;
    public final String packageName;
    public final String channel;
    public final String appName;
    public final int iconRes;
    /** Product id reported with feedback and statistics. */
    public final String pid;
    /** Ad SDK app key; none unless a channel build sets it. */
    public String appKey;
    /** Remote feature flags, e.g. find_tab_switch, install_apk_when_exit. */
    public volatile JSONObject config;

    public AppConfig(int versionCode, String versionName, String packageName, String channel,
                     String appName, int iconRes, String pid) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.channel = channel;
        this.appName = appName;
        this.iconRes = iconRes;
        this.pid = pid;
        instance = this;
    }
}
