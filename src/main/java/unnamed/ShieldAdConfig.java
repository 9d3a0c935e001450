package unnamed;

import org.json.JSONObject;

/**
 * Stored shield-ad settings ("com.talrobex.ad.shield.shieldadconfig_json"): which sources are
 * shielded for cheating devices ({"sources": [...]}).
 */
public class ShieldAdConfig {
    public final JSONObject json;

    private ShieldAdConfig(JSONObject json) {
        this.json = json;
    }

    public static ShieldAdConfig fromJson(JSONObject json) {
        return new ShieldAdConfig(json);
    }
}
