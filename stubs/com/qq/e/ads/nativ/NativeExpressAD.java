// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: express (template) feed ads.
// loadAD(count) reports onADLoaded with that many placeholder views or, without a slot id, onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** token: the server-bidding payload; the stand-in has no use for it. */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener, String token) {
        this(context, adSize, posId, listener);
    }

    public void loadAD(int count) {
        if (!PlaceholderAd.hasSlot(posId)) {
            PlaceholderAd.post(() -> listener.onNoAD(new AdError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG)));
            return;
        }
        final List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(new NativeExpressADView(context, listener));
        }
        PlaceholderAd.post(() -> listener.onADLoaded(views));
    }

    public interface NativeExpressADListener {
        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }
}
