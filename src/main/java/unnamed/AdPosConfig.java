package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * An ad position of the old ad system: {"switch": 1, "blocked": 0, "shield_type": 0,
 * "pop_probability": 1.0, "types": ["feed", "interstitial"]}. The built-in post positions hold
 * one style and are always on.
 */
public class AdPosConfig {
    private static final Random RANDOM = new Random();

    public final int switchOn;
    public final boolean blocked;
    public final int shieldType;
    public final double popProbability;
    private final List<Item> items = new ArrayList<>();

    public AdPosConfig(String adType) {
        switchOn = 1;
        blocked = false;
        shieldType = 0;
        popProbability = 1d;
        items.add(new Item(adType));
    }

    public AdPosConfig(JSONObject json) {
        switchOn = json.optInt("switch", 1);
        blocked = json.optInt("blocked", 0) == 1;
        shieldType = json.optInt("shield_type", 0);
        popProbability = json.optDouble("pop_probability", 1d);
        JSONArray types = json.optJSONArray("types");
        if (types != null) {
            for (int i = 0; i < types.length(); i++) {
                String type = types.optString(i);
                if (!type.isEmpty()) {
                    items.add(new Item(type));
                }
            }
        }
    }

    public boolean isAvailable() {
        return switchOn == 1 && !items.isEmpty();
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** One draw against pop_probability; 1 or more always passes. */
    public boolean rollPopProbability() {
        return popProbability >= 1d || RANDOM.nextDouble() < popProbability;
    }

    public List<Item> getItems() {
        return Collections.unmodifiableList(items);
    }

    public Item getFirstItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** One style the position loads. */
    public static class Item {
        private final String adType;

        public Item(String adType) {
            this.adType = adType;
        }

        public String getAdType() {
            return adType;
        }
    }
}
