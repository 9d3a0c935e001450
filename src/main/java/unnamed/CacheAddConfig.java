package unnamed;

import org.json.JSONObject;

/**
 * Extra ads to cache per style after a load ({"feed": 1}); -100 when the style has no entry.
 */
public class CacheAddConfig {
    public final JSONObject json;

    public CacheAddConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getCacheAdd(String adType) {
        return json.optInt(adType, -100);
    }
}
