package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Web pages the result page shows under its cards, by job key (trash_clean, phone_boost, cooling,
 * ...), from the remote config object "result_web_urls". None when no config arrived.
 */
public class ResultAdKeys {
    public static final HashMap<String, String> webUrls = new HashMap<>();

    static {
        JSONObject urls = RemoteConfig.instance.getConfig().optJSONObject("result_web_urls");
        if (urls != null) {
            Iterator<String> keys = urls.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                webUrls.put(key, urls.optString(key));
            }
        }
    }
}
