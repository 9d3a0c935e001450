package unnamed;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The general-ad triggers (post page, pop pages, lock screen ...) by key, and how their pages
 * brand the ads. A key without a trigger shows no ad: the post page finishes at once.
 */
public final class TriggerManager {
    private static final TriggerManager INSTANCE = new TriggerManager();

    public final Map<String, BaseGeneralAd> triggers = new ConcurrentHashMap<>();
    /** Set once the triggers have been set up from the config; until then none is resumed. */
    public volatile boolean ready;
    /** elapsedRealtime of the last trigger that opened an ad page. */
    public volatile long lastTriggerTime;
    public volatile boolean showAppName = true;
    public volatile boolean showAppLogo = true;
    /** Shared settings of the triggers and their pages. */
    public volatile TriggerConfig triggerConfig = new TriggerConfig();
    /** Set once a trigger's pop ad has loaded: from then on cached ads may back a pop. */
    public volatile boolean adLoaded;

    private TriggerManager() {
    }

    public static TriggerManager getInstance() {
        return INSTANCE;
    }

    public BaseGeneralAd getTrigger(String key) {
        return key == null ? null : triggers.get(key);
    }

    /**
     * At start, once the user has consented: creates the triggers that the stored general-ad config
     * (prefs "sp_mm_ad_times", key "key_condition_configs": a block per trigger key) names and whose
     * switch in c_s_f is on, and the charge pop while warm_protect is on. Triggers already created
     * stay as they are.
     */
    public synchronized void init() {
        JSONObject configs = null;
        try {
            configs = new JSONObject(PrefsUtil.getStringFrom("key_condition_configs", "{}", BaseTrigger.TIMES_PREFS));
        } catch (Exception e) {
            Logger2.debug("general_ad", "no trigger config");
        }
        PostAdRouter router = PostAdRouter.PostAdRouterHolder.INSTANCE.get();
        for (String key : TRIGGER_KEYS) {
            JSONObject config = configs == null ? null : configs.optJSONObject(key);
            boolean on = "charge_pop_key".equals(key) ? router.isChargePageOn()
                    : config != null && router.isTriggerOn(config.optString("switch_key", key));
            if (on && getTrigger(key) == null) {
                createTrigger(key, config);
            }
        }
        ready = true;
    }

    /** The keys createTrigger serves. */
    private static final String[] TRIGGER_KEYS = {"post_trigger_key", "charge_pop_key", "power_connected_key",
            "power_disconnected_key", "power_finished_key", "high_temperature_key", "low_power_key", "install_key",
            "uninstall_key", "lock_screen_key", "tab_switch_key"};

    /**
     * Creates the trigger of key from its switch config (null: the defaults), keeps it and starts it.
     * A key that no trigger class serves gives null.
     */
    public BaseGeneralAd createTrigger(String key, JSONObject config) {
        BaseGeneralAd trigger;
        switch (key) {
            case "charge_pop_key":
                trigger = new ChargePopupItem(config);
                break;
            case "power_connected_key":
                trigger = new PowerConnectedAdItem(config);
                break;
            case "power_disconnected_key":
                trigger = new PowerDisconnectedAdItem(config);
                break;
            case "power_finished_key":
                trigger = new BatteryChargeReceiver(config);
                break;
            case "high_temperature_key":
                trigger = new HighTempPopAd(config);
                break;
            case "low_power_key":
                trigger = new LowPowerAdTask(config);
                break;
            case "install_key":
                trigger = new InstallPopTrigger(config);
                break;
            case "uninstall_key":
                trigger = new UninstallTrigger(config);
                break;
            case "lock_screen_key":
                trigger = new LockScreenPage(config);
                break;
            case "post_trigger_key":
                trigger = new PostAdPopup(config);
                break;
            case "tab_switch_key":
                trigger = new TabSwitchAdTrigger(config);
                break;
            default:
                trigger = null;
                break;
        }
        if (trigger != null) {
            triggers.put(key, trigger);
            trigger.resumeTrigger();
        }
        return trigger;
    }
}
