package unnamed;

import android.os.SystemClock;

import com.talrobex.battery.business.ad.TabSwitchAdManager;

/**
 * Show events of the tab-switch ads: each closed ad leaves the showing count, and the close time
 * starts the interval before the next tab-switch ad.
 */
public class AdCloseCallback extends AdListener {

    public final TabSwitchAdManager manager;

    public AdCloseCallback(TabSwitchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed(AdData adData) {
        if (manager.showCount > 0) {
            manager.showCount--;
        }
        manager.lastShowTime = SystemClock.elapsedRealtime();
    }

    /** A rejected or failed show never closes, so it leaves the showing count here. */
    @Override
    public void onAdRejected(AdData adData) {
        if (manager.showCount > 0) {
            manager.showCount--;
        }
    }

    @Override
    public void onAdFailed(AdData adData, int code, String message) {
        onAdRejected(adData);
    }
}
