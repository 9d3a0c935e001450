package unnamed;

import io.reactivex.functions.Consumer;

public final class PostAdCacheConsumer implements Consumer<Long> {
    public final BaseGeneralAd owner;

    public PostAdCacheConsumer(BaseGeneralAd owner) {
        this.owner = owner;
    }

    /**
     * Runs when the post countdown ends; both ads are handed back and their fields cleared so they
     * are not shown again.
     */
    @Override
    public final void accept(Long aLong) {
        BaseGeneralAd baseAd = owner;
        Logger2.debug("general_ad", "post回收倒计时结束，尝试缓存后置广告");
        Logger2.debug("general_ad", "sPostAdData: == null? " + (baseAd.readyAd == null) + ", shown? " + (baseAd.readyAd == null ? "null" : baseAd.readyAd.shown));
        baseAd.putBackOuter(baseAd.readyAd);
        baseAd.readyAd = null;

        Logger2.debug("general_ad", "sPostAdData2: == null? " + (baseAd.postAd == null) + ", shown? " + (baseAd.postAd == null ? "null" : baseAd.postAd.shown));
        baseAd.putBackOuter(baseAd.postAd);
        baseAd.postAd = null;
    }
}
