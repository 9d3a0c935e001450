package unnamed;

import org.json.JSONObject;

/**
 * Daily income caps per sdk name ("csj", "gdt", "bd", "ks", "gromore"), in yuan.
 */
public class CpmConfig {
    public final JSONObject data;

    public CpmConfig(JSONObject data) {
        this.data = data;
    }
}
