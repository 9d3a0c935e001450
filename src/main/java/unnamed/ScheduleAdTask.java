package unnamed;

import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;

/**
 * Main thread: the app is in front, so the trigger's pop page opens over it at once.
 */
public class ScheduleAdTask implements Runnable {
    public final BaseTrigger trigger;
    public final String slotId;

    public ScheduleAdTask(BaseTrigger trigger, String slotId) {
        this.trigger = trigger;
        this.slotId = slotId;
    }

    @Override
    public void run() {
        GeneralAdUtilsKt.reportAdEvent(slotId, "tankuang_try_show");
        BaseGeneralPopAdActivity.launchPopAd(slotId, trigger.getPriority());
    }
}
