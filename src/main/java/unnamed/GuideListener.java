package unnamed;

import com.talrobex.ad.lucky.BaseRedEnvelopeTaskActivity;
import com.talrobex.framework.view.NaviBar;

/**
 * Title bar of the red-envelope task: left leaves the task screen, right shows the install guide.
 */
public class GuideListener implements NaviBar.OnNaviBarClickListener {
    public final BaseRedEnvelopeTaskActivity activity;

    public GuideListener(BaseRedEnvelopeTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
        activity.showInstallGuide(false, null);
    }
}
