/*
 * Shows full-screen ads around a clean-up flow through one AdBridgeLoader that the constructor
 * sets up. preload() starts fetching, and takeCachedAd() shows a preloaded ad if one is ready. The
 * show and close callbacks then decide when the finish listener fires. openAdCount counts ads
 * handed to showAd minus ads closed or failed, and for non-reward ads the listener fires once that
 * count drops to zero or below. For reward videos, a show starts a second load, and a close either
 * queues the second preloaded ad after 200 ms or finishes. State lives in plain fields with no
 * locking.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;

public class CleanProcessAdLoader {
    /**
     * Handler bound to the main looper; onAdShown removes timeoutTask from this handler's queue,
     * so the timeout only gets cancelled if it was posted here.
     */
    public final Handler handler;
    public AdBridgeLoader loader;
    public AdData firstAd;
    public AdData secondAd;
    /**
     * Raised in takeCachedAd and when a second ad is shown on arrival, lowered in handleAdClosed.
     * Example: one ad shown (1), then closed (0), and a non-reward close at 0 fires the finish
     * listener.
     */
    public int openAdCount;
    public int requestedWidth;
    public int requestedHeight;
    public boolean loading;
    public boolean shown;
    public boolean preloading;
    /**
     * Starts as EMPTY, so close handling can call it without a null check; destroy puts EMPTY
     * back.
     */
    public CleanAdFinishListener finishListener;
    public final Runnable timeoutTask;
    public String pos;

    public interface CleanAdFinishListener {
        /**
         * No-op listener used as the default and after destroy.
         */
        CleanAdFinishListener EMPTY = () -> {
        };

        void onCleanAdFinished();
    }

    public CleanProcessAdLoader(Activity activity, String pos, String clickKey, String statPrefix) {
        this.handler = new Handler(Looper.getMainLooper());
        this.openAdCount = 0;
        this.requestedWidth = 0;
        this.requestedHeight = 0;
        this.loading = false;
        this.shown = false;
        this.preloading = false;
        this.finishListener = CleanAdFinishListener.EMPTY;
        this.timeoutTask = new AdTimeoutRunnable(this);
        this.pos = "";
        this.pos = pos;
        // First-ad listener: a success is stored in firstAd, and a failure is only logged.
        AdLoadListener adResListener = new AdLoadListener() {
            @Override
            public void onError(int adSource, String errorMsg) {
                Logger2.debug("CleanProcessAd", StringUtils2.concat(new StringBuilder(), CleanProcessAdLoader.this.pos, ": 加载失败"));
            }

            @Override
            public void onSuccess(@NonNull AdData adData) {
                Logger2.debug("CleanProcessAd", new Object[]{pos + ": 第一个广告加载成功: " + (adData.adObject == null ? "NPE" : Integer.valueOf(adData.adObject.hashCode()))});
                firstAd = adData;
            }
        };
        // Second-ad listener: if an ad is already on screen, the new one is counted and shown at
        // once; otherwise it waits in secondAd. Errors are ignored.
        AdLoadListener adLoadListener = new AdLoadListener() {
            @Override
            public void onSuccess(@NonNull AdData adData) {
                Logger2.debug("CleanProcessAd", new Object[]{pos + ": 第二个广告加载成功: " + (adData.adObject == null ? "NPE" : Integer.valueOf(adData.adObject.hashCode()))});
                if (shown) {
                    openAdCount++;
                    loader.showAd(adData);
                } else {
                    secondAd = adData;
                }
            }

            @Override
            public void onError(int adSource, String errorMsg) {
            }
        };
        AdListener adInstLoaderAdListener = new AdListener() {

            @Override
            public void onAdFailed(@NonNull AdData adData, int errorCode, @NonNull String errorMsg) {
                handleAdClosed(adData);
            }

            @Override
            public void onAdClosed(@NonNull AdData adData) {
                handleAdClosed(adData);
            }

            @Override
            public void onAdShown(@NonNull AdData adData) {
                Logger2.debug("CleanProcessAd", new Object[]{pos + ": 广告展示"});
                handler.removeCallbacks(timeoutTask);
                // Follow-up work runs only for status 0; other statuses just stop the timeout.
                if (adData.status == 0) {
                    shown = true;
                    // Reward videos load their second ad at once. Other types post a
                    // PreloadRunnable after 200 ms on ThreadUtils.mainHandler, and only after
                    // preload() has set preloading.
                    if ("reward_video".equals(adData.adTypeName)) {
                        loader.loadSecondAd(adData);
                    } else if (preloading) {
                        ThreadUtils.mainHandler.postDelayed(new PreloadRunnable(CleanProcessAdLoader.this, adData), 200);
                    }
                }
            }

            @Override
            public void onAdClicked(@NonNull AdData adData) {
                Logger2.debug("CleanProcessAd", new Object[]{pos + ": 广告点击"});
            }

            // Error and dismiss are both handled as a close, and each one decrements
            // openAdCount.
            public final void handleAdClosed(AdData adData) {
                // Reward-video closes finish only when getSecondPreloadAd returns null; otherwise
                // PendingAdRunnable runs after 200 ms. Other types finish once the count reaches
                // zero or below. adData is destroyed last, after its type has been read.
                openAdCount--;
                Logger2.debug("CleanProcessAd", new Object[]{pos + ": 关闭：" + openAdCount});
                if ("reward_video".equals(adData.adTypeName)) {
                    secondAd = loader.getSecondPreloadAd(adData);
                    if (CleanProcessAdLoader.this.secondAd != null) {
                        handler.postDelayed(new PendingAdRunnable(CleanProcessAdLoader.this), 200);
                    } else {
                        CleanProcessAdLoader.this.finishListener.onCleanAdFinished();
                    }
                } else if (openAdCount <= 0) {
                    CleanProcessAdLoader.this.finishListener.onCleanAdFinished();
                }
                adData.destroy();
            }
        };
        // Runs after the listeners are built but before any loader exists, so an empty or null pos
        // aborts construction.
        if (TextUtils.isEmpty(pos)) {
            throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
        }
        // The loader starts not ready, with autoRefresh and loadEnabled off and
        // preloadSecondEnabled on; both click stat keys get the same clickKey.
        this.loader = new AdBridgeLoader(null);
        this.loader.loadListener = adResListener;
        this.loader.preloadListener = adLoadListener;
        this.loader.activity = activity;
        this.loader.context = activity;
        this.loader.adPosition = pos;
        this.loader.outAd = null;
        this.loader.forceLoad = false;
        this.loader.autoRefresh = false;
        this.loader.loadEnabled = false;
        this.loader.ready = false;
        this.loader.preloadSecondEnabled = true;
        this.loader.showListener = adInstLoaderAdListener;
        this.loader.adIndex = -1.0f;
        this.loader.statPrefix = statPrefix;
        this.loader.statClickKeyNormal = clickKey;
        this.loader.statClickKeyFullScreen = clickKey;
        this.loader.sdkNames = null;
        this.loader.usePositionMapping = true;
        this.loader.adContainer = null;
        this.loader.adListener = null;
        this.loader.backgroundColor = 0;
        this.loader.disablePopProbability = false;
        this.loader.premium = false;
        this.loader.hasRetried = false;
        this.loader.extraInfo = null;
    }


    /**
     * loader becomes null here, so preload and takeCachedAd must not be called after destroy.
     */
    public void destroy() {
        this.firstAd = null;
        this.secondAd = null;
        this.loader.onDestroy();
        this.loader = null;
        this.finishListener = CleanAdFinishListener.EMPTY;
    }

    public void preload() {
        // Set before loading so that later non-reward shows schedule a PreloadRunnable.
        this.preloading = true;
        this.loader.preload();
        Logger2.debug("CleanProcessAd", new Object[]{this.pos + ": 开始预加载广告: " + this.loader.eventId});
    }

    /**
     * Returns true only when getPreloadAd yields a non-null ad. The count is raised before showAd,
     * so a close reported during that call still finds the ad counted.
     */
    public boolean takeCachedAd() {
        boolean result;
        this.firstAd = this.loader.getPreloadAd();
        Logger2.debug("CleanProcessAd", new Object[]{this.pos + ": 获取预加载广告1：" + this.firstAd});
        if (this.firstAd == null) {
            result = false;
        } else {
            this.openAdCount++;
            this.loader.showAd(this.firstAd);
            result = true;
        }
        return result;
    }
}
