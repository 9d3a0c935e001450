// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: GroMore settings of an AdSlot.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    /** The app's slots set no mute flag. */
    public boolean isMuted() {
        return false;
    }
}
