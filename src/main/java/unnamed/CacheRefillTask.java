package unnamed;

import java.util.List;

/**
 * Puts cached ads that were taken out for a comparison but not chosen back into the cache.
 */
public class CacheRefillTask implements Runnable {
    public final AdCacheManager manager;
    public final List<AdData> ads;
    public final String eventId;

    public CacheRefillTask(AdCacheManager manager, List<AdData> ads, String eventId) {
        this.manager = manager;
        this.ads = ads;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        for (AdData ad : ads) {
            manager.putCache(eventId, ad, ad.adTypeName, false);
        }
    }
}
