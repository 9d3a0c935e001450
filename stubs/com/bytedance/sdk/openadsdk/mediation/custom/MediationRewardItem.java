// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: the reward a custom network adapter reports.
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
