package unnamed;

import com.talrobex.framework.view.NaviBar;

public class NaviBarBackListener implements NaviBar.OnNaviListener {
    public final NaviActivity activity;

    public NaviBarBackListener(NaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }

    /**
     * Menu taps are ignored; only back is forwarded to the activity.
     */
    @Override
    public void onMenu() {

    }
}
