/*
 * Pop-up ad trigger driven by battery broadcasts: load registers this listener with the shared
 * battery receiver and prepare unregisters it. Each broadcast is checked against the last
 * triggering level, the charging state and the configured battery levels, and a match calls
 * schedule. onPauseAd then launches a pop-up ad activity or, failing that, a feed-style fallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;
import com.talrobex.receiver.BatteryChangedReceiver;

import org.json.JSONObject;

/**
 * 低电量广告任务
 *
 * 监听电量变化，当前电量与配置中的某个电量相同且未在充电时调度广告展示。
 */
public class LowPowerAdTask extends GeneralPopTrigger implements BatteryChangedReceiver.OnBatteryChangedListener {

    /** 上次触发时的电量 */
    public int lastBatteryLevel = 0;

    public LowPowerAdTask(@Nullable JSONObject slotConfig) {
        super(slotConfig);
    }

    @Override
    public String getSlotId() {
        return "low_power_key";
    }

    @Override
    public String[] getActions() {
        return new String[]{"android.intent.action.BATTERY_CHANGED"};
    }

    @Override
    public void load() {
        BatteryChangedReceiver.Holder.INSTANCE.register(this);
    }

    @Override
    public void prepare() {
        BatteryChangedReceiver.Holder.INSTANCE.unregister(this);
    }

    /**
     * 电量变化回调
     *
     * @param context 上下文
     * @param intent  电量变化广播Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // lastBatteryLevel starts at 0 and is stored only after a configured level matches, so a
        // first reading of 0 is skipped and non-matching readings are re-checked and logged on
        // every broadcast.
        int battery = BatteryUtils.getBatteryLevel();
        // 电量和上次记录内容一致就不处理了
        if (lastBatteryLevel == battery) {
            // Example: levels 20 and 10 configured, readings 21, 20, 20, 19: the first 20
            // schedules, the second returns here, 19 logs the missing config.
            return;
        }
        Logger2.info("general_ad", "当前手机电量:" + battery);
        // Charging returns before the level is stored, so the same level can still trigger once
        // unplugged.
        if (BatteryUtils.isCharging()) {
            Logger2.info("general_ad", "当前正在充电 不弹低电量广告");
            return;
        }
        TriggerConfig config = TriggerManager.getInstance().triggerConfig;
        // 遍历配置，找到与当前电量匹配的配置项
        TriggerConfig.BatteryItem matched = null;
        if (!config.batteryItems.isEmpty()) {
            for (TriggerConfig.BatteryItem item : config.batteryItems) {
                if (battery == item.level) {
                    matched = item;
                    break;
                }
            }
        }
        if (null == matched) {
            Logger2.warn("general_ad", "没有对应电量的配置");
            return;
        }
        lastBatteryLevel = battery;
        // 开始调度广告展示
        schedule();
    }

    /**
     * 展示弹窗广告，弹窗不可展示时尝试展示信息流广告
     */
    @Override
    public void onPauseAd() {
        int useSceneType = this.getPriority();
        boolean adSwitchOn = GeneralAdConfig.Holder.INSTANCE.getSettings().isReadyAdAllowed();

        // The pop-up needs needShowBanner plus one ad source: banner data, a loaded cached ad, or
        // a ready ad with the ready-ad switch on.
        if (needShowBanner && (bannerData != null || (TriggerManager.getInstance().adLoaded && cachedAd != null) || (readyAd != null && adSwitchOn))) {
            GeneralAdUtilsKt.reportAdEvent(getSlotId(), "tankuang_try_show");
            BaseGeneralPopAdActivity.launchPopAd(getSlotId(), useSceneType);
        } else {
            // 信息流兜底展示
            if (!needShowPost || this.readyAd == null) {
                // The fallback requires needShowPost and a ready ad; unlike the pop-up path it
                // ignores the ready-ad switch.
                return;
            }
            onWindowChanged(useSceneType, false);
            return;
        }
    }
}
