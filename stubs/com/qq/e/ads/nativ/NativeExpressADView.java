// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: one express feed ad, holding the placeholder.
// render() reports onRenderSuccess; it reports exposure when attached to a window and a click when tapped. ecpm is
// 0; bid results are dropped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, final NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(PlaceholderAd.newView(context, () -> listener.onADClicked(this), () -> listener.onADExposure(this)),
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void render() {
        PlaceholderAd.post(() -> listener.onRenderSuccess(this));
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }

    public int getECPM() {
        return 0;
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
