package unnamed;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the stored condition configs (prefs "sp_mm_ad_times", key "key_condition_configs"): parse
 * keeps the block of one config name, and drops it when the configs have none.
 */
public final class ConditionConfigParser {

    public static final class Holder {
        public static final ConditionConfigParser INSTANCE = new ConditionConfigParser();
    }

    private final Map<String, JSONObject> blocks = new ConcurrentHashMap<>();

    public void parse(JSONObject configs, String name) {
        JSONObject block = configs == null ? null : configs.optJSONObject(name);
        if (block == null) {
            blocks.remove(name);
        } else {
            blocks.put(name, block);
        }
        Logger2.log("ConditionConfig", name, block);
    }
}
