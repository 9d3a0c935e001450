/*
 * Abstract splash ad data: subclasses must show themselves in an activity's container and handle
 * each countdown tick.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class SplashAd2 extends AdData {

    public SplashAd2(final AdLoader param) {
        super(param);
    }

    public abstract void show(Activity activity, ViewGroup container);

    public abstract void onCountdown(long millisUntilFinished);
}
