package unnamed;

import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;
import com.talrobex.battery.business.lockscreen.page.BaseLockActivity;

/**
 * Config of the general (pop) ads: which page-side implementation the pop pages use.
 */
public final class GeneralAdConfig {

    public static final class Holder {
        public static final GeneralAdConfig INSTANCE = new GeneralAdConfig();
    }

    /** Makes the page-side implementation of one pop page. */
    public interface Provider {
        GeneralAdImpl getGeneralAdImpl();
    }

    private final Provider provider = MotionGeneralAdImpl::new;

    public Provider getProvider() {
        return provider;
    }

    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    /** Switches of the general ads, read from the remote config (defaults when none arrived). */
    public static final class Settings {
        /** Whether the stored condition configs are applied. */
        public boolean isConditionEnabled() {
            return RemoteConfig.instance.getConfig().optBoolean("condition_config_enabled", true);
        }

        /** Whether the user keeps the lock screen page on (lock screen settings). */
        public boolean isLockEnabled() {
            return PrefsUtil.getBoolean("lockscreen_manual_lockscreen_state", true);
        }

        /** Whether the battery triggers run through the task flow (schedule at once on each event). */
        public boolean isTaskAdEnabled() {
            return RemoteConfig.instance.getConfig().optBoolean("task_ad_enabled", false);
        }

        /** Whether a loaded post-page ad alone may back a pop page. */
        public boolean isReadyAdAllowed() {
            return RemoteConfig.instance.getConfig().optBoolean("ready_ad_pop_enabled", false);
        }

        /** Whether the lock screen page is open now. */
        public boolean isLockPageShown() {
            for (android.app.Activity activity : ActivityStack.INSTANCE.getActivities()) {
                if (activity instanceof BaseLockActivity && !activity.isFinishing()) {
                    return true;
                }
            }
            return false;
        }
    }
}
