package unnamed;

import org.json.JSONObject;

/**
 * The "extras" of a style-group config: per style, how many ads a load may show
 * ("frequency_cap"), the minimum cpm of a cached ad ("min_cpm") and the group suffix of the
 * n-th load ("group_suffix": {"feed": ["_a", "_b"]}).
 */
public class AdExtras {
    public final JSONObject json;

    public AdExtras(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getFrequencyCap(String adType) {
        JSONObject caps = json.optJSONObject("frequency_cap");
        return caps == null ? 0 : caps.optInt(adType, 0);
    }

    public int getMinCpm(String adType) {
        JSONObject cpms = json.optJSONObject("min_cpm");
        return cpms == null ? 0 : cpms.optInt(adType, 0);
    }

    /** Suffix for the index-th load of adType; empty without config. */
    public String getGroupSuffix(String adType, int index) {
        JSONObject suffixes = json.optJSONObject("group_suffix");
        if (suffixes == null || suffixes.optJSONArray(adType) == null) {
            return "";
        }
        org.json.JSONArray list = suffixes.optJSONArray(adType);
        return index >= 0 && index < list.length() ? list.optString(index) : "";
    }

    /** Extras of the gold (high value) users: how often an ad may show per day. */
    public static class InterstitialExtras extends AdExtras {
        public final int maxLoadTimes;
        public final int maxShowCount;

        public InterstitialExtras(JSONObject json) {
            super(json);
            maxLoadTimes = this.json.optInt("max_load_times", 0);
            maxShowCount = this.json.optInt("max_show_count", 0);
        }
    }

    /** Extras of new users: the hours after the last show in which they apply. */
    public static class FullScreenExtras extends AdExtras {
        public final int windowHours;

        public FullScreenExtras(JSONObject json) {
            super(json);
            windowHours = this.json.optInt("window_hours", 0);
        }
    }
}
