/*
 * Same ad item as PowerConnectedAdItem, but bound to the power-disconnected broadcast action and
 * stored under its own slot key.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class PowerDisconnectedAdItem extends PowerConnectedAdItem {
    public PowerDisconnectedAdItem(@Nullable JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public String[] getActions() {
        return new String[]{"android.intent.action.ACTION_POWER_DISCONNECTED"};
    }

    @Override
    public String getSlotId() {
        return "power_disconnected_key";
    }
}
