/*
 * Navigation bar listener for the process whitelist screen. A left-button tap calls the activity's
 * shouldInterceptBack, and a right-button tap does nothing.
 */
package unnamed;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.view.NaviBar;

public class ProcessWhiteListNaviListener implements NaviBar.OnNaviBarClickListener {

    public final ProcessCleanWhiteListActivity activity;

    public ProcessWhiteListNaviListener(ProcessCleanWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.shouldInterceptBack();
    }

    @Override
    public void onRightClick() {

    }
}
