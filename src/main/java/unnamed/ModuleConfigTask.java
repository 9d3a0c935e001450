package unnamed;

import org.json.JSONObject;

/**
 * One module of the server configuration: requested under its module name (with its parameters),
 * then handed the module's part of the answer, or a failure.
 */
public abstract class ModuleConfigTask {

    public abstract String getModuleName();

    /** Parameters sent with the module's request. */
    public JSONObject buildParams() {
        return new JSONObject();
    }

    /**
     * The module's config arrived (success with its JSON) or could not be had (false, null);
     * returns whether the module took it.
     */
    public boolean onConfigUpdated(boolean success, JSONObject config) {
        return success;
    }
}
