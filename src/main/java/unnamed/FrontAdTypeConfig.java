package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * How front (user-waiting) loads of the old ad system use the style groups:
 * {"response_merge_number": 2, "front_groups": {"feed": 3}, "new_user_groups": {...},
 * "old_user_groups": {...}} - a style uses at most that many of its groups in that tier.
 */
public class FrontAdTypeConfig {
    public final int responseMergeNumber;
    public final JSONObject frontGroups;
    public final JSONObject newUserGroups;
    public final JSONObject oldUserGroups;

    public FrontAdTypeConfig(JSONObject json) {
        JSONObject j = json == null ? new JSONObject() : json;
        responseMergeNumber = j.optInt("response_merge_number", 1);
        frontGroups = j.optJSONObject("front_groups");
        newUserGroups = j.optJSONObject("new_user_groups");
        oldUserGroups = j.optJSONObject("old_user_groups");
    }

    /** Without a config every group is used. */
    public static List<List<AdConfigEntry>> selectDefault(List<List<AdConfigEntry>> groups) {
        return groups;
    }

    /** The first n groups, n from counts for adType; all groups when it names none. */
    public List<List<AdConfigEntry>> select(JSONObject counts, String adType, List<List<AdConfigEntry>> groups) {
        if (counts == null || !counts.has(adType)) {
            return selectDefault(groups);
        }
        int n = Math.max(0, Math.min(groups.size(), counts.optInt(adType)));
        return groups.subList(0, n);
    }
}
