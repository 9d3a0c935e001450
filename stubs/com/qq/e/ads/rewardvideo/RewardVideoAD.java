// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: a reward video.
// loadAD() reports onADLoad and onVideoCached or, without a slot id, onError; showAD() plays nothing and reports
// onADShow, onADExpose, onReward, onVideoComplete and onADClose, in that order. ecpm is 0; bid results are dropped.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /** token: the server-bidding payload; the stand-in has no use for it. */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener, volumeOn);
    }

    public void loadAD() {
        if (!PlaceholderAd.hasSlot(posId)) {
            PlaceholderAd.post(() -> listener.onError(new AdError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG)));
            return;
        }
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        shown = true;
        PlaceholderAd.post(listener::onADShow, listener::onADExpose,
                () -> listener.onReward(new HashMap<>()), listener::onVideoComplete, listener::onADClose);
    }

    public boolean isValid() {
        return loaded;
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidECPM(int price) {
    }

    @Override
    public void sendWinNotification(Map<String, Object> info) {
    }

    @Override
    public void sendLossNotification(Map<String, Object> info) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
