/*
 * Navigation-bar listener for the install-package cleaning screen. The left button closes the
 * activity only while its canGoBack flag allows it; the right button does nothing.
 */
package unnamed;

import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgCleanActivity;

/**
 * 安装包清理 - 返回监听
 */
public class ClosePkgCleanListener implements NaviBar.OnNaviBarClickListener {

    public final BaseInstallPkgCleanActivity activity;

    public ClosePkgCleanListener(BaseInstallPkgCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // While canGoBack is false the click is ignored and the screen stays open.
        if (activity.canGoBack) {
            activity.finish();
        }
    }

    @Override
    public void onRightClick() {

    }
}
