package unnamed;

import org.json.JSONObject;

/**
 * App details shown in the LX download dialog, read from {"ret":0,"data":{...}}.
 */
public class AppDownloadInfo {
    public String appName = "";
    public String versionName = "";
    public String authorName = "";
    public String privacyAgreement = "";
    /** Epoch milliseconds. */
    public long publishTime;
    /** Bytes. */
    public long fileSize;

    public static AppDownloadInfo fromJson(String json) {
        AppDownloadInfo info = new AppDownloadInfo();
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data != null) {
                info.appName = data.optString("appName", "");
                info.versionName = data.optString("versionName", "");
                info.authorName = data.optString("authorName", "");
                info.privacyAgreement = data.optString("privacyAgreement", "");
                info.publishTime = data.optLong("apkPublishTime", 0L);
                info.fileSize = data.optLong("fileSize", 0L);
            }
        } catch (Exception ignored) {
        }
        return info;
    }
}
