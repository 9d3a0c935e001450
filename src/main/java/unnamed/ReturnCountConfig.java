package unnamed;

import org.json.JSONObject;

public final class ReturnCountConfig extends StrategyConfig {

    public final int maxReturnCount;

    public ReturnCountConfig(JSONObject json) {
        super(json, null);
        // Falls back to 10 when the key is missing or not convertible to int.
        this.maxReturnCount = json.optInt("max_return_count", 10);
    }

    @Override // unnamed.StrategyConfig
    public String getType() {
        return "A";
    }
}
