package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterIdsParam extends BaseInfoProvider {
    public final ConfigStore config;

    public RegisterIdsParam(ConfigStore config) {
        super(true, false, false);
        this.config = config;
    }

    @Override
    public boolean fillInfo(JSONObject root) throws JSONException {
        SharedPreferences sp = this.config.sharedPrefs;
        String bdDid = sp.getString("bd_did", null);
        JsonUtil.put(root, "bd_did", bdDid);
        String installId = sp.getString("install_id", null);
        String ssid = sp.getString("ssid", null);
        JsonUtil.put(root, "install_id", installId);
        JsonUtil.put(root, "ssid", ssid);
        long registerTime = sp.getLong("register_time", 0L);
        boolean registered = false;
        // The stored register_time is sent only when install_id is empty (together with the bd_did
        // check) or the value is already 0; otherwise it is reset to 0 and 0 is sent.
        if ((JsonUtil.isEmptyString(installId) && (JsonUtil.isEmptyString(null) || JsonUtil.isEmptyString(bdDid)))
                || registerTime == 0L) {
            registered = true;
        } else {
            sp.edit().putLong("register_time", 0L).apply();
        }

        root.put("register_time", registered ? registerTime : 0L);
        // Always reports success, even when the ids are missing.
        return true;
    }
}
