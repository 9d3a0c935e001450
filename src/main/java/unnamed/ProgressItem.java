package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Enabled when whether the screen is on equals value.
 */
public class ProgressItem extends ConditionalItem<Boolean> {
    public ProgressItem(Boolean value) {
        super(value);
    }

    @Override
    public boolean isEnabled() {
        PowerManager pm = (PowerManager) AppUtils2.appContext.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive() == value;
    }

    @Override
    public String getKey() {
        return "screen_on";
    }
}
