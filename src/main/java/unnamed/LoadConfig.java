/*
 * Reads a load setting from a JSON object into final fields and fills in defaults for missing
 * keys.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class LoadConfig {
    public final AdFilterConfig extra;
    public final int minShowCacheCpm;
    public final String type;

    public LoadConfig(JSONObject j) {
        Intrinsics.checkNotNullParameter(j, "json");
        String string = j.optString("type", "all");
        Intrinsics.checkNotNullExpressionValue(string, "json.optString(\"type\", LOAD_TYPE_ALL)");
        this.type = string;
        // A missing or non-numeric value falls back to Integer.MAX_VALUE.
        this.minShowCacheCpm = j.optInt("min_show_cache_cpm", Integer.MAX_VALUE);
        // optJSONObject yields null when extra is absent or is not an object, and that null is
        // passed on to AdFilterConfig.
        this.extra = new AdFilterConfig(j.optJSONObject("extra"));
    }
}
