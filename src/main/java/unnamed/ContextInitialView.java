/*
 * Network SDK subclass whose only addition is setting the inherited initState to 0 after the base
 * constructor runs.
 */
package unnamed;

import android.content.Context;

public class ContextInitialView extends AbstractNetworkSdk{
    public ContextInitialView(Context context) {
        super(context);
        super.initState = 0;
    }
}
