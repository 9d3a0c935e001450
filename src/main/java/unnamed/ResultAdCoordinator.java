package unnamed;

import android.app.Activity;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.result.adapter.ResultListAdapter;

/**
 * The ads of the result page: two banner slots ("result_banner", loaded on each resume while
 * enabled) whose ads go into the list as BannerItem rows, 1 above the cards and 2 below.
 */
public class ResultAdCoordinator {
    public Activity activity;
    public ResultListAdapter adapter;
    public final int pageType;
    public final String functionKey;
    public AdBridgeLoader firstBannerLoader;
    public AdBridgeLoader secondBannerLoader;
    public boolean firstBannerEnabled;
    public boolean secondBannerEnabled;
    /** The last ad load of a slot came back without a usable ad. */
    public boolean loadFailed;

    public ResultAdCoordinator(Activity activity, ResultListAdapter adapter, int pageType) {
        this.activity = activity;
        this.adapter = adapter;
        this.pageType = pageType;
        this.functionKey = AppHelper.getFunctionKey(pageType, true);
        firstBannerEnabled = RemoteConfig.instance.getConfig().optInt("result_first_banner_switch", 1) == 1;
        secondBannerEnabled = RemoteConfig.instance.getConfig().optInt("result_second_banner_switch", 1) == 1;
    }

    public static void showInfoFlowAd(ResultAdCoordinator coordinator, int showType, InfoFlowAd ad) {
        addItem(coordinator, new BannerItem(showType, ad));
    }

    public static void showAdView(ResultAdCoordinator coordinator, int showType, BaseAdView ad) {
        addItem(coordinator, new BannerItem(showType, ad));
    }

    /** Adds the row on the main thread, once the page still has its list. */
    public static void addItem(ResultAdCoordinator coordinator, BannerItem item) {
        ThreadUtils.mainHandler.post(new AdapterUpdateRunnable(coordinator, item));
    }
}
