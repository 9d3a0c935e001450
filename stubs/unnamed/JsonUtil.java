// Stand-in for the AppLog SDK (not served): JSON helpers of the header builders.
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /** Puts value under key; a null value leaves the object unchanged. */
    public static void put(JSONObject json, String key, String value) {
        if (value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static boolean isEmptyString(String s) {
        return TextUtils.isEmpty(s);
    }
}
