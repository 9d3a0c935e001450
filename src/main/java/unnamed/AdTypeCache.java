/*
 * Keeps one in-memory list of loaded ads per ad type name and hands out the best one on request.
 * getCacheList maps a type name to its static list and throws IllegalArgumentException for any
 * other name, so every public method fails the same way on an unknown type. cacheAd inserts ads
 * and evicts the lowest-ordered entry once a list grows past the configured maximum. pollAd purges
 * invalid ads before choosing, getTopCpm only peeks, and removeAd takes an ad out. The lists are
 * static CopyOnWriteArrayLists, so all callers share them, and iterating threads see a snapshot
 * while others add or remove.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdTypeCache {
    public static final AdTypeCache INSTANCE = new AdTypeCache();
    /**
     * Each of these lists is returned by exactly one case in getCacheList, so adding a type means
     * adding both a list and a case there.
     */
    public static final CopyOnWriteArrayList<AdData> smallFeedCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> feedCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> rewardVideoCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> fullScreenVideoCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> splashCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> interstitialCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> fullScreenInterstitialCache = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<AdData> streamCache = new CopyOnWriteArrayList<>();

    /**
     * Returns the cpm of the top ad from an available SDK without removing anything and without
     * calling isValid, so an ad that pollAd would purge can still count here. Returns -1 when the
     * list is empty or every entry belongs to an unavailable SDK; for example, two ads both from
     * SDK 3 with unavailableSdks {3} give -1.
     */
    public final int getTopCpm(String adTypeName, Set<Integer> unavailableSdks) {
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        Intrinsics.checkNotNullParameter(unavailableSdks, "unavailableSdks");
        CopyOnWriteArrayList<AdData> cacheList = getCacheList(adTypeName);
        if (cacheList.isEmpty()) {
            return -1;
        }
        ArrayList arrayList = new ArrayList();
        for (AdData obj : cacheList) {
            if (!unavailableSdks.contains(obj.sdkType)) {
                arrayList.add(obj);
            }
        }
        // sortedDescending uses AdData's natural ordering and returns a new list, so the shared
        // cache keeps its insertion order.
        List<AdData> sorted = CollectionsKt.sortedDescending(arrayList);
        if (sorted.isEmpty()) {
            return -1;
        }
        return sorted.get(0).cpm;
    }

    public final CopyOnWriteArrayList<AdData> getCacheList(String adTypeName) {
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        switch (adTypeName) {
            case "splash":
                return splashCache;
            case "feed":
                return feedCache;
            case "full_screen_video_ad":
                return fullScreenVideoCache;
            case "full_screen_interstitial":
                return fullScreenInterstitialCache;
            case "stream":
                return streamCache;
            case "interstitial":
                return interstitialCache;
            case "small_feed":
                return smallFeedCache;
            case "reward_video":
                return rewardVideoCache;
            default:
                throw new IllegalArgumentException(StringUtils2.concat("Unknown ad type: ", adTypeName));
        }
    }

    /**
     * Drops invalid ads, then returns the first sorted ad from an available SDK if its cpm is at
     * least minCpm, otherwise null. The returned ad stays in the cache.
     */
    public final AdData pollAd(String adTypeName, int minCpm, Set<Integer> unavailableSdks, String eventId) {
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        Intrinsics.checkNotNullParameter(unavailableSdks, "unavailableSdks");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        CopyOnWriteArrayList<AdData> cacheList = getCacheList(adTypeName);
        GeneralAdUtilsKt.logAdEvent(adTypeName + " 当前缓存列表: " + cacheList, eventId);
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing from cacheList inside
        // this loop neither throws ConcurrentModificationException nor skips elements.
        Iterator<AdData> it = cacheList.iterator();
        while (it.hasNext()) {
            AdData next = it.next();
            if (!next.isValid()) {
                cacheList.remove(next);
                GeneralAdUtilsKt.logAdEvent(next + " 过期了，从缓存中删除", eventId);
                TypeActionHandler typeActionHandler = TypeActionHandler.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(next, "cache");
                // The reason is cache_time when the ad has been held longer than its SDK's cache
                // minutes, otherwise expired; with 30 minutes the limit is 30*60*1000 = 1,800,000
                // ms of elapsedRealtime since cachedAt.
                typeActionHandler.report(new AdDeleteEvent("ad_wz_sys", "cache_delete", next, SystemClock.elapsedRealtime() - next.cachedAt > ((long) (NewAdConfigs.module2Config.getCacheConfig().getCacheMinutes(next.sdkType) * 60)) * 1000 ? "cache_time" : "expired"));
            }
        }
        if (cacheList.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (AdData obj : cacheList) {
            if (!unavailableSdks.contains(obj.sdkType)) {
                arrayList.add(obj);
            }
        }
        List<AdData> sorted = CollectionsKt.sortedDescending(arrayList);
        if (sorted.isEmpty()) {
            return null;
        }
        AdData adData = sorted.get(0);
        // Only the top ad is compared with minCpm, so a lower-ordered ad is never returned even
        // when it would pass.
        if (adData.cpm >= minCpm) {
            return adData;
        }
        return null;
    }

    /**
     * Polls each type name in order and returns a list of the same length, with null wherever that
     * type has no ad from an available SDK. A minCpm of -1 lets any top ad with a cpm of -1 or
     * more through, and each poll also purges that type's invalid ads.
     */
    public final List<AdData> getAds(List<String> adTypeNames, Set<Integer> unavailableSdks, String eventId) {
        Intrinsics.checkNotNullParameter(adTypeNames, "adTypeNames");
        Intrinsics.checkNotNullParameter(unavailableSdks, "unavailableSdks");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(adTypeNames, 10));
        for (String str2 : adTypeNames) {
            arrayList.add(INSTANCE.pollAd(str2, -1, unavailableSdks, eventId));
        }
        return arrayList;
    }

    public final void cacheAd(AdData adData, String way, String eventId) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        Intrinsics.checkNotNullParameter(way, "way");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // A maximum of zero or less turns caching off entirely: the ad is neither stored nor
        // reported.
        if (NewAdConfigs.module2Config.getCacheConfig().maxCacheCount <= 0) {
            GeneralAdUtilsKt.logAdEvent("不缓存，当前配置的足底啊缓存个数为 " + NewAdConfigs.module2Config.getCacheConfig().maxCacheCount, eventId);
            return;
        }
        String str3 = adData.adTypeName;
        Intrinsics.checkNotNullExpressionValue(str3, "adData.adTypeName");
        CopyOnWriteArrayList<AdData> cacheList = getCacheList(str3);
        // contains relies on AdData.equals, so an equal ad that is already cached is ignored and
        // no cache_add is reported.
        if (cacheList.contains(adData)) {
            return;
        }
        GeneralAdUtilsKt.logAdEvent("缓存一个广告: " + adData, eventId);
        TypeActionHandler typeActionHandler = TypeActionHandler.INSTANCE;
        typeActionHandler.report(new AdStatEvent("ad_wz_sys", "cache_add", adData, way));
        cacheList.add(adData);
        GeneralAdUtilsKt.logAdEvent("当前缓存数量：" + cacheList.size() + ", 最大的缓存数量: " + NewAdConfigs.module2Config.getCacheConfig().maxCacheCount, eventId);
        // The limit applies to each type list on its own and is checked after every add, so one
        // insertion evicts at most one ad. With a maximum of 3, a fourth ad raises the size to 4
        // and the lowest-ordered of the four is removed, which may be the new ad itself.
        if (cacheList.size() > NewAdConfigs.module2Config.getCacheConfig().maxCacheCount) {
            List sortedList = CollectionsKt.toMutableList(CollectionsKt.sortedDescending(CollectionsKt.toList(cacheList)));
            // Any exception during eviction is caught and ignored, so cacheAd does not throw from
            // this block.
            try {
                ArrayList arrayList = (ArrayList) sortedList;
                if (arrayList.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // The last entry of the sorted list is the ad with the lowest cpm
                AdData cheapest = (AdData) arrayList.remove(arrayList.size() - 1);
                cacheList.remove(cheapest);
                GeneralAdUtilsKt.logAdEvent("超过了缓存的最大个数，删除cpm最小的广告: " + cheapest, eventId);
                Intrinsics.checkNotNullExpressionValue(cheapest, "it");
                typeActionHandler.report(new AdDeleteEvent("ad_wz_sys", "cache_delete", cheapest, "max"));
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Only removes from the list for adTypeName, which may differ from adData.adTypeName.
     */
    public final void removeAd(String adTypeName, AdData adData, String eventId) {
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        Intrinsics.checkNotNullParameter(adData, "adData");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        GeneralAdUtilsKt.logAdEvent("从缓存中移除广告, " + adTypeName + ", " + adData, eventId);
        getCacheList(adTypeName).remove(adData);
    }
}
