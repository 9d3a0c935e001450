/*
 * Abstract ad model that is built from an AdLoader spec and that subclasses display inside a given
 * Activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 常驻在页面的广告
 */
public abstract class ActivityBoundAd extends AdModel {

    public ActivityBoundAd(AdLoader adSpec) {
        super(adSpec);
    }

    public abstract void showInActivity(Activity activity);
}
