package unnamed;

import android.content.Context;

/**
 * ConfigManager2's helper, made with the application context (never an Activity).
 */
public class ConfigHelper {
    public ConfigHelper(Context context) {
    }
}
