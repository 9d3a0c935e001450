/*
 * Abstract ad data that exposes an Android View plus a Context-taking initView hook, and passes
 * null to the AdData constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseAdView extends AdData {

    public abstract View getView();

    public abstract void initView(Context context);

    protected BaseAdView() {
        super(null);
    }
}
