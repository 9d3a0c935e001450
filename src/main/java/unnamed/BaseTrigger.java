package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A general-ad trigger: an event (broadcast, screen state, another trigger) calls schedule(); on
 * the trigger executor the trigger makes sure it holds its ads (the pop page's ad at getPosId(),
 * the post page's at getAdKey(); waiting on latch while they load), checks popConditions, then
 * showAd() checks showConditions and the day's count and lets onPauseAd open the pop page or,
 * failing that, the post page (onWindowChanged).
 */
public abstract class BaseTrigger extends BaseGeneralAd {
    /** The triggers' load-and-check work runs here, one trigger at a time, off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Prefs of the per-day show counts. */
    public static final String TIMES_PREFS = "sp_mm_ad_times";
    /** Longest wait for the trigger's ads before the conditions are checked anyway, seconds. */
    public static final long LOAD_WAIT_SECONDS = 20L;

    /** The trigger's config; empty when none came. */
    public final JSONObject config;
    /** Checked before the page pops (a failing one drops the event). */
    public final List<ConditionalItem<?>> popConditions = new CopyOnWriteArrayList<>();
    /** Checked before the pop page shows; failing, only the post page may show. */
    public final List<ConditionalItem<?>> showConditions = new CopyOnWriteArrayList<>();
    /** Least time between two trigger pages, ms (config "interval", seconds). */
    public long intervalMillis = 5 * 60 * 1000L;
    /** Pages per day (config "max_times"). */
    public int maxTimes = 10;
    /** Whether the trigger loads a pop-page ad / a post-page ad. */
    public boolean hasBanner = true;
    public boolean hasPost = true;
    /** Outcome of the last showAd: the pop page, the post page may show. */
    public volatile boolean needShowBanner;
    public volatile boolean needShowPost;
    /** Set while the executor waits for this trigger's ads. */
    public volatile CountDownLatch latch;
    public volatile boolean paused = true;

    public BaseTrigger(@Nullable JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
        parseConfig(this.config);
        release();
        refresh();
    }

    /** Reads the settings every trigger shares; triggers with their own keys override it. */
    @Override
    public void parseConfig(@NonNull JSONObject config) {
        intervalMillis = config.optLong("interval", intervalMillis / 1000L) * 1000L;
        maxTimes = config.optInt("max_times", maxTimes);
    }

    /** Fills popConditions: network, interval and the trigger's ad positions. */
    @Override
    public void release() {
        popConditions.add(new NoNetworkCondition(true));
        popConditions.add(new TimeIntervalCondition(intervalMillis));
        popConditions.add(new AdAvailabilityTask(true, getPosId(), getAdKey()));
    }

    /** Fills showConditions: the pop page needs the screen on. */
    @Override
    public void refresh() {
        showConditions.add(new ProgressItem(true));
    }

    /** Runs the trigger on the executor (onTrigger) unless it is paused. */
    public void schedule() {
        if (paused) {
            Logger2.debug("general_ad", getSlotId() + " paused, not scheduled");
            return;
        }
        executor.execute(this::onTrigger);
    }

    /** Blocks while the trigger's ads load, so it runs on the executor only. */
    public void onTrigger() {
        resetState();
        latch = null;
        int loads = (hasBanner && cachedAd == null ? 1 : 0) + (hasPost && readyAd == null ? 1 : 0);
        if (loads > 0 && !canShow(false)) {
            // Each load counts down once, loaded or failed.
            latch = new CountDownLatch(loads);
            loadPopAds(false);
            try {
                Logger2.log("general_ad", "没有广告缓存，等待加载");
                latch.await(LOAD_WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (checkConditions(popConditions, true)) {
            return;
        }
        showAd();
    }

    public void resetState() {
        needShowBanner = false;
        needShowPost = false;
    }

    /** True when a condition fails (it is reported); false when all hold. */
    public boolean checkConditions(List<ConditionalItem<?>> conditions, boolean checkingPop) {
        for (ConditionalItem<?> condition : conditions) {
            if (!condition.isEnabled()) {
                reportTrigger(getSlotId(), condition.getKey(), checkingPop);
                return true;
            }
        }
        return false;
    }

    public void reportTrigger(String key, String reason, boolean checkingPop) {
        GeneralAdUtilsKt.logAdCheckFailure(key, reason, checkingPop, false);
    }

    /** Decides which page may show, counts the page and lets onPauseAd open it on the main thread. */
    public void showAd() {
        if (getLeftTimes() <= 0) {
            Logger2.debug("general_ad", getSlotId() + " reached max times");
            return;
        }
        needShowBanner = hasBanner && !checkConditions(showConditions, false);
        needShowPost = hasPost;
        TriggerManager.getInstance().lastTriggerTime = SystemClock.elapsedRealtime();
        String key = timesKey();
        PrefsUtil.putInt(key, PrefsUtil.getIntFrom(key, 0, TIMES_PREFS) + 1, TIMES_PREFS);
        ThreadUtils.post(this::onPauseAd);
    }

    /** Pages this trigger may still open today. */
    public int getLeftTimes() {
        return maxTimes - PrefsUtil.getIntFrom(timesKey(), 0, TIMES_PREFS);
    }

    private String timesKey() {
        return getSlotId() + "_times_" + GeneralAdUtilsKt.formatDate$default(System.currentTimeMillis(), null, 1);
    }

    /** Loads the missing ads: the pop-page ad into cachedAd, the post-page ad into readyAd. */
    public void loadPopAds(boolean direct) {
        onBeforeLoad();
        if (hasBanner && cachedAd == null) {
            loadInto(getPosId(), direct, new PreloadAdListener(this));
        }
        if (hasPost && readyAd == null) {
            loadInto(getAdKey(), direct, new AdLoadListener() {
                @Override
                public void onError(int code, @NonNull String msg) {
                    Logger2.info("general_ad", getSlotId() + " 后置广告加载失败");
                    countDownLatch();
                }

                @Override
                public void onSuccess(@NonNull AdData ad) {
                    putBackOuter(readyAd);
                    readyAd = ad;
                    onPostAdReady(ad);
                    restartPostRecycleTimer();
                    countDownLatch();
                }
            });
        }
    }

    private void countDownLatch() {
        CountDownLatch l = latch;
        if (l != null) {
            l.countDown();
        }
    }

    private void loadInto(String pos, boolean direct, AdLoadListener listener) {
        if (TextUtils.isEmpty(pos)) {
            listener.onError(-1, "no ad position");
            return;
        }
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.context = AppUtils2.appContext;
        loader.adPosition = pos;
        loader.loadListener = listener;
        loader.loadEnabled = false;
        loader.autoRefresh = false;
        loader.disablePopProbability = direct;
        loader.loadAd();
    }

    /** Before the trigger loads its ads. */
    public void onBeforeLoad() {
    }

    /** The post-page ad arrived (readyAd). */
    public void onPostAdReady(AdData data) {
    }

    /** A pop-page ad arrived (cachedAd): the triggers may use cached ads from now on. */
    public void onPostAdReleased() {
        TriggerManager.getInstance().adLoaded = true;
    }

    /** Opens the pop page when there is an ad for it, else the post page when there is a post ad. */
    @Override
    public void onPauseAd() {
        int type = getPriority();
        if (needShowBanner && (bannerData != null || (TriggerManager.getInstance().adLoaded && cachedAd != null))) {
            GeneralAdUtilsKt.reportAdEvent(getSlotId(), "tankuang_try_show");
            BaseGeneralPopAdActivity.launchPopAd(getSlotId(), type);
        } else if (needShowPost && readyAd != null) {
            onWindowChanged(type, false);
        }
    }

    /** Hands the page to the post trigger (PostAdPopup), which opens the post page. */
    @Override
    public void onWindowChanged(int type, boolean updateConfig) {
        LocalBroadcastManager.getInstance(AppUtils2.appContext)
                .sendBroadcast(PostAdPopup.buildPostAdIntent(getSlotId(), type, updateConfig, false));
    }

    @Override
    public boolean isLoading() {
        CountDownLatch l = latch;
        return l != null && l.getCount() > 0;
    }

    @Override
    public void onAdLoaded(AdData data) {
    }

    @Override
    public void onLoadStart() {
        GeneralAdUtilsKt.reportAdEvent(getSlotId(), "page_load_start");
    }

    @Override
    public void onAdFailed(AdData data) {
    }

    @Override
    public void onAdClicked(AdData data) {
        GeneralAdUtilsKt.reportAdEvent(getSlotId(), "ad_click");
    }

    @Override
    public void onAdClosed(AdData data) {
    }

    @Override
    public void onAdRewarded(AdData data) {
    }

    @Override
    public void onAdShown(AdData data) {
        GeneralAdUtilsKt.reportAdEvent(getSlotId(), "ad_show");
    }

    @Override
    public String getAdSource() {
        return "general_ad";
    }

    /** The pop page's ad position. */
    @Override
    public String getPosId() {
        return config.optString("banner_pos", "general_banner_ad");
    }

    /** The post page's ad position. */
    @Override
    public String getAdKey() {
        return config.optString("post_pos", "general_post_ad");
    }

    @Override
    public void resumeTrigger() {
        paused = false;
        load();
    }

    @Override
    public void pauseTrigger() {
        paused = true;
        prepare();
    }

    /** Whether the trigger holds an ad to show; requestService: the page loads its own ad. */
    @Override
    public boolean canShow(boolean requestService) {
        return requestService || bannerData != null || cachedAd != null || readyAd != null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return getLeftTimes() > 0;
    }

    @Override
    public boolean isLoaded() {
        return bannerData != null || cachedAd != null || readyAd != null;
    }

    @Override
    public boolean isReady() {
        return !paused;
    }

    @Override
    public void show(Activity activity, boolean addon) {
        onPauseAd();
    }

    /** Gives the ads the trigger still holds back to the cache. */
    @Override
    public void onDestroyAd() {
        cancelTimer(bannerTimer);
        cancelTimer(postTimer);
        putBackOuter(cachedAd);
        cachedAd = null;
        putBackOuter(readyAd);
        readyAd = null;
        bannerData = null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
