/*
 * Condition item that passes when the device's phone-call state matches the expected Boolean: true
 * needs an off-hook or ringing call, false needs an idle line.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneCallingCondition extends ConditionalItem<Boolean> {

    public PhoneCallingCondition(Boolean value) {
        super(value);
    }

    @Override
    public boolean isEnabled() {
        TelephonyManager manager = (TelephonyManager) AppUtils2.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        int state = manager.getCallState();
        boolean isPhoneCalling = (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING);
        // Example: value true with state RINGING gives true, and value true with state IDLE gives
        // false; value must be non-null for the unboxing.
        return isPhoneCalling == value;
    }

    @Override
    public String getKey() {
        return "phone_calling";
    }
}
