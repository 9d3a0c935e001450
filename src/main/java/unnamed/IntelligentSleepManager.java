/*
 * Lazily created singleton that reads the intelligent sleep switch from preferences once, when the
 * instance is first built.
 */
package unnamed;

public class IntelligentSleepManager {
    public static IntelligentSleepManager instance;
    public boolean intelligentSleepEnabled;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized IntelligentSleepManager getInstance() {
        if (instance == null) {
            instance = new IntelligentSleepManager();
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public IntelligentSleepManager() {
        // Defaults to true when the preference was never written. Later changes to the preference
        // are not re-read into this field.
        intelligentSleepEnabled = PrefsUtil.getPreferences(null).getBoolean("preference_intelligentsleep_switch", true);
    }
    
}
