/*
 * Ad config of type "A" that also reads a maximum return count from its JSON.
 */
package unnamed;

import org.json.JSONObject;

public final class ReturnCountConfig extends AdLoadResult {

    public final int maxReturnCount;

    public ReturnCountConfig(JSONObject json) {
        super("A", json);
        // A missing or unparseable max_return_count falls back to 10.
        this.maxReturnCount = json.optInt("max_return_count", 10);
    }

    public String getType() {
        return "A";
    }
}
