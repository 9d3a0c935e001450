/*
 * Ad data subtype whose concrete ads show themselves inside a given Activity.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityAd extends AdData {
    public ActivityAd(AdLoader param) {
        super(param);
    }

    public abstract void showInActivity(Activity activity);
}
