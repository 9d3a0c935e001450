/*
 * Pauses the triggers listed in triggerKeys when the screen turns off, but only after an unlock
 * has been seen. On user-present after a screen-off, it resumes each trigger that is still valid.
 * Both flags only ever become true here, so once set the pause and resume paths stay active.
 */
package unnamed;

import com.talrobex.function.mm.trigger.ScreenStatusReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据屏幕状态暂停或恢复广告触发器.
 */
public class ScreenTriggerReceiver implements ScreenStatusReceiver.ScreenListener {

    public boolean screenOff;
    public boolean unlocked;

    /**
     * Keys are looked up in TriggerManager on every event, and keys with no registered trigger are
     * skipped.
     */
    public List<String> triggerKeys = new ArrayList<>();

    @Override
    public void onUserPresent(String s) {
        unlocked = true;
        if (screenOff) {
            Logger2.debug("general_ad", "unlock now resume trigger");
            for (String key : triggerKeys) {
                BaseGeneralAd ad = TriggerManager.getInstance().getTrigger(key);
                if (ad != null) {
                    // Invalid triggers are logged and left paused.
                    if (ad.isValid()) {
                        ad.resumeTrigger();
                    } else {
                        Logger2.info("general_ad", "unlock register fail invalid " + key);
                    }
                }
            }
        }
    }

    @Override
    public void onScreenOn(String s) {
    }

    @Override
    public void onScreenOff(String s) {
        screenOff = true;
        // Before the first unlock, a screen-off only records the flag and pauses nothing.
        if (!unlocked) {
            return;
        }
        Logger2.debug("general_ad", "screenOff now pause trigger");
        for (String key : triggerKeys) {
            BaseGeneralAd ad = TriggerManager.getInstance().getTrigger(key);
            if (ad != null) {
                ad.pauseTrigger();
            }
        }
    }
}
