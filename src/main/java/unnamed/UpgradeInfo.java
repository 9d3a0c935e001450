package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One app update, as the remote config "app_update" describes it (version, download url, md5,
 * size, change log, apps promoted with it, share code, forced) and as kept in the "app" prefs
 * (key "update_flow") once its APK is being downloaded.
 */
public class UpgradeInfo {
    public static final String PREF_KEY = "update_flow";

    public String shareCode = "";
    public int versionCode;
    public String versionName = "";
    public String downloadUrl = "";
    public String apkMd5 = "";
    public long fileSize;
    public final List<String> changeLogs = new ArrayList<>();
    /** Apps offered along with the update; the user's picks are stored when it downloads. */
    public final List<JSONObject> promotionItems = new ArrayList<>();
    /** The update must be installed: backing out of its dialogs leaves the app. */
    public boolean forced;
    /** The app store may download it instead of the app. */
    public boolean allowDirectDownload;
    /** Set by whoever queues UpdateManager.nextTask: it runs when the install dialog closes. */
    public boolean autoContinue;
    /** The user may be shown the install dialog for it. */
    public boolean showable;
    /** Downloaded and not yet offered. */
    public boolean pending;

    public static UpgradeInfo fromJson(JSONObject json) {
        UpgradeInfo flow = new UpgradeInfo();
        if (json == null) {
            return flow;
        }
        flow.shareCode = json.optString("share_code");
        flow.versionCode = json.optInt("version_code");
        flow.versionName = json.optString("version_name");
        flow.downloadUrl = json.optString("url");
        flow.apkMd5 = json.optString("md5");
        flow.fileSize = json.optLong("size");
        JSONArray logs = json.optJSONArray("change_log");
        for (int i = 0; logs != null && i < logs.length(); i++) {
            flow.changeLogs.add(logs.optString(i));
        }
        JSONArray promotions = json.optJSONArray("promotions");
        for (int i = 0; promotions != null && i < promotions.length(); i++) {
            JSONObject item = promotions.optJSONObject(i);
            if (item != null) {
                flow.promotionItems.add(item);
            }
        }
        flow.forced = json.optBoolean("force");
        flow.allowDirectDownload = json.optBoolean("direct_download");
        flow.showable = json.optBoolean("showable", true);
        flow.pending = json.optBoolean("pending");
        return flow;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("share_code", shareCode).put("version_code", versionCode).put("version_name", versionName)
                    .put("url", downloadUrl).put("md5", apkMd5).put("size", fileSize)
                    .put("change_log", new JSONArray(changeLogs)).put("promotions", new JSONArray(promotionItems))
                    .put("force", forced).put("direct_download", allowDirectDownload)
                    .put("showable", showable).put("pending", pending);
        } catch (JSONException e) {
            Logger2.error("UpgradeInfo", e);
        }
        return json;
    }

    public void save() {
        PrefsUtil.putString(PREF_KEY, toJson().toString(), "app");
    }

    /** Newer than the running app, and its downloaded APK is on disk. */
    public boolean isAvailable() {
        return versionCode > AppUtils2.appConfig.versionCode && new File(UpdateFiles.getTargetPath()).isFile();
    }
}
