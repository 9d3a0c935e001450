/*
 * Base class for ad triggers; it holds the current ad slots and two RxJava timers, and subclasses
 * supply loading, showing and callback handling. Each restart method first disposes the timer of
 * its kind, then schedules a one-shot 15-second timer on the computation scheduler whose consumer
 * receives this instance. takeBanner hands out the banner slot and cancels its timer. putBackOuter
 * returns unconsumed ads to one of two caches, chosen from AdConfigManager.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 通用广告触发器基类.
 */
public abstract class BaseGeneralAd {

    public AdData cachedAd;
    public AdData readyAd;
    public AdData bannerData;
    public AdData postAd;
    /**
     * Disposable of the pending post recycle timer; null until the first restart, then replaced on
     * each restart.
     */
    public Disposable postTimer;
    public Disposable bannerTimer;

    /**
     * 启动post回收定时器，15秒后执行.
     */
    public void restartPostRecycleTimer() {
        // Disposing first keeps at most one post timer pending, so repeated restarts push the
        // deadline out instead of stacking consumers.
        cancelTimer(postTimer);
        Logger2.debug("general_ad", "post回收定时器开始计时");
        // Observable.timer emits once after 15 seconds, and the consumer is handed this trigger
        // instance.
        postTimer = Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new PostAdCacheConsumer(BaseGeneralAd.this));
    }

    /**
     * 启动banner回收定时器，15秒后执行.
     */
    public void restartBannerRecycleTimer() {
        cancelTimer(bannerTimer);
        Logger2.debug("general_ad", "banner回收定时器开始计时");
        bannerTimer = Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new BannerAdCacheConsumer(BaseGeneralAd.this));
    }

    /**
     * 将外部持有的广告对象放回缓存.
     *
     * @param data 广告对象.
     */
    public void putBackOuter(AdData data) {
        if (data != null) {
            // Consumed ads are dropped, and null input is ignored.
            if (!data.consumed) {
                // tempShow is cleared before caching, so a reused ad is not reported as a
                // temporary show.
                data.tempShow = false;
                // The shouldUseSplashTime setting selects the cache: the per-type AdTypeCache when
                // true, otherwise AdCacheManager keyed by the ad's type name.
                if (AdConfigManager.AdConfigManagerHolder.instance.shouldUseSplashTime()) {
                    AdTypeCache.INSTANCE.cacheAd(data, "put_back", "outer_put_back");
                } else {
                    AdCacheManager.SingletonHolder.instance.putCache("outer_put_back", data, data.adTypeName, true);
                }
            }
        }
    }

    /**
     * Null or already disposed timers are only logged; a live timer is disposed, so calling this
     * twice is harmless.
     */
    public final void cancelTimer(Disposable timer) {
        Logger2.debug("general_ad", StringUtils2.newStringBuilder("执行取消定时: ").append(timer != null).toString());
        if (timer != null) {
            Logger2.debug("general_ad", StringUtils2.newStringBuilder("可取消: ").append(!timer.isDisposed()).toString());
        }
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    /**
     * 取出banner广告并取消banner回收定时器.
     */
    public AdData takeBanner() {
        // The field is cleared on take, so a second call returns null until a new banner is
        // stored.
        AdData d = bannerData;
        bannerData = null;
        Logger2.debug("general_ad", "获取banner，取消banner定时器");
        cancelTimer(bannerTimer);
        return d;
    }

    public abstract boolean isLoading();

    /**
     * Default does nothing; subclasses override it to react to window count and idle changes.
     */
    public void onWindowChanged(int activeCount, boolean idle) {
    }

    /*
     * 广告模块回调
     */
    public abstract void onAdLoaded(AdData data);

    public abstract void onLoadStart();

    public abstract void onAdFailed(AdData data);

    public abstract void onAdClicked(AdData data);
    public abstract void onAdClosed(AdData data);
    public abstract void onAdRewarded(AdData data);
    public abstract void onAdShown(AdData data);

    public abstract String getSlotId();

    public abstract String getAdSource();

    /**
     * 解析广告配置
     * @param jsonObject 广告配置信息
     */
    public abstract void parseConfig(@NonNull JSONObject jsonObject);

    public abstract String getPosId();

    public abstract String getAdKey();

    public abstract void load();

    public abstract void pauseTrigger();

    public abstract void resumeTrigger();

    public abstract boolean canShow(boolean requestService);

    public abstract int getPriority();

    public abstract boolean isValid();

    public abstract boolean isLoaded();

    public abstract boolean isReady();

    public abstract void show(Activity activity, boolean addon);

    public abstract void release();

    public abstract void onPauseAd();

    public abstract void onDestroyAd();

    public abstract void refresh();

    public abstract void prepare();

    public abstract boolean isExpired();
}
