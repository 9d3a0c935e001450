package unnamed;

import android.text.TextUtils;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Enabled when whether the trigger's ad position (or its second position) can load equals value.
 */
public class AdAvailabilityTask extends ConditionalItem<Boolean> {
    public final String adPos;
    public final String secondAdPos;

    public AdAvailabilityTask(Boolean value, String adPos, String secondAdPos) {
        super(value);
        this.adPos = adPos;
        this.secondAdPos = secondAdPos;
    }

    @Override
    public boolean isEnabled() {
        boolean available = AdBridgeLoader.isAdPosAvailable(adPos)
                || (!TextUtils.isEmpty(secondAdPos) && AdBridgeLoader.isAdPosAvailable(secondAdPos));
        return available == value;
    }

    @Override
    public String getKey() {
        return "ad_available";
    }
}
