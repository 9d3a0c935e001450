package unnamed;

import com.talrobex.battery.home.page.AppPromotionAcivity;
import com.talrobex.framework.view.NaviBar;

/** The promotion page's title bar: back closes the page. */
public class NaviBarClickListener implements NaviBar.OnNaviBarClickListener {
    public final AppPromotionAcivity activity;

    public NaviBarClickListener(AppPromotionAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
