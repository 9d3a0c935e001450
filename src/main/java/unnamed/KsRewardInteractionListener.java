package unnamed;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Events of a KS reward video on screen.
 */
public class KsRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdapter adapter;
    public final KsRewardVideoAd ad;

    public KsRewardInteractionListener(RewardVideoAdapter adapter, KsRewardVideoAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        adapter.onClicked();
    }

    @Override
    public void onPageDismiss() {
        adapter.onAdFinished();
        adapter.onClosed();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (adapter.listener != null) {
            adapter.listener.onVideoError(adapter);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        adapter.onVideoComplete();
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        adapter.onAdSkipped();
    }

    @Override
    public void onVideoPlayStart() {
        adapter.onAdShown();
        adapter.onShown();
    }

    @Override
    public void onRewardVerify() {
        adapter.onRewarded();
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
    }
}
