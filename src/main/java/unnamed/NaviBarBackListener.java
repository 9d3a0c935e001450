/*
 * Navigation-bar listener whose left button acts like the back key on the held activity; the right
 * button does nothing.
 */
package unnamed;

import android.app.Activity;

import com.talrobex.framework.view.NaviBar;

public class NaviBarBackListener implements NaviBar.OnNaviBarClickListener {
    public final Activity activity;

    public NaviBarBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {

    }
}
