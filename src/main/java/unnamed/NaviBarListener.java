package unnamed;

import com.talrobex.battery.business.result.CleanResultActivity;
import com.talrobex.battery.business.settings.CoolingSettingActivity;
import com.talrobex.framework.view.NaviBar;

/**
 * Title bar of the result page: back leaves like the Back key, the right button (cooling results
 * only) opens the cooling settings.
 */
public class NaviBarListener implements NaviBar.OnNaviBarClickListener {
    public final CleanResultActivity activity;

    public NaviBarListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
        activity.startActivity(CoolingSettingActivity.newIntent());
    }
}
