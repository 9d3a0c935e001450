/*
 * Ad data type whose subclasses must show themselves inside a given Activity.
 */
package unnamed;

import android.app.Activity;

public abstract class BaseActivityAd extends AdData {
    public BaseActivityAd(AdLoader param) {
        super(param);
    }

    public abstract void showInActivity(Activity activity);
}
