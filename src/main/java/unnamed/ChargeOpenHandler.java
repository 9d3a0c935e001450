/*
 * Applies the on/off state of the charge feature: it logs an analytics event, saves the flag under
 * "warm_protect", then pauses, resumes or creates the "charge_pop_key" trigger to match.
 */
package unnamed;

public class ChargeOpenHandler implements Transformer {
    @Override
    public Object apply(Object o) {
        Boolean open = (Boolean) o;
        Analytics.getInstance().onEvent("charge", open? "set_open" : "set_close");
        PrefsUtil.putBoolean("warm_protect", open, "c_s_f");
        TriggerManager manager = TriggerManager.getInstance();
        BaseGeneralAd trigger = null;
        if(manager != null) {
            trigger = manager.getTrigger("charge_pop_key");
        }
        // Turning off with no trigger does nothing; turning on creates the trigger only when none
        // exists, and otherwise resumes it.
        if(!open) {
            if(trigger != null) {
                trigger.pauseTrigger();
            }
        } else {
            if(trigger == null) {
                TriggerManager newManager = TriggerManager.getInstance();
                if(newManager != null) {
                    newManager.createTrigger("charge_pop_key", null);
                }
            }else {
                trigger.resumeTrigger();
            }
        }
        return null;
    }
}
