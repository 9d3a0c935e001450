package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.battery.business.ad.TabSwitchAdManager;

import org.json.JSONObject;

/**
 * The tab-switch interstitial's trigger ("tab_switch_key"): it has no event of its own (the tab
 * taps in MainTabSelector request the ad through TabSwitchAdManager); its config gives the
 * manager its limits.
 */
public class TabSwitchAdTrigger extends BaseTrigger {

    public TabSwitchAdTrigger(@Nullable JSONObject config) {
        super(config);
    }

    /** Shows a day ("max_times") and least time between two ads ("interval", seconds). */
    @Override
    public void parseConfig(@NonNull JSONObject config) {
        super.parseConfig(config);
        TabSwitchAdManager manager = TabSwitchAdManager.InstanceHolder.INSTANCE;
        manager.maxShowTimes = maxTimes;
        manager.interval = intervalMillis;
    }

    @Override
    public String getSlotId() {
        return "tab_switch_key";
    }

    @Override
    public void load() {
    }

    @Override
    public void prepare() {
    }
}
