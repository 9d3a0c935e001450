package unnamed;

import org.json.JSONObject;

/**
 * Receives one named block of the remote config.
 */
public abstract class ConfigListener {

    public abstract String getConfigName();

    /** forced: the block came from a fresh fetch; returns whether it was handled. */
    public abstract boolean onResult(boolean forced, JSONObject config);
}
