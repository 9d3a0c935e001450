// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: bidding results of a loaded ad.
// The stand-in's placeholder ads come from the CSJ network itself at an ecpm of 0.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpmInfo;

    public MediationBaseManager(String slotId) {
        ecpmInfo = new MediationAdEcpmInfo("pangle", slotId, "0");
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }
}
