/*
 * Parses a two-level JSON bidding config into ordered maps, going from group name to ad type to a
 * list of AdIdConfig. getBids looks up both levels and falls back to empty defaults.
 * getAvailableBids filters the entries of the "bidding" group by SDK.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdBiddingConfig {
    /**
     * LinkedHashMap keeps groups and types in JSON key order.
     */
    public final Map<String, Map<String, List<AdIdConfig>>>  groups = new LinkedHashMap();
    /**
     * Computed once, after parsing; true when json is null or has no keys.
     */
    public final boolean empty;
    public AdBiddingConfig(JSONObject json) {
        if (json != null) {
            Iterator<String> keys = json.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject typesJson = json.optJSONObject(key);
                    Map<String, List<AdIdConfig>> types;
                    // A group value that is not a JSON object becomes an immutable empty map. A
                    // type whose value is not an array gets an empty list, and array items that
                    // are not objects are skipped.
                    if (typesJson != null) {
                        types = new LinkedHashMap<>();
                        Iterator<String> typeKeys = typesJson.keys();
                        while (typeKeys.hasNext()) {
                            String type = typeKeys.next();
                            List<AdIdConfig> configs = new ArrayList<>();
                            JSONArray array = typesJson.optJSONArray(type);
                            if (array != null) {
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    if (item != null) {
                                        configs.add(new AdIdConfig(item));
                                    }
                                }
                            }
                            types.put(type, configs);
                        }
                    } else {
                        types = Collections.emptyMap();
                    }
                    this.groups.put(key, types);
                }
            }
        }
        this.empty = this.groups.isEmpty();
    }
    /**
     * Keeps the "bidding" entries whose sdk is neither 1 nor in unavailableSdks, which must not be
     * null. For example, sdks [1, 2, 3] with {3} unavailable leave only the sdk 2 entry.
     */
    public final List<AdIdConfig> getAvailableBids(String typeName, Set<Integer> unavailableSdks) {
        ArrayList<AdIdConfig> arrayList = new ArrayList<>();
        for (AdIdConfig config : getBids("bidding", typeName)) {
            if (config.sdk != 1 && !unavailableSdks.contains(Integer.valueOf(config.sdk))) {
                arrayList.add(config);
            }
        }
        return arrayList;
    }

    public final List<AdIdConfig> getBids(String group, String typeName) {
        // A missing group or type falls through to the empty defaults passed here.
        return GeneralAdUtilsKt.getOrDefaultValue(GeneralAdUtilsKt.getOrDefaultValue(this.groups, group, Collections.<String, List<AdIdConfig>>emptyMap()), typeName, Collections.<AdIdConfig>emptyList());
    }
}
