package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * One loaded ad of any SDK and style. The SDK wrappers (SplashAdAdapter, ExpressAdWrapper,
 * RewardVideoAdapter, ...) keep the SDK object in adObject and report show, click and close
 * through listener. sdkType: 1 CSJ, 2 GDT, 3 Baidu, 4 KS, 5 Torch, 100 GroMore.
 * Natural order ranks by value: a lower cpm compares lower; at equal cpm a waterfall ad ranks
 * below a bidding one, then by priority.
 */
public abstract class AdData implements Comparable<AdData> {
    /** The load request this ad answers; null for ads built without one (BaseAdView). */
    public final AdLoader params;
    public final String uuid = UUID.randomUUID().toString();
    public int sdkType;
    /** splash, feed, small_feed, stream, reward_video, interstitial, full_screen_interstitial, full_screen_video_ad */
    public String adTypeName = "";
    public String adPos = "";
    public String adId = "";
    public String adGroup = "";
    public String eventId = "";
    /** Price per mille in yuan (SDK eCPM in fen divided by 100). */
    public int cpm;
    /** Tie-break for equal cpm when a win is recorded. */
    public int priority;
    public boolean isBidding;
    /** GroMore: name of the network that filled the ad. */
    public String platform = "";
    public String sourceDetail = "";
    public String signId = "";
    public Object adObject;
    public AdListener listener;
    public Object extraTag;

    /** elapsedRealtime when the ad was loaded; cache expiry counts from here. */
    public long cachedAt = SystemClock.elapsedRealtime();
    public long startTime;
    public long waitMs;
    public boolean fromNetwork = true;
    public int otherMaxCpm = -1;
    /** cpm before a GroMore show replaced it with the network's real eCPM. */
    public int previousCpm;
    public int weight;
    public int status;

    /** 0 feed, 1 splash, 2 interstitial, 3 full screen, 4 reward video. */
    public int showType;
    public int index;
    public boolean hasTimeout;
    public boolean hasRetried;
    public boolean usePositionMapping = true;
    public boolean available = true;
    public boolean consumed;
    public boolean shown;
    public boolean selected;
    public boolean directWin;
    public boolean cpmFlag;
    public boolean notifyOnShow;
    public Boolean tempShow;
    public boolean reloadNeeded;
    /** elapsedRealtime of the show; 0 before. */
    public long showTime;
    /** When set, validate() alone decides validity from the SDK's own expiry check. */
    public boolean customValidation;
    public AdDownloadListener downloadListener;
    /** The view a full-screen wrapper put over the page, if any. */
    public android.view.View adView;

    public AdData(AdLoader params) {
        this.params = params;
        if (params != null) {
            sdkType = params.sdkType;
            adTypeName = params.adTypeName;
            adPos = params.adPos;
            adId = params.id;
            adGroup = params.group;
            eventId = params.adCode;
            isBidding = params.isBidding();
        }
    }

    public String getId() {
        return adId;
    }

    public String getSdkName() {
        return sdkType == 100 && !platform.isEmpty() ? platform : AdSourceUtils.getSourceName(sdkType);
    }

    /** "bidding" or "waterfall", as reported in ad stats. */
    public String getStatAdType() {
        return isBidding ? "bidding" : "waterfall";
    }

    /** Usable for a show: not destroyed, not yet shown, within its cache time. */
    public boolean isValid() {
        if (!available || shown) {
            return false;
        }
        long minutes = NewAdConfigs.module2Config.getCacheConfig().getCacheMinutes(sdkType);
        return minutes <= 0 || SystemClock.elapsedRealtime() - cachedAt <= minutes * 60_000L;
    }

    /** Validity for customValidation: the SDK's expiry result, as long as the ad is not destroyed. */
    public boolean validate(boolean sdkValid) {
        return sdkValid && available;
    }

    public void markShown() {
        shown = true;
        showTime = SystemClock.elapsedRealtime();
    }

    public boolean needsReload() {
        return reloadNeeded;
    }

    public void markReloaded() {
        reloadNeeded = false;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Bidding result: this ad won at its own cpm. */
    public void notifyWin() {
    }

    /** Bidding result: this ad lost; reason is the winning cpm or an SDK loss code. */
    public void notifyLoss(int reason) {
    }

    /** Shows the app's logo and name over a full-screen ad; only wrappers with such a view do. */
    public void showPostAdView(Activity activity, int style, String extra, String desc) {
    }

    public void onShown() {
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public void onClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    /** Closed: the listener hears onAdClosed, then onAdEnd. */
    public void onClosed() {
        AdListener l = listener;
        if (l != null) {
            l.onAdClosed(this);
            l.onAdEnd(this);
        }
    }

    public void onSkipped() {
        if (listener != null) {
            listener.onAdSkipped(this);
        }
    }

    public void onRewarded() {
        if (listener != null) {
            listener.onRewarded(this);
        }
    }

    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete(this);
        }
    }

    public void onVideoError() {
        if (listener != null) {
            listener.onVideoError(this);
        }
    }

    public void destroy() {
        available = false;
        listener = null;
        adObject = null;
    }

    @Override
    public int compareTo(@NonNull AdData other) {
        if (cpm != other.cpm) {
            return Integer.compare(cpm, other.cpm);
        }
        if (isBidding != other.isBidding) {
            return isBidding ? 1 : -1;
        }
        return Integer.compare(priority, other.priority);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "(sdk=" + sdkType + ", type=" + adTypeName + ", pos=" + adPos
                + ", id=" + adId + ", cpm=" + cpm + ", bidding=" + isBidding + ", uuid=" + uuid + ")";
    }

    /** Taken by a trigger's page. */
    public boolean triggered;
}
