/*
 * Test-screen listener for splash ad loading. Errors are only logged. A loaded ad gets a show
 * listener bound to the activity and is shown in the activity's ad container, which is first made
 * visible.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.talrobex.newad.NewAdTestActivity;

public final class TestSplashLoadListener implements AdLoadListener {
    public final NewAdTestActivity activity;

    public TestSplashLoadListener(NewAdTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        Logger2.debug("fzp", "splash load error: " + errorCode + ", " + errorMsg);
    }

    @Override
    public void onSuccess(AdData adData) {
        Intrinsics.checkNotNullParameter(adData, "data");
        Logger2.debug("fzp", "splash load suc");
        NewAdTestActivity splashActivity = this.activity;
        // The loaded data must be a SplashAd2; any other type throws ClassCastException here.
        SplashAd2 splashAd = (SplashAd2) adData;
        int i = NewAdTestActivity.mode;
        // The show listener is attached before show is called, so it is in place for every
        // callback of this showing.
        splashAd.listener = new TestSplashShowListener(splashActivity);
        splashActivity.getAdContainer().setVisibility(View.VISIBLE);
        splashAd.show(splashActivity, splashActivity.getAdContainer());
    }
}
