package unnamed;

import android.content.Intent;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import org.json.JSONArray;

/**
 * Where the charge pop trigger sends its pop: the main screen opens the charge pop page on its
 * "open_charge_pop_activity_action" broadcast.
 */
public final class PostAdRouter {
    /** The ad position the charge pop needs configured before it pops. */
    public static final String CHARGE_POP_AD_POS = "charge_pop_banner";
    /** The lock screen page's ad position. */
    public static final String LOCK_SCREEN_AD_POS = "lock_screen_banner";

    public enum PostAdRouterHolder {
        INSTANCE;

        private final PostAdRouter router = new PostAdRouter();

        public PostAdRouter get() {
            return router;
        }
    }

    /** Asks the main screen to open the charge pop page; source is the event that fired it. */
    public void handleTrigger(String source) {
        Logger2.debug("general_ad", "charge pop from " + source);
        Intent intent = new Intent(AppUtils2.appContext + "open_charge_pop_activity_action");
        intent.setPackage(AppUtils2.appContext.getPackageName());
        intent.putExtra("source", source);
        AppUtils2.appContext.sendBroadcast(intent);
    }

    public String getChargePopAdPos() {
        return CHARGE_POP_AD_POS;
    }

    /** A trigger's switch in c_s_f; on unless the user turned it off. */
    public boolean isTriggerOn(String switchKey) {
        return PrefsUtil.getBooleanFrom(switchKey, true, "c_s_f");
    }

    /** The post page (BaseGeneralPostActivity); the caller adds the trigger's extras. */
    public Intent createIntent() {
        return new Intent(AppUtils2.appContext, BaseGeneralPostActivity.class);
    }

    /** Whether the full-charge trigger leaves the screen off (config "skip_screen_wake"). */
    public boolean skipScreenWake() {
        return RemoteConfig.instance.getConfig().optBoolean("skip_screen_wake", false);
    }

    /** Whether the charge page (charge protection: warm_protect in c_s_f) is on. */
    public boolean isChargePageOn() {
        return isTriggerOn("warm_protect");
    }

    /** Whether the trigger's pages show no ad (config "no_ad_trigger_keys"). */
    public boolean isBlocked(String triggerKey) {
        JSONArray keys = RemoteConfig.instance.getConfig().optJSONArray("no_ad_trigger_keys");
        if (keys != null) {
            for (int i = 0; i < keys.length(); i++) {
                if (keys.optString(i).equals(triggerKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The ad position of the lock screen page. */
    public String getCurrentAdId() {
        return LOCK_SCREEN_AD_POS;
    }

    /** Opens the lock screen page; source is the screen event that fired it. */
    public void tryShow(String source) {
        Logger2.debug("general_ad", "lock page from " + source);
        LockerLauncher.startFromBackground(LockerLauncher.buildIntent(AppUtils2.appContext, LockAction.CLOSE_PAGE));
    }
}
