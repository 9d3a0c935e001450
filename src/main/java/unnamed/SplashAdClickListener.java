/*
 * On click, picks the first splash bid config whose sdk is 3 from module1Config, excluding no ids,
 * and loads a bidding splash ad for the "app_start_splash" position with its ad id. Results go to
 * a TestSplashLoadListener bound to the same activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.talrobex.newad.NewAdTestActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SplashAdClickListener implements View.OnClickListener {
    public final NewAdTestActivity activity;

    public SplashAdClickListener(NewAdTestActivity newAdTestActivity) {
        this.activity = newAdTestActivity;
    }

    @Override
    public final void onClick(View view) {
        Object obj;
        NewAdTestActivity newAdTestActivity = this.activity;
        int i = NewAdTestActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(newAdTestActivity, "this$0");
        Iterator iterator = NewAdConfigs.module1Config.getAvailableBids("splash", java.util.Collections.<Integer>emptySet()).iterator();
        // Linear scan that leaves obj null when no config matches.
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            if (((AdIdConfig) obj).sdk == 3) {
                break;
            }
        }
        // Throws when no sdk 3 config exists, so no load starts.
        Intrinsics.checkNotNull(obj);
        // Loads with version 3 and the splash position, the same as the filter above, and reports
        // to TestSplashLoadListener.
        new AdSdkManager().loadAd(new AdLoader(newAdTestActivity, 3, "splash", "app_start_splash", "bidding", ((AdIdConfig) obj).adId, true), new TestSplashLoadListener(newAdTestActivity));
    }
}
