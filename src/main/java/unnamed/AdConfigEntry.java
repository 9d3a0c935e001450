package unnamed;

import org.json.JSONObject;

/**
 * One ad id of the old ad system's style groups: {"sdk": 2, "cpm": 30, "id": "...", "group": "A"}.
 */
public class AdConfigEntry {
    public final int sdkId;
    public final int cpm;
    private final String id;
    private final String group;

    public AdConfigEntry(JSONObject json) {
        JSONObject j = json == null ? new JSONObject() : json;
        sdkId = j.optInt("sdk");
        cpm = j.optInt("cpm");
        id = j.optString("id");
        group = j.optString("group");
    }

    public String getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        return "AdConfigEntry(sdk=" + sdkId + ", cpm=" + cpm + ", id=" + id + ", group=" + group + ")";
    }
}
