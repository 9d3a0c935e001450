package unnamed;

import org.json.JSONObject;

/**
 * The remote feature config as last received (AppConfig.config); empty until one arrives. The
 * server's last reply is kept as the app keeps its others (module_N_data, toolbox_clod_config):
 * as JSON text under "app_config_data" in preferences file "app_config", read at start.
 */
public class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    public JSONObject getConfig() {
        AppConfig app = AppConfig.instance;
        JSONObject config = app == null ? null : app.config;
        return config != null ? config : new JSONObject();
    }

    /** Puts the stored reply into AppConfig.config; none stored, or unreadable, leaves it as it is. */
    public void loadStoredConfig() {
        String text = PrefsUtil.getStringFrom("app_config_data", "", "app_config");
        if (AppConfig.instance == null || text.isEmpty()) {
            return;
        }
        try {
            AppConfig.instance.config = new JSONObject(text);
        } catch (Exception e) {
            Logger2.log("RemoteConfig", "stored config unreadable", e);
        }
    }
}
