package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A trigger that pops on system events (charger, battery level, screen state): the subclass
 * registers for its events in load() and either schedules (BaseTrigger) or, like the charge pop,
 * fills popConditions for each event and calls checkConditions() to pop at once.
 */
public abstract class GeneralPopTrigger extends BaseTrigger {
    /** Whether the conditions come from the trigger's events (not forced by a caller). */
    public boolean isFromPositionEvents = true;
    public boolean inForceShowMode;

    public GeneralPopTrigger(@Nullable JSONObject switchObj) {
        super(switchObj);
    }

    /** Whether the user's switch of this trigger is on. */
    public boolean isTriggerEnabled() {
        return true;
    }

    /** The setting (in c_s_f) that switches this trigger; the charge pop's is warm_protect. */
    public String getSwitchKey() {
        return config.optString("switch_key", "warm_protect");
    }

    /** Pops (onPauseAd) now when the trigger runs, is switched on and every pop condition holds. */
    public void checkConditions() {
        String key = getSlotId();
        if (paused || !isTriggerEnabled()) {
            Logger2.debug("general_ad", key + " off or paused");
            return;
        }
        if (checkConditions(popConditions, true)) {
            return;
        }
        TriggerManager.getInstance().lastTriggerTime = SystemClock.elapsedRealtime();
        GeneralAdUtilsKt.reportAdEvent(key, "tankuang_try_show");
        onPauseAd();
    }

    @Override
    public boolean canShow(boolean requestService) {
        return isTriggerEnabled() && super.canShow(requestService);
    }

    @Override
    public boolean isValid() {
        return isTriggerEnabled();
    }
}
