/*
 * Handles the result of the first tab-switch ad load. Both outcomes clear the manager's firstShown
 * flag, and only a success passes the ad on to handleAdShown.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.battery.business.ad.TabSwitchAdManager;

public class TabSwitchAdListener implements AdLoadListener {

    public final TabSwitchAdManager manager;

    public TabSwitchAdListener(TabSwitchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int position, String message) {
        Logger2.log("tab_switch_key", "第一个广告加载失败");
        manager.firstShown = false;
    }

    @Override
    public void onSuccess(@NonNull AdData ad) {
        // The flag is cleared before handleAdShown runs, so that call sees it as false.
        manager.firstShown = false;
        Logger2.log("tab_switch_key", "前置加载成功，加载第二个广告");
        TabSwitchAdManager.handleAdShown(manager, ad, true);
    }
}
