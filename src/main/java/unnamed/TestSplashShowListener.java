/*
 * Splash ad listener for the ad test activity. It logs clicks, shows and skips under the "adtest"
 * tag, and on a skip it empties the activity's ad container.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.talrobex.newad.NewAdTestActivity;

public final class TestSplashShowListener extends AdListener {
    public final NewAdTestActivity activity;

    public TestSplashShowListener(NewAdTestActivity newAdTestActivity) {
        this.activity = newAdTestActivity;
    }

    @Override
    public void onAdClicked(AdData adData) {
        // Each callback rejects a null adData, even though it otherwise only logs.
        Intrinsics.checkNotNullParameter(adData, "adData");
        Logger2.log("adtest", "splash clicked");
    }

    @Override
    public void onAdShown(AdData adData) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        Logger2.log("adtest", "splash show");
    }

    @Override
    public void onAdSkipped(AdData adData) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        Logger2.log("adtest", "splash skip");
        NewAdTestActivity newAdTestActivity = this.activity;
        int i = NewAdTestActivity.state;
        // A skip clears every view from the ad container, while clicks and shows leave it in
        // place.
        newAdTestActivity.getAdContainer().removeAllViews();
    }
}
