package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Banner recycle countdown over: the held banner ad goes back to the cache.
 */
public final class BannerAdCacheConsumer implements Consumer<Long> {
    public final BaseGeneralAd owner;

    public BannerAdCacheConsumer(BaseGeneralAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Long ignored) {
        Logger2.debug("general_ad", "banner回收倒计时结束，尝试缓存banner广告");
        owner.putBackOuter(owner.bannerData);
        owner.bannerData = null;
    }
}
