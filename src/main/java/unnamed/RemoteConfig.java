package unnamed;

import org.json.JSONObject;

/**
 * The remote feature config as last received (AppConfig.config); empty until one arrives.
 */
public class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    public JSONObject getConfig() {
        AppConfig app = AppConfig.instance;
        JSONObject config = app == null ? null : app.config;
        return config != null ? config : new JSONObject();
    }
}
