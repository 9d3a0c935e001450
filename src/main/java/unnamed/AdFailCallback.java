package unnamed;

import com.talrobex.battery.business.ad.TabSwitchAdManager;

/**
 * The tab-switch loader's listener for the second ad (loaded after a first interstitial or
 * splash): a loaded second ad is shown, or cached back when the page has left the foreground.
 */
public class AdFailCallback implements AdLoadListener {

    public final TabSwitchAdManager manager;

    public AdFailCallback(TabSwitchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(AdData adData) {
        Logger2.log("tab_switch_key", "第二个广告加载成功");
        TabSwitchAdManager.handleAdShown(manager, adData, false);
    }

    @Override
    public void onError(int code, String message) {
        Logger2.log("tab_switch_key", "第二个广告加载失败", code, message);
    }
}
