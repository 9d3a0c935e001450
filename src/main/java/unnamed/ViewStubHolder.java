/*
 * Keeps an activity, a ViewStub and a SplashPrivacyHelper together, with a slot for the view the
 * stub produces.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

public class ViewStubHolder {
    public final Activity activity;
    public final ViewStub viewStub;
    public final SplashPrivacyHelper presenter;
    /**
     * Null until assigned; a ViewStub can inflate only once, so the resulting view must be kept
     * here.
     */
    public View inflatedView;

    public ViewStubHolder(Activity activity, ViewStub viewStub, SplashPrivacyHelper presenter) {
        this.activity = activity;
        this.viewStub = viewStub;
        this.presenter = presenter;
    }
}
