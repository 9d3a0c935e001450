/*
 * Handles the render, show and click callbacks of one GroMore express feed ad and forwards them to
 * its ExpressAdWrapper. On render success the ad's view moves into a new FrameLayout stored as the
 * wrapper's adContainer, and the wrapper's listener gets onAdReady; a render failure goes to
 * onAdFailed. The first show after rendered is set logs the eCPM, records the network name and
 * cpm, then calls onShown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

// GroMore 模板信息流渲染监听
public class GromoreFeedRenderListener implements MediationExpressRenderListener {
    public final ExpressAdWrapper pageHolder;
    public final TTFeedAd ad;

    public GromoreFeedRenderListener(ExpressAdWrapper pageHolder, TTFeedAd ad) {
        this.pageHolder = pageHolder;
        this.ad = ad;
    }

    @Override
    public void onAdClick() {
        Logger2.info("ad_log", "grompre " + pageHolder.adTypeName + " clicked");
        // Passes whether the interaction type equals 4 as the download flag of reportClick.
        AdSdkInitializer.Holder.instance.reporter.reportClick(ad.getInteractionType() == 4);
        pageHolder.onClicked();
    }

    @Override
    public void onAdShow() {
        // Clearing rendered makes later show callbacks do nothing until rendered is set again.
        if (pageHolder.rendered) {
            Logger2.info("ad_log", "gromore " + pageHolder.adTypeName + " show");
            pageHolder.rendered = false;
            // 获取展示时的 Ecpm 数据
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                GeneralAdUtilsKt.logEcpmInfo(showEcpm, pageHolder.eventId);
                if (showEcpm != null) {
                    pageHolder.platform = showEcpm.getSdkName();
                    Logger2.info("ad_log", "gromore show adn name: " + pageHolder.platform);
                    if (!TextUtils.isEmpty(showEcpm.getEcpm())) {
                        try {
                            //showEcpm.getEcpm()结果单位是分
                            pageHolder.previousCpm = pageHolder.cpm;
                            // Example: "1250" becomes 12.5 and the int cast truncates it to 12;
                            // previousCpm keeps the value being replaced.
                            pageHolder.cpm = (int) (Float.parseFloat(showEcpm.getEcpm()) / 100F);
                        } catch (NumberFormatException e) {
                            // 非数字的 ecpm 忽略
                        }
                    }
                }
            }
            pageHolder.onShown();
        }
    }

    @Override
    public void onRenderFail(android.view.View view, String msg, int code) {
        Logger2.debug("ad_log", "gromore " + pageHolder.adTypeName + " render fail, " + code + ", " + msg);
        pageHolder.listener.onAdFailed(pageHolder, code, msg);
    }

    @Override
    public void onRenderSuccess(android.view.View view, float width, float height, boolean isExpress) {
        Logger2.debug("ad_log", "gromore " + pageHolder.adTypeName + " render suc");
        FrameLayout frameLayout = new FrameLayout(pageHolder.context);

        View adView = ad.getAdView();
        if (adView == null) {
            // A missing view goes through the failure path with code -1 instead of reporting
            // ready.
            onRenderFail(null, "adView is null", -1);
            return;
        }
        // A view can have only one parent, so it is detached first; addView would throw otherwise.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // small_feed gets a fixed height of a quarter of the screen width, e.g. 270 on a screen
        // 1080 px wide; other types wrap content.
        int height2 = "small_feed".equals(pageHolder.adTypeName) ? AppUtils2.getScreenWidth(pageHolder.context) / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;

        frameLayout.addView(adView, pageHolder.createLayoutParams(height2));
        pageHolder.adContainer = frameLayout;
        pageHolder.listener.onAdReady(pageHolder);
    }
}
