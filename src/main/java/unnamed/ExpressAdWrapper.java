/*
 * Wraps a template-rendered ad object from one of several SDKs for use in an information feed.
 * Each code path is chosen by sdkType together with an instanceof check on adObject. initView
 * stores the context, wires the SDK's interaction, dislike and download callbacks to this wrapper,
 * and starts rendering. For sdkType 2 and 4 it places the SDK view in a centred FrameLayout that
 * getView returns. Bidding results go back to the matching SDK through notifyWin and notifyLoss,
 * and destroy releases the SDK object before the base class cleanup runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 模板渲染广告，封装适用于信息流的模板渲染样式
 */
public class ExpressAdWrapper extends InfoFlowAd {

    /**
     * Set on each initView and cleared in destroy. createLayoutParams reads it, so it must be
     * non-null there.
     */
    public Context context;
    /**
     * Set only on the sdkType 1 and 100 paths, just before render() is called.
     */
    public boolean rendered =false;
    /**
     * initView fills this only for sdkType 2 and 4.
     */
    public FrameLayout adContainer;

    /**
     * Takes an already loaded SDK object together with its cpm.
     */
    public ExpressAdWrapper(Object rest, int cpm, AdLoader adSpec){
        super(adSpec);
        this.adObject = rest;
        this.cpm = cpm;
    }

    public ExpressAdWrapper(AdLoader adSpec){
        super(adSpec);
    }

    @Override
    public boolean isValid() {
        boolean record = true;
        // Only sdkType 3 ExpressResponse objects have an SDK-side expiry check; record stays true
        // for every other type.
        if ( sdkType == 3 && adObject instanceof ExpressResponse) {
            record = ((ExpressResponse)adObject).isAdAvailable();
            Logger2.log("ad_log",eventId +": 过期检查 -> isAdAvailable： "+ record +", "+ this);
        }
        boolean result;
        // With customValidation set, validate alone decides from record. Otherwise both checks
        // must pass, so a base-valid ad whose isAdAvailable is false is invalid.
        if (customValidation){
            result =  validate(record);
        }else {
            result = super.isValid() && record;
        }
        return result;
    }

    @Override
    public void initView(Context context) {
        // The context is stored before the null check; a null context reports failure with code
        // -1, and no SDK work is done.
        this.context = context;
        if (context == null){
            listener.onAdFailed(this,-1,"");
            return;
        }
        if (sdkType == 1 && adObject instanceof TTNativeExpressAd){
            TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) adObject;
            ttNativeExpressAd.setExpressInteractionListener(new ExpressInteractionCallback(this,ttNativeExpressAd));
            // Dislike callbacks need an Activity, so a non-Activity context registers none.
            if (this.context instanceof Activity) {
                ttNativeExpressAd.setDislikeCallback((Activity) this.context, new ExpressDislikeCallback(this));

            }
            ttNativeExpressAd.setDownloadListener(new TtDownloadListenerAdapter(this));
            rendered = true;
            ttNativeExpressAd.render();
        }else if (sdkType == 100 && adObject instanceof TTFeedAd){
            TTFeedAd ttFeedAd1 = (TTFeedAd) adObject;
            ttFeedAd1.setExpressRenderListener(new GromoreFeedRenderListener(this,ttFeedAd1));
            if (this.context instanceof Activity) {
                ttFeedAd1.setDislikeCallback((Activity) this.context, new ExpressDislikeCallback(this));

            }
            rendered = true;
            Logger2.log("ad_log","renderGromoreAd");
            ttFeedAd1.render();
        }else if (sdkType == 2 && adObject instanceof NativeExpressADView){
            NativeExpressADView adView = (NativeExpressADView) adObject;
            // Android throws IllegalStateException when a view that already has a parent is added,
            // so the ad view is detached first.
            FrameLayout container = new FrameLayout(this.context);
            if (adView.getParent() instanceof ViewGroup){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            // The width is the reporter's ad width for adTypeName in dp, converted to pixels; the
            // height wraps the content.
            container.addView(adView,createLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT));
            adContainer = container;
            adView.render();
        }else if (sdkType == 4 &&adObject instanceof KsFeedAd){
            KsFeedAd ksFeedAd = (KsFeedAd) adObject;
            // The integer division drops the remainder: an eCPM of 1234 gives a cpm of 12, which
            // notifyWin later reports as 1200.
            if (isBidding){
                cpm = ksFeedAd.getECPM() / 100;
            }
            /**设置广告交互监听器*/
            ksFeedAd.setAdInteractionListener(new KsFeedAdListener(this,ksFeedAd));
            View feedView = ksFeedAd.getFeedView(context);
            // This SDK hands over a finished view with no render step, so readiness or failure is
            // reported right away.
            if (feedView == null){
                listener.onAdFailed(this,-1,"");
            }else {
                FrameLayout container = new FrameLayout(context);
                if (feedView.getParent() instanceof ViewGroup){
                    ((ViewGroup)feedView.getParent()).removeView(feedView);
                }
                container.addView(feedView,createLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT));
                adContainer = container;
                listener.onAdReady(this);
            }
        } else if (sdkType == 3 && adObject instanceof ExpressResponse) {
            ExpressResponse adView = (ExpressResponse) adObject;
            adView.setInteractionListener(new BaiduInteractionCallback(this, adView));
            // The dislike listener is registered only when the context is an Activity.
            if (this.context instanceof Activity)
                adView.setAdDislikeListener(new BaiduDislikeCallback(this));

            adView.render();
        }
    }

    /**
     * Builds centred layout parameters with the configured ad width. It reads context, so it must
     * not be called after destroy.
     */
    @NonNull
    public final FrameLayout.LayoutParams createLayoutParams(int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                AppUtils2.dpToPx(context,
                        AdSdkInitializer.Holder.instance.reporter.getAdWidth(adTypeName)),
                height);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;

    }

    @Override
    public View getView() {
        return adContainer;
    }

    public void expose() {
        onShown();
    }

    @Override
    public void notifyLoss(int winCpm) {
        // Loss is reported only for bidding ads. sdkType 2 passes winCpm as the winning price, and
        // sdkType 3 passes "100" when winCpm is 10001 and "203" otherwise.
        Logger2.log("ad_log","sendLossNotification, type = " + adTypeName
                + ", sdk = " + sdkType);

        if (sdkType == 2 && isBidding && adObject instanceof NativeExpressADView) {
            ((NativeExpressADView)adObject).sendLossNotification(-1,winCpm,"");
        } else if (sdkType == 3 && isBidding && adObject instanceof ExpressResponse) {
            ((ExpressResponse)adObject).biddingFail(winCpm == 10001 ? "100" : "203");
        }
    }

    @Override
    public void notifyWin() {
        // The cpm is multiplied by 100 before reporting: a cpm of 12 is sent as 1200, as an int
        // for sdkType 2 and as the string "1200" for sdkType 3.
        Logger2.log("ad_log","sendWinNotification, type = " + adTypeName
                + ", sdk = " + sdkType + ", cpm = " + cpm*100);
        if (sdkType == 2 && isBidding && adObject instanceof NativeExpressADView) {
            ((NativeExpressADView)adObject).sendWinNotification(cpm * 100);
        }else if (sdkType == 3 && isBidding && adObject instanceof ExpressResponse) {
            ((ExpressResponse)adObject).biddingSuccess(String.valueOf(cpm * 100));
        }
    }

    @Override
    public void destroy() {
        // The context is cleared first; each branch ends in exactly one call to super.destroy(),
        // and the early return avoids calling it a second time.
        context = null;
        if (sdkType == 1 || sdkType == 100){
            if (adObject instanceof TTNativeExpressAd){
                ((TTNativeExpressAd)adObject).destroy();
            }else if (adObject instanceof TTFeedAd){
                ((TTFeedAd)adObject).destroy();
            }
        }else if (sdkType == 2){
            if (adObject instanceof NativeExpressADView) {
                (( NativeExpressADView)adObject).destroy();
            }
        }else {
            super.destroy();
            return;
        }
        super.destroy();
    }

    /**
     * Only a TTNativeExpressAd can report a download interaction; every other ad object returns
     * false.
     */
    public boolean isDownloadAd() {
        if (adObject instanceof TTNativeExpressAd){
            return ((TTNativeExpressAd) adObject).getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        }else {
            return false;
        }
    }

}
