/*
 * Singleton lifecycle observer for tab-switch ads, obtained through InstanceHolder.INSTANCE. The
 * resume and stop events keep isResumed up to date, and handleAdShown reads it to decide whether
 * to show an ad or return it to AdTypeCache. Showing goes through adLoader, which is released on
 * destroy. Counters, timing limits and the putBack flag are kept on the instance as shared state.
 */
package com.talrobex.battery.business.ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.talrobex.ad.cache.AdBridgeLoader;

import unnamed.AdTypeCache;
import unnamed.AdData;
import unnamed.Logger;

/**
 * tab切换的广告
 */
public class TabSwitchAdManager implements LifecycleObserver {
    public int loadCount = 0;
    /**
     * Incremented in handleAdShown each time an ad is actually shown, whether first or second.
     */
    public int showCount = 0;
    public long lastRequestTime;

    public long lastShowTime = 0;
    /** From the tab_switch_key trigger's config (TabSwitchAdTrigger); 0 until it is created. */
    public int maxShowTimes;
    /** Least time between two tab-switch ads, ms. */
    public long interval;

    /**
     * 标记页面是否处于前台
     */
    public boolean isResumed;

    public AdBridgeLoader adLoader;

    public boolean firstShown = false;

    /**
     * Set when the first ad is returned unshown; any later second ad is then returned as well.
     */
    public boolean putBack = false;

    /**
     * The only instance is created when InstanceHolder is first accessed.
     */
    private TabSwitchAdManager() {
    }

    public static class InstanceHolder {
        public static final TabSwitchAdManager INSTANCE = new TabSwitchAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onPageResume() {
        // Set on resume but cleared only on stop, so a paused but still visible page still counts
        // as resumed.
        isResumed = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onPageStop() {
        isResumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onPageDestroy() {
        // handleAdShown uses adLoader without a null check, so it must not run after this.
        if (adLoader != null) {
            adLoader.onDestroy();
        }
        adLoader = null;
    }

    /**
     * 展示第一个或第二个广告；页面不在前台时，直接放回广告
     */
    public static void handleAdShown(TabSwitchAdManager manager, AdData adData, boolean firstAd) {
        // There are four cases: first ad with the page resumed is shown; first ad otherwise is put
        // back and sets putBack; second ad after a put-back is put back; any other second ad is
        // shown. Each shown ad sets canLoad to true.
        if (firstAd) {
            if (manager.isResumed) {
                Logger.debug("tab_switch_key", "展示第一个广告: " + adData.adId);
                manager.showCount++;
                manager.adLoader.showAd(adData);
                manager.adLoader.canLoad = true;
            } else {
                Logger.debug("tab_switch_key", "展示广告时，页面不在前台了，直接放回广告，下次触发时再请求新广告");
                manager.putBack = true;
                String eventId = manager.adLoader.eventId;
                // Returned ads are tagged "put_back" with the loader's eventId.
                AdTypeCache.INSTANCE.cacheAd(adData, "put_back", eventId);
            }
        } else if (manager.putBack) {
            Logger.debug("tab_switch_key", "TabSwitchAdTrigger 展示广告时，页面不在前台了，直接放回第二个广告，下次触发时再请求新的广告");
            String eventId = manager.adLoader.eventId;
            AdTypeCache.INSTANCE.cacheAd(adData, "put_back", eventId);
        } else {
            Logger.debug("tab_switch_key", "展示第二个广告: " + adData.adId + ", showCount = " + manager.showCount);
            manager.showCount++;
            manager.adLoader.showAd(adData);
            manager.adLoader.canLoad = true;
        }
    }
}
