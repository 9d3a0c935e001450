// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: the ad request the app builds.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    String codeId;
    int imgAcceptedWidth;
    float expressWidth;
    float expressHeight;
    private final MediationAdSlot mediationAdSlot = new MediationAdSlot();

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    /** The app's slots carry no reward settings. */
    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return "";
    }

    /** Settings the stand-in has no use for (deep links, count, user, orientation) are accepted and dropped. */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
