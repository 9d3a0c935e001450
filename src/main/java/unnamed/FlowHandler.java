package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The newest app update the app knows of, kept in the "app" prefs as JSON (key "update_flow"):
 * its share code, version, download url and, once downloaded, the APK path.
 */
public class FlowHandler {
    public static final String PREF_KEY = "update_flow";

    public String shareCode = "";
    public int versionCode;
    public String url = "";
    public String description = "";
    public String apkPath = "";
    /** The user may be shown the install dialog for it. */
    public boolean showable;
    /** Downloaded and waiting to be offered at the next start. */
    public boolean pending;

    public static FlowHandler fromJson(JSONObject json) {
        FlowHandler flow = new FlowHandler();
        if (json != null) {
            flow.shareCode = json.optString("share_code");
            flow.versionCode = json.optInt("version_code");
            flow.url = json.optString("url");
            flow.description = json.optString("desc");
            flow.apkPath = json.optString("apk_path");
            flow.showable = json.optBoolean("showable", true);
            flow.pending = json.optBoolean("pending");
        }
        return flow;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("share_code", shareCode).put("version_code", versionCode).put("url", url)
                    .put("desc", description).put("apk_path", apkPath)
                    .put("showable", showable).put("pending", pending);
        } catch (JSONException e) {
            Logger2.error("FlowHandler", e);
        }
        return json;
    }

    public void save() {
        PrefsUtil.putString(PREF_KEY, toJson().toString(), "app");
    }

    /** Newer than the running app and its APK is on disk. */
    public boolean isAvailable() {
        return versionCode > AppUtils2.appConfig.versionCode
                && !TextUtils.isEmpty(apkPath) && new File(apkPath).exists();
    }
}
