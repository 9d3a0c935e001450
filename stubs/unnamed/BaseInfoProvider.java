// Stand-in for the AppLog SDK (not served): one part of the request header; fillInfo writes its keys.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInfoProvider {
    /** Filled when the header is first built. */
    public final boolean onInit;
    /** Filled again whenever the header is refreshed. */
    public final boolean onUpdate;
    /** Sent with the device register request. */
    public final boolean onRegister;

    public BaseInfoProvider(boolean onInit, boolean onUpdate) {
        this(onInit, onUpdate, true);
    }

    public BaseInfoProvider(boolean onInit, boolean onUpdate, boolean onRegister) {
        this.onInit = onInit;
        this.onUpdate = onUpdate;
        this.onRegister = onRegister;
    }

    /** True when the part was written. */
    public abstract boolean fillInfo(JSONObject header) throws JSONException;
}
