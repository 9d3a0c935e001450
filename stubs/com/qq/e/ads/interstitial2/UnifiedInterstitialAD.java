// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: an interstitial.
// The app only shows, checks and destroys interstitials it holds (its GDT loader is not part of the code), so
// showing reports to no listener. Bid results are dropped.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    private boolean shown;

    public void show(Activity activity) {
        shown = true;
    }

    public void showFullScreenAD(Activity activity) {
        shown = true;
    }

    public boolean isValid() {
        return !shown;
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
