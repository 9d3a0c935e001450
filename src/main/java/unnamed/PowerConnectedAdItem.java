/*
 * Trigger that reacts to the power-connected broadcast and tries to show a general pop-up ad; load
 * registers it with the battery receiver and prepare unregisters it. With the task-ad setting on,
 * onReceive only checks remaining times before scheduling. Otherwise it fills popConditions once
 * with its four condition fields, or clears them when pops are disabled, and then schedules.
 * onPauseAd chooses between launching the pop-ad activity, opening a post window through
 * onWindowChanged, or posting local tasks, based on that setting, whether ads can show and which
 * activity is on top.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;
import com.talrobex.receiver.BatteryChangedReceiver;

import org.json.JSONObject;

public class PowerConnectedAdItem extends GeneralPopTrigger implements BatteryChangedReceiver.OnBatteryChangedListener {

    public NoNetworkCondition lockCondition = new NoNetworkCondition(true);
    public AdAvailabilityTask generalAdSlots = new AdAvailabilityTask(true, "general_banner_ad",
            "general_post_ad");
    public ProgressItem enabledCondition = new ProgressItem(true);
    /**
     * Field initializers run after super(configJson) returns, so intervalMillis here holds
     * whatever the superclass constructor left in it.
     */
    public TimeIntervalCondition adTask = new TimeIntervalCondition(intervalMillis);

    public PowerConnectedAdItem(@Nullable JSONObject configJson) {
        super(configJson);
    }

    @Override
    public String getSlotId() {
        return "power_connected_key";
    }

    @Override
    public void onPauseAd() {
        // With the task-ad setting on, the pop is tried right away; otherwise it is tried only
        // when ads can't show or a pop or post ad activity is already on top, and the local tasks
        // are posted in the remaining case.
        boolean isLockMode = GeneralAdConfig.Holder.INSTANCE.getSettings().isTaskAdEnabled();
        String slotId = getSlotId();
        if (isLockMode) {
            // No remaining times means nothing is shown at all.
            if (getLeftTimes() <= 0) {
                return;
            }

            int pageType = getPriority();
            boolean adLoadedReady = GeneralAdConfig.Holder.INSTANCE.getSettings().isReadyAdAllowed();
            // The banner pop launches if banner data exists, or a cached ad is present while
            // adLoaded is set, or a ready ad exists and ready ads are allowed; e.g. bannerData
            // null, adLoaded false, readyAd set and allowed gives a launch.
            if (needShowBanner && (bannerData != null ||
                    (TriggerManager.getInstance().adLoaded && cachedAd != null) ||
                    (readyAd != null && adLoadedReady))) {
                GeneralAdUtilsKt.reportAdEvent(slotId, "tankuang_try_show");
                BaseGeneralPopAdActivity.launchPopAd(slotId, pageType);
            } else {
                // The post window is the fallback and opens only when post display is wanted and a
                // ready ad exists.
                if (needShowPost && readyAd != null) {
                    onWindowChanged(pageType, false);
                }
            }
        } else {
            Activity topActivity = GeneralAdUtilsKt.getTopActivity();
            // Same decision as the task-ad branch, taken here only when ads can't show or an ad
            // activity already covers the screen.
            if (!GeneralAdUtilsKt.canShowAd()
                    || topActivity instanceof BaseGeneralPopAdActivity
                    || topActivity instanceof BaseGeneralPostActivity) {
                if (getLeftTimes() <= 0) {
                    return;
                }

                int pageType = getPriority();
                boolean adLoadedReady = GeneralAdConfig.Holder.INSTANCE.getSettings().isReadyAdAllowed();
                if (needShowBanner && (bannerData != null ||
                        (TriggerManager.getInstance().adLoaded && cachedAd != null)  ||
                        (readyAd != null && adLoadedReady))) {
                    GeneralAdUtilsKt.reportAdEvent(slotId, "tankuang_try_show");
                    BaseGeneralPopAdActivity.launchPopAd(slotId, pageType);
                } else {
                    if (needShowPost && readyAd != null) {
                        onWindowChanged(pageType, false);
                    }
                }
            } else {
                //  发起本地广告弹窗
                ThreadUtils.post(new ScheduleAdTask(this, slotId));
                // Alongside the schedule task posted above, an ExecutorRunner for this trigger
                // runs on the shared BaseTrigger executor.
                BaseTrigger.executor.execute(new ExecutorRunner(this));
            }
        }
    }

    @Override
    public void load() {
        BatteryChangedReceiver.Holder.INSTANCE.register(this);
    }

    @Override
    public void prepare() {
        // Detaches from the battery receiver, the reverse of load.
        BatteryChangedReceiver.Holder.INSTANCE.unregister(this);
    }

    @Override
    public String[] getActions() {
        return new String[]{"android.intent.action.ACTION_POWER_CONNECTED"};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Under the task-ad setting the condition list is bypassed: only remaining times are
        // checked before scheduling.
        if (GeneralAdConfig.Holder.INSTANCE.getSettings().isTaskAdEnabled()) {
            // 开启基于Task体系的广告
            if (getLeftTimes() <= 0) {
                return;
            }
            schedule();
            return;
        }
        // When pops are disabled the list is emptied, yet schedule below still runs, now with no
        // conditions.
        if (AppUtils2.isPopDisabled()) {
            popConditions.clear();
        } else {
            if (getLeftTimes() <= 0) {
                return;
            }

            // Conditions are added only while the list is empty, so repeated broadcasts don't add
            // them twice.
            if (this.popConditions.isEmpty()) {
                this.popConditions.add(lockCondition);
                this.popConditions.add(generalAdSlots);
                this.popConditions.add(adTask);
                this.popConditions.add(enabledCondition);
            }
        }

        schedule();
    }

    @Override
    public void refresh() {
        // refresh and release reach the superclass only under the task-ad setting; otherwise both
        // do nothing.
        if (GeneralAdConfig.Holder.INSTANCE.getSettings().isTaskAdEnabled()) {
            // 开启基于Task体系的广告
            super.refresh();
        }
    }

    @Override
    public void release() {
        if (GeneralAdConfig.Holder.INSTANCE.getSettings().isTaskAdEnabled()) {
            // 开启基于Task体系的广告
            super.release();
        }
    }
}
