/*
 * Receives splash interaction callbacks from the ad SDK and relays them to the owning adapter.
 * Presentation calls owner.onShown, a click calls owner.onClicked, and both a dismissal and a
 * cache failure report a close through the owner's listener. Each relayed event first writes a
 * line to the "ad_log" tag with the ad id and bidding flag, while the loaded and failed callbacks
 * do nothing here.
 */
package unnamed;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * 百度开屏广告交互回调
 */
public class BaiduSplashListener implements SplashInteractionListener {

    public final SplashAdAdapter owner;

    public BaiduSplashListener(SplashAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded() {
        // nothing to do
    }

    @Override
    public void onAdCacheFailed() {
        // A failed cache ends the splash the same way a dismissal does: the owner, used as its own
        // AdData, is passed to its listener's onAdClosed.
        StringBuilder info = StringUtils2.newStringBuilder("bd ").append(owner.adId).append(" onAdCacheFailed, isBidding: ");
        StringUtils2.appendAndLog(info, owner.isBidding, "ad_log");
        AdData ad = owner;
        ad.listener.onAdClosed(ad);
    }

    @Override
    public void onAdCacheSuccess() {
        StringBuilder info = StringUtils2.newStringBuilder("bd ").append(owner.adId).append(" onAdCacheSuccess, isBidding: ");
        StringUtils2.appendAndLog(info, owner.isBidding, "ad_log");
    }

    @Override
    public void onAdClick() {
        StringBuilder info = StringUtils2.newStringBuilder("bd ").append(owner.adId).append(" click, isBidding: ");
        StringUtils2.appendAndLog(info, owner.isBidding, "ad_log");
        owner.onClicked();
    }

    @Override
    public void onAdDismissed() {
        StringBuilder info = StringUtils2.newStringBuilder("bd ").append(owner.adId).append(" skip， isBidding: ");
        StringUtils2.appendAndLog(info, owner.isBidding, "ad_log");
        AdData ad = owner;
        ad.listener.onAdClosed(ad);
    }

    @Override
    public void onAdFailed(String s) {
        // nothing to do
    }

    @Override
    public void onAdPresent() {
        StringBuilder info = StringUtils2.newStringBuilder("bd ").append(owner.adId).append(" show, isBidding: ");
        StringUtils2.appendAndLog(info, owner.isBidding, "ad_log");
        owner.onShown();
    }

    @Override
    public void onLpClosed() {
        // A landing-page close is only logged and never reaches the owner's listener.
        StringUtils2.logAdLine(StringUtils2.newStringBuilder("bd "), owner.adId, " onLpClosed", "ad_log");
    }
}
