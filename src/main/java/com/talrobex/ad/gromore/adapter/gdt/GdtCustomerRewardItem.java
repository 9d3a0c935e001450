/*
 * Wraps the data from GdtCustomerRewardListener.onReward as a MediationRewardItem. It takes the
 * amount and name from the listener's AdSlot and returns the network's map unchanged as the custom
 * data.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

public class GdtCustomerRewardItem implements MediationRewardItem {
    private final Map rewardMap;
    private final GdtCustomerRewardListener listener;

    public GdtCustomerRewardItem(GdtCustomerRewardListener listener, Map rewardMap) {
        this.listener = listener;
        this.rewardMap = rewardMap;
    }

    public float getAmount() {
        float amount = 0.0F;
        // With a null slot the amount is 0.0, and getRewardName likewise returns an empty string.
        if (this.listener.adSlot != null) {
            amount = this.listener.adSlot.getRewardAmount();
        }

        return amount;
    }

    public Map<String, Object> getCustomData() {
        return this.rewardMap;
    }

    public String getRewardName() {
        String rewardName = "";
        if (this.listener.adSlot != null) {
            rewardName = this.listener.adSlot.getRewardName();
        }

        return rewardName;
    }

    /**
     * Always reports the reward as verified; items are only built in the listener's onReward.
     */
    public boolean rewardVerify() {
        return true;
    }
}
