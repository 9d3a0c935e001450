/*
 * Collects key/value parameters into both a list of "k=v" strings and a JSONObject, returning
 * itself so calls can chain.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryParamsBuilder {
    public List<String> pairs = new ArrayList<>();
    public JSONObject json = new JSONObject();
    public QueryParamsBuilder addParam(String k, String v) {
        // Null or empty values are dropped from both collections; keys are not checked. A repeated
        // key adds a second pair to the list, but the JSON keeps only the last value.
        if (TextUtils.isEmpty(v)) {
            return this;
        }
        pairs.add(k + "=" + v);
        try {
            json.put(k, v);
        } catch (JSONException ignore) {
        }
        return this;
    }
}
