package unnamed;

import android.content.Intent;

/**
 * Where the charge pop trigger sends its pop: the main screen opens the charge pop page on its
 * "open_charge_pop_activity_action" broadcast.
 */
public final class PostAdRouter {
    /** The ad position the charge pop needs configured before it pops. */
    public static final String CHARGE_POP_AD_POS = "charge_pop_banner";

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
}
