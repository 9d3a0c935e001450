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

    /** Renders the ad on the main thread, as AdBridgeLoader.showAd does; its row is added once it is ready. */
    public static void showInfoFlowAd(ResultAdCoordinator coordinator, int showType, InfoFlowAd ad) {
        ThreadUtils.mainHandler.post(() -> {
            ad.listener = new BannerReadyListener(coordinator, showType);
            ad.initView(coordinator.activity);
        });
    }

    public static void showAdView(ResultAdCoordinator coordinator, int showType, BaseAdView ad) {
        ThreadUtils.mainHandler.post(() -> {
            ad.listener = new BannerReadyListener(coordinator, showType);
            ad.initView(coordinator.activity);
        });
    }

    /** Adds the row on the main thread, once the page still has its list. */
    public static void addItem(ResultAdCoordinator coordinator, BannerItem item) {
        ThreadUtils.mainHandler.post(new AdapterUpdateRunnable(coordinator, item));
    }

    /** A rendered banner (its view exists) goes into the list as a BannerItem row. */
    public static class BannerReadyListener extends AdListener {
        public final ResultAdCoordinator coordinator;
        public final int showType;

        public BannerReadyListener(ResultAdCoordinator coordinator, int showType) {
            this.coordinator = coordinator;
            this.showType = showType;
        }

        @Override
        public void onAdReady(AdData adData) {
            addItem(coordinator, new BannerItem(showType, adData));
        }
    }
}
