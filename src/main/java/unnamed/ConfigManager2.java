/*
 * Lazily created, process-wide config holder that keeps the application context and a ConfigHelper
 * built from it.
 */
package unnamed;

import android.content.Context;

public class ConfigManager2 {
    public static ConfigManager2 instance;
    
    public Context context;
    public ConfigHelper helper;
    public boolean initialized;
    public int mode;
    public int state = 0;
    
    public ConfigManager2(Context context) {
        this.mode = 1;
        this.context = context.getApplicationContext();
        this.helper = new ConfigHelper(this.context);
    }
    
    /**
     * Only the first caller's context is used; every later call returns the same instance,
     * whatever context it passes.
     */
    public static ConfigManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager2(context);
        }
        return instance;
    }
}
