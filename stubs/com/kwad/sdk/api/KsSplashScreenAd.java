// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: a loaded splash ad.
// Taking its view shows it: show start, then show end as when its count-down runs out; a tap reports a click. ecpm
// is 0.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return true;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = PlaceholderAd.newView(context, listener::onAdClicked, null);
        PlaceholderAd.post(listener::onAdShowStart, listener::onAdShowEnd);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();
    }
}
