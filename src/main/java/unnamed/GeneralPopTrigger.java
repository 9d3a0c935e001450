package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A trigger that opens a pop page on system events: the subclass registers for its events, fills
 * conditions for each event and calls checkConditions; when the trigger is on and every condition
 * holds, onPauseAd shows the pop. The pop page itself loads the ad of getAdPos().
 */
public abstract class GeneralPopTrigger extends BaseGeneralAd {
    /** The trigger's switch config; empty when none came. */
    public final JSONObject switchObj;
    public final List<ConditionalItem<?>> conditions = new CopyOnWriteArrayList<>();
    /** Whether the conditions come from the trigger's events (not forced by a caller). */
    public boolean isFromPositionEvents = true;
    public boolean inForceShowMode;
    public volatile boolean paused = true;

    public GeneralPopTrigger(@Nullable JSONObject switchObj) {
        this.switchObj = switchObj == null ? new JSONObject() : switchObj;
        parseConfig(this.switchObj);
    }

    public abstract void registerTrigger();

    public abstract void unregisterTrigger();

    /** The ad position the pop page shows. */
    public abstract String getAdPos();

    /** The trigger's key in TriggerManager. */
    public abstract String getConfigKey();

    /** Whether the user's switch of this trigger is on. */
    public boolean isTriggerEnabled() {
        return true;
    }

    /** The setting (in c_s_f) that switches this trigger; the charge pop's is warm_protect. */
    public String getSwitchKey() {
        return switchObj.optString("switch_key", "warm_protect");
    }

    public void reset() {
        conditions.clear();
    }

    /** Shows the pop (onPauseAd) when the trigger runs, is switched on and every condition holds. */
    public void checkConditions() {
        String key = getConfigKey();
        if (paused || !isTriggerEnabled()) {
            Logger2.debug("general_ad", key + " off or paused");
            return;
        }
        for (ConditionalItem<?> condition : conditions) {
            if (!condition.isEnabled()) {
                GeneralAdUtilsKt.logAdCheckFailure(key, condition.getKey(), true, false);
                return;
            }
        }
        TriggerManager.getInstance().lastTriggerTime = SystemClock.elapsedRealtime();
        GeneralAdUtilsKt.reportAdEvent(key, "tankuang_try_show");
        onPauseAd();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onAdLoaded(AdData data) {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onAdFailed(AdData data) {
    }

    @Override
    public void onAdClicked(AdData data) {
    }

    @Override
    public void onAdClosed(AdData data) {
    }

    @Override
    public void onAdRewarded(AdData data) {
    }

    @Override
    public void onAdShown(AdData data) {
    }

    @Override
    public String getSlotId() {
        return getConfigKey();
    }

    @Override
    public String getAdSource() {
        return "general_pop";
    }

    @Override
    public String getPosId() {
        return getAdPos();
    }

    @Override
    public String getAdKey() {
        return getAdPos();
    }

    @Override
    public void load() {
        registerTrigger();
    }

    @Override
    public void prepare() {
        unregisterTrigger();
    }

    @Override
    public void resumeTrigger() {
        paused = false;
        registerTrigger();
    }

    @Override
    public void pauseTrigger() {
        paused = true;
        unregisterTrigger();
    }

    @Override
    public boolean canShow(boolean requestService) {
        return isTriggerEnabled();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return isTriggerEnabled();
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void show(Activity activity, boolean addon) {
        onPauseAd();
    }

    @Override
    public void onDestroyAd() {
        pauseTrigger();
    }

    @Override
    public void refresh() {
        reset();
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
