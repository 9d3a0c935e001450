package unnamed;

import org.json.JSONObject;

/**
 * The app-id block of the ad config ("appIdConfig"): the content SDK's app id, partner and secure
 * key, the log app id, and the content entry ("entry") the feed page opens.
 */
public class EntryConfig {
    public final String sdkAppId;
    public final String sdkPartner;
    public final String logAppId;
    public final String secureKey;
    public final ContentEntry nestedEntry;

    public EntryConfig(JSONObject json) {
        JSONObject j = json == null ? new JSONObject() : json;
        sdkAppId = j.optString("dp_sdk_app_id");
        sdkPartner = j.optString("dp_sdk_partner");
        logAppId = j.optString("log_app_id");
        secureKey = j.optString("dp_sdk_secure_key");
        JSONObject entry = j.optJSONObject("entry");
        nestedEntry = entry == null ? null : new ContentEntry(entry);
    }

    @Override
    public String toString() {
        return "EntryConfig(app=" + sdkAppId + ", partner=" + sdkPartner + ", log=" + logAppId + ")";
    }

    /** The SDK settings block handed to the content SDK. */
    public static class SdkConfig2 {
        public final JSONObject json;

        public SdkConfig2(JSONObject json) {
            this.json = json;
        }
    }

    /** A content entry: {"content_id": ..., "entry_element_id": ...}. */
    public static class ContentEntry {
        public final long contentId;
        public final long entryElementId;

        public ContentEntry(JSONObject json) {
            contentId = json.optLong("content_id");
            entryElementId = json.optLong("entry_element_id");
        }
    }
}
