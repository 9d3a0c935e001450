/*
 * Keeps loaded ads in per-type lists in cachesByType, ordered by cpm from high to low, and hands
 * them out for display or fetches one over the network when the lists cannot serve the request.
 * getAdSync, getAdSync2 and getCacheByPosConfig take a cached ad through consumeCache or
 * getDirectCache. When a cached ad was used, they may race it against a fresh load in
 * mergeHigherCpmCache and then call checkCache so an emptied list is refilled in the background.
 * Network loads pick their config groups through getAdConfigs, which falls from a gold tier to a
 * new-user tier to an old-user tier and then to defaults, and are trimmed by an AdFilter chain.
 * loadAdFromNetwork blocks its worker thread on a latch until the loader reports a win or no ad.
 * Losers of the cpm comparisons and network wins that fail the filter go back in through putCache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is reached through SingletonHolder.instance; the private constructor means
 * no other instance can be made outside this class.
 */
public class AdCacheManager {

    /**
     * The holder idiom creates instance when the holder class is first initialized, and the JVM
     * runs class initialization once, so concurrent first callers still see a single manager.
     */
    public static class SingletonHolder {
        public static final AdCacheManager instance = new AdCacheManager();
    }

    /**
     * Maps an ad type to its cached ads. putCache keeps each list in descending cpm order, so
     * index 0 is the highest-paying entry and the one consumeCache hands out first without a
     * filter. Copy-on-write lists let consumeCache walk a snapshot with an iterator while removing
     * expired or chosen entries, without a ConcurrentModificationException.
     */
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<AdData>> cachesByType = new ConcurrentHashMap<>();

    /**
     * This is true if any entry has not expired. Expired entries are left in place here and are
     * only removed by consumeCache.
     */
    public boolean hasValidCache(String posAdType) {
        // ConcurrentHashMap rejects null keys, so the emptiness check has to come before the
        // lookup; an empty string also returns false here.
        if (TextUtils.isEmpty(posAdType)) {
            return false;
        }
        CopyOnWriteArrayList<AdData> adDataList = cachesByType.get(posAdType);
        if (AppUtils2.isEmpty(adDataList)) {
            return false;
        }
        //判断每个缓存是否有效
        for (AdData adData : adDataList) {
            if (adData.isValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filters form a chain through parent. The base checks pass each question up the chain and
     * accept when no parent is left. Subclasses override one check, reject on a mismatch and
     * otherwise call super, so a value is accepted only when every link accepts it. For example,
     * take a CpmFilter holding 5 whose parent is a GroupFilter for "A". acceptSdk(5) is rejected
     * by the CpmFilter. acceptSdk(3) climbs to the GroupFilter, which inherits acceptSdk, and then
     * reaches a null parent, so it passes.
     */
    public static class AdFilter {

        public AdFilter parent;

        public AdFilter(AdFilter parent) {
            this.parent = parent;
        }

        public boolean acceptCpm(int cpm) {
            if (parent != null) {
                return parent.acceptCpm(cpm);
            }
            return true;
        }

        public boolean acceptGroup(String group) {
            if (parent != null) {
                return parent.acceptGroup(group);
            }
            return true;
        }

        public boolean acceptSdk(int sdk) {
            if (parent != null) {
                return parent.acceptSdk(sdk);
            }
            return true;
        }

        /**
         * Matching uses getClass().equals, so only the exact class counts, not a subclass. The
         * nearest match walking up the parent chain is returned, or null when there is none;
         * getAdConfigs uses this to pull a GroupFilter out of a caller's chain.
         */
        public <T> T findFilter(Class<T> filterClass) {
            if (getClass().equals(filterClass)) {
                //noinspection unchecked
                return (T) this;
            }
            if (parent != null) {
                return parent.findFilter(filterClass);
            }
            return null;
        }
    }

    /**
     * The stored value is compared with the sdk id in acceptSdk, rejecting any ad or config entry
     * whose sdk equals it; acceptCpm is not overridden, so cpm checks go straight to the parent
     * chain.
     */
    public static class CpmFilter extends AdFilter {

        public int cpm;

        public CpmFilter(AdFilter parent, int cpm) {
            super(parent);
            this.cpm = cpm;
        }

        @Override
        public boolean acceptSdk(int sdk) {
            if (cpm == sdk) {
                return false;
            }
            return super.acceptSdk(sdk);
        }
    }

    /**
     * Accepts only the exact group string it holds, and a match must still pass the parent chain.
     * TextUtils.equals treats two nulls as equal, so a null group matches entries whose group is
     * null.
     */
    public static class GroupFilter extends AdFilter {

        public String group;

        public GroupFilter(AdFilter parent, String group) {
            super(parent);
            this.group = group;
        }

        @Override
        public boolean acceptGroup(String group) {
            if (!TextUtils.equals(this.group, group)) {
                return false;
            }
            return super.acceptGroup(group);
        }
    }

    /**
     * Accepts everything. consumeCache also uses it as a marker to skip the shield lookup.
     */
    public static class NullFilter extends AdFilter {
        protected NullFilter() {
            super(null);
        }
    }

    /**
     * Private so that SingletonHolder.instance is the only way to obtain the manager.
     */
    private AdCacheManager() {
    }

    @Nullable
    @WorkerThread
    public AdData getAdSync(String eventId,
                      @Nullable
                              AdFilter filter,
                      @NonNull
                              AdPosConfig configId,
                      Context context,
                      boolean isRefresh,
                      String lastShowedGroup,
                      String posAdid) {
        // Only the first item of the position config decides the ad type used for network loads;
        // the cache lookup below still searches every type the position lists.
        AdPosConfig.Item typeItem =  configId.getFirstItem();
        if (typeItem == null){
            return null;
        }
        ShieldAdManager.instance.getShieldCheatAd();
        Logger2.log("ad_cache",eventId + "-----------!!!getAdSync1 shield ad :"   + null);
        String adType = typeItem.getAdType();
        AdData direct;
        // When the effective time is zero nothing is cached for this type. The list is replaced by
        // an empty one so older entries are dropped. The load runs with cache set to false, so its
        // onTaskEnd does not call checkCache to refill.
        if (isSplashOnlyOne(adType)) {
            cachesByType.put(adType, new CopyOnWriteArrayList<AdData>());
            direct = loadAdFromNetwork(eventId, filter, context, adType, false, false, -1, lastShowedGroup,
                    posAdid);
            reportGotAd(direct, eventId);
            return direct;
        }
        // A refresh skips the cache entirely but still loads with cache set to true, so the
        // loader's onTaskEnd triggers checkCache for this type.
        if (isRefresh) {
            Logger2.log("ad_cache",eventId + ": 本次不实用缓存, 按" + typeItem.getAdType() + "去加载");
            direct = loadAdFromNetwork(eventId, filter, context, typeItem.getAdType(), true, false, -1, lastShowedGroup, posAdid);
            reportGotAd(direct, eventId);
        } else {
            // Takes the best ad across every type configured for posAdid, not only typeItem's
            // type; the other candidates it consumed go to CacheRefillTask.
            direct = getDirectCache(posAdid, filter, eventId);
            if (direct == null) {
                Logger2.log("ad_cache",eventId + ": 全部没有缓存 按" + typeItem.getAdType() + "去加载");
                direct = loadAdFromNetwork(eventId, filter, context, typeItem.getAdType(), true, false, -1, lastShowedGroup, posAdid);
                reportGotAd(direct, eventId);
            } else {
                Logger2.log("ad_cache",eventId + ": 首次取得缓存 "  + direct.adTypeName + " source: " + AdSourceUtils.describeSource(direct.sdkType, direct.sourceDetail) + " cpm:" + direct.cpm);
                // The merge may swap the cached ad for a network ad or another cached one, so the
                // refill check uses the type of whichever ad came back. directWin is set to false
                // after the merge, so this branch returns false there even when the merge marked a
                // network result as the winner.
                direct = mergeHigherCpmCache(direct, eventId, filter, context, typeItem.getAdType(), posAdid);
                checkCache(eventId, direct.adTypeName);
                direct.directWin = false;
                direct.adPos = posAdid;
                reportGotAd(direct, eventId);
            }
        }
        return direct;
    }

    /**
     * 供广告展示使用, 优先使用缓存中满足filter的广告, 没有缓存时走网络加载
     *
     * @param adType  广告位类型
     */
    @Nullable
    @WorkerThread
    public AdData getAdSync2(String eventId, @Nullable AdCacheManager.AdFilter filter, String adType,
                             Context context, String lastShowedGroup, String posAdid) {
        ShieldAdManager.instance.getShieldCheatAd();
        Logger2.log("ad_cache",eventId + "-----------!!!!getAdSync2 shield ad :"   + null);
        AdData direct;
        // Same single-load rule as getAdSync: existing entries for the type are discarded.
        if (isSplashOnlyOne(adType)) {
            cachesByType.put(adType, new CopyOnWriteArrayList<AdData>());
            direct = loadAdFromNetwork(eventId, filter, context, adType, false, false, -1, lastShowedGroup,
                    posAdid);
            reportGotAd(direct, eventId);
            return direct;
        }
        //尝试取缓存
        direct = consumeCache(eventId, filter, adType, true, posAdid);
        if (direct == null) {
            //无缓存，走网络
            direct = loadAdFromNetwork(eventId, filter, context, adType, true, false, -1, lastShowedGroup,
                    posAdid);
            reportGotAd(direct, eventId);
        } else{
            Logger2.log("ad_cache",eventId + ": 使用缓存去展示 " + direct.adTypeName + " id:" + direct.getId() + " cpm:" + direct.cpm);
            Logger2.log("ad_cache",eventId + ": 首次取得缓存 " + direct.adTypeName + " source: " + AdSourceUtils.describeSource(direct.sdkType, direct.sourceDetail) + " cpm:" + direct.cpm);
            direct = mergeHigherCpmCache(direct, eventId, filter, context, adType, posAdid);
            // The refill check runs for the requested adType, even when the merge returned an ad
            // of another type.
            checkCache(eventId, adType);
            reportGotAd(direct, eventId);
        }
        return direct;
    }

    @Nullable
    public AdData getDirectCache(String posAdid,AdFilter filter,String eventId){
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        AdPosConfig configItem = configManager.getAdPosition(posAdid);
        if (configItem == null || !configItem.isAvailable()) {
            return null;
        }
        // A set, so each type is consumed at most once even when the position config lists it
        // twice; an unavailable config or one without items yields null before anything is
        // consumed.
        Set<String> types = new HashSet<>();
        for (AdPosConfig.Item typeItem : configItem.getItems()) {
            types.add(typeItem.getAdType());
        }
        Logger2.log("ad_cache",eventId + ": directUseCache, 检查ad " + configItem + " type " + types);
        if (types.isEmpty()) {
            return null;
        }

        return findCacheAmongTypes(posAdid, filter, eventId, types);
    }


    /**
     * One ad is taken from each type, which removes it from its list. The best one by
     * Collections.<AdData>reverseOrder() is returned. Set iteration order does not matter because of the
     * sort.
     */
    @Nullable
    public final AdData findCacheAmongTypes(String pos, AdFilter filter, String eventId, Set<String> types) {
        // consumeCache runs with findCacheByIterator true, so each type contributes its highest
        // cpm entry passing the filter's cpm and sdk checks.
        List<AdData> candidate = new ArrayList<>(types.size());
        for (String type : types) {
            AdData adData = consumeCache(eventId, filter, type, true, pos);
            if (adData != null) {
                candidate.add(adData);
            }
        }
        if (candidate.isEmpty()) {
            return null;
        } else {
            Collections.sort(candidate, Collections.<AdData>reverseOrder());
        }

        // The head after the reverse sort goes to the caller. The rest were already taken out of
        // their lists by consumeCache and are passed to CacheRefillTask, which runs on another
        // thread through ThreadUtils.execute.
        AdData direct = candidate.remove(0);
        ThreadUtils.execute(new CacheRefillTask(this, candidate, eventId));
        return direct;
    }

    @WorkerThread
    public void checkCache(String eventId,
                           String adType) {
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        AdConfigItem adExtraConfig = configManager.adExtraConfig;
        // Refilling only happens when the extra config exists and enables caching; otherwise the
        // call does nothing.
        if (!(adExtraConfig != null && adExtraConfig.cacheEnabled)) {
            return;
        }
        CopyOnWriteArrayList<AdData> array = cachesByType.get(adType);
        // Only a missing or empty list triggers a refill. A list holding only expired entries
        // counts as non-empty here and just gets its size logged until consumeCache purges it.
        // With bidding active and preload enabled the refill goes through AdCacheUtils.cacheAd;
        // otherwise it uses this class's cacheAd with no filter.
        if (AppUtils2.isEmpty(array)) {
            if (AdConfigCache.isBiddingActive()
                    && configManager.isPreloadEnabled()) {
                AdCacheUtils.cacheAd(eventId, adType, AppUtils2.appContext, false);
            } else {
                cacheAd(eventId, null, adType);
            }
        } else {
            Logger2.log("ad_cache",eventId + ": 检查缓存 " + adType + "缓存数量" + array.size());
        }
    }



    @Nullable
    @WorkerThread
    public AdData getCacheByPosConfig(final String eventId,
                                      final String[] adTypes,
                                      final String posAdid) {
        ShieldAdManager.instance.getShieldCheatAd();
        Logger2.log("ad_cache",eventId + "-----------!!!getCacheByAdPosConfig shield ad :"   + null);
        //尝试消耗广告位配置中包含的每种类型
        String typeChosen = null;
        AdData cached = null;
        // Types are tried in array order and the first type with a usable entry wins. With a null
        // filter, consumeCache returns that list's head, its highest cpm valid entry. The refill
        // check runs for the chosen type before the merge, and an empty array or no hit returns
        // null.
        for (String adType : adTypes) {
            AdData sync = consumeCache(eventId, null, adType, false, posAdid);
            if (sync != null) {
                checkCache(eventId, adType);
                typeChosen = adType;
                Logger2.log("ad_cache",eventId + ": 准备使用缓存 " + sync.getId() );
                cached = sync;
                break;
            }
        }
        if (cached == null) {
                    Logger2.log("ad_cache",eventId + ": 全部没有缓存");
            return null;
        }

        // The merge may return a different ad than the consumed one, so eventId and adPos are
        // stamped again on whatever it returns.
        AdData ret = mergeHigherCpmCache(cached, eventId, null, AppUtils2.appContext, typeChosen, posAdid);
        ret.eventId = eventId;
        ret.adPos = posAdid;
        return ret;
    }

    @Nullable
    @WorkerThread
    public AdData consumeCache(String eventId,
                                AdFilter filter,
                                String adType,
                                boolean findCacheByIterator,
                                String posAdid) {
        // A NullFilter skips the shield lookup; any other filter, including null, runs it.
        if(!(filter instanceof NullFilter)){
            ShieldAdManager.instance.getShieldCheatAd();
            Logger2.log("ad_cache",eventId + "-----------!!!!consumeCache() shield ad :"   + null);
        }
        Logger2.log("ad_cache",eventId + ": 开始读缓存type " + adType + ",findCacheByIterator:" + findCacheByIterator);
        CopyOnWriteArrayList<AdData> adDataList = cachesByType.get(adType);
        if (AppUtils2.isEmpty(adDataList)) {
            return null;
        }
        Logger2.log("ad_cache",eventId + ": 缓存list " + adDataList);
        // The snapshot iterator keeps walking the list as it was when the loop began, while
        // remove() changes the live list underneath. remove(null) deletes the first null still
        // present.
        Iterator<AdData> iterator = adDataList.iterator();
        //去掉无效的缓存
        while (iterator.hasNext()) {
            AdData next = iterator.next();
            if(next == null){
                adDataList.remove(null);
                continue;
            }
            if (!next.isValid()) {
                // Expired entries are reported before they are removed. sdkType 100 entries get a
                // putValue record whose source name comes from
                // AdConfigCache.getCachedInt(sourceDetail). All others get a trackEvent carrying
                // the current and expired event ids and the expired cpm, named from sdkType, such
                // as "feed_<source>_30_expire", or with "_expire_bidding" for a bidding ad.
                if(next.sdkType == 100){//聚合广告的缓存过期单独上报
                    String msg = "缓存已过期 " + next.adTypeName + " " + next.getId();// 缓存过期
                    Logger2.log("ad_log", String.format("%s, %s", "gromore", msg));
                    AdSdkInitializer.Holder.instance.reporter.putValue("hierarchy",
                            String.format(Locale.getDefault(),  "%s_%s_%d_expire_gm", next.adTypeName,AdSourceUtils.getSourceName((AdConfigCache.getCachedInt(next.sourceDetail))), next.cpm));
                }else {
                    String msg = "缓存已过期 " + next.adTypeName + " " + next.getId();// 缓存过期
                    Logger2.log("ad_cache",msg);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("ex_ary[event_id]", eventId);
                    param.put("ex_ary[expired_cpm]", String.valueOf(next.cpm));    // 刚过期的cpm
                    param.put("ex_ary[expired_event_id]", next.eventId); // 刚过期的eventId
                    AdSdkInitializer.Holder.instance.reporter.trackEvent("hierarchy", String.format(Locale.getDefault(), next.isBidding ? "%s_%s_%d_expire_bidding" : "%s_%s_%d_expire",
                            next.adTypeName,
                            AdSourceUtils.getSourceName(next.sdkType), next.cpm), param);
                    Logger2.log("ad_cache",eventId + ": 缓存过期: eventId: " + next.eventId + ", type: " + next.adTypeName + ", source: " + AdSourceUtils.describeSource(next.sdkType, next.sourceDetail));
                }
                adDataList.remove(next);
            }
        }
        // The purge may have emptied the list, hence a second emptiness check. The try block
        // matters because another thread can take entries between that check and remove(0) or
        // get(0); the resulting IndexOutOfBoundsException is caught and treated as no cache.
        if (!AppUtils2.isEmpty(adDataList)) {
            try {
                // With no filter, the head (the highest cpm valid entry) is taken unconditionally
                // and stamped with the caller's eventId and position.
                if (filter == null) {
                    AdData poll = adDataList.remove(0);
                    Logger2.log("ad_cache",eventId + ": 没有filter 返回" + poll.getId());
                    poll.eventId = eventId;
                    poll.adPos = posAdid;
                    return poll;
                } else {
                    // Walks entries from high to low cpm and stops at the first one passing both
                    // acceptCpm and acceptSdk; acceptGroup is never consulted. item is reset to
                    // null after each rejected entry, so ending the loop without a match leaves
                    // null.
                    if (findCacheByIterator) {
                        Iterator<AdData> itemIterator = adDataList.iterator();
                        AdData item = null;
                        while (itemIterator.hasNext()) {
                            item = itemIterator.next();
                            //满足filter才可以
                            if (filter.acceptCpm(item.cpm)) {
                                if (filter.acceptSdk(item.sdkType)) {
                                    break;
                                } else {
                                    Logger2.log("ad_cache",eventId + item.getId() + item + "不满足filter sdk");
                                }
                            } else {
                                Logger2.log("ad_cache",eventId + item.getId() + item + "不满足filter cpm");
                            }
                            item = null;
                        }
                        // remove() returning false means another thread took this entry after the
                        // snapshot was made. The entry is then not handed out a second time, and
                        // null is returned instead.
                        if (item != null && !adDataList.remove(item)) {
                            item = null;
                        }
                        if (item != null) {
                            item.eventId = eventId;
                            item.adPos = posAdid;
                            Logger2.log("ad_cache",eventId + ": 返回" + item.getId());
                        }
                        return item;
                    } else {
                        //只检查第一个缓存
                        AdData dat = adDataList.get(0);
                        if (filter.acceptCpm(dat.cpm) && filter.acceptSdk(dat.sdkType)) {
                            adDataList.remove(0);
                                Logger2.log("ad_cache",eventId + ": 返回" + dat.getId());
                            dat.eventId = eventId;
                            dat.adPos = posAdid;
                            return dat;
                        } else {
                                Logger2.log("ad_cache",eventId + ": 不满足filter");
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
                Logger2.log("ad_cache",eventId + ": 缓存已空");
            return null;
        }
    }

    public void putCache(String eventId, AdData data, String adType, boolean needReport) {
        if (data == null || TextUtils.isEmpty(adType)) {
            return;
        }
        Logger2.log("ad_cache",eventId + ": 尝试缓存一个广告: " + adType + "cpm: " + data.cpm  + "，是bidding？" + data.isBidding);
        // Only bidding ads face a minimum cpm. It comes from interstitialExtras when the show
        // limit is reached, else from fullScreenExtras inside the frequency window, else from
        // commonExtras. It is 0 when commonExtras is missing or the config manager is not
        // initialized. For example, a minimum of 20 drops a bidding ad with cpm 15 without caching
        // or reporting it, while a non-bidding ad with cpm 15 is kept.
        if(data.isBidding){
            final int bidAdLoseMinCpm;
            AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
                if(configManager.initialized){
                if(configManager.interstitialExtras != null && configManager.isShowLimitReached(adType)){
                    bidAdLoseMinCpm = configManager.interstitialExtras.getMinCpm(adType);
                }else if (configManager.fullScreenExtras != null && configManager.isInFrequencyWindow()){
                    bidAdLoseMinCpm = configManager.fullScreenExtras.getMinCpm(adType);
                }else {
                    AdExtras commonExtras = configManager.commonExtras;
                    if(commonExtras != null){
                        bidAdLoseMinCpm = commonExtras.getMinCpm(adType);
                    }else {
                        bidAdLoseMinCpm = 0;
                    }
                }
            }else {
                bidAdLoseMinCpm = 0;
            }
                Logger2.log("ad_cache",eventId + " :" + adType + " 缓存的最小cpm: " + bidAdLoseMinCpm);
                if (data.cpm < bidAdLoseMinCpm) {
                    Logger2.log("ad_cache",eventId + ": " + adType + eventId + ": cpm比配置的阈值小，不缓存, cpm: " + data.cpm);
                    return;
                }
        }
        if (needReport) {
            // sdkType 100 ads go to putValue under a name built from the adType argument. All
            // others go to trackEvent under a name built from the ad's own adTypeName, together
            // with the event id and position.
            if(data.sdkType == 100){//聚合广告单独上报
                String spreadEvent = String.format(Locale.getDefault(), "%s_%s_%d_suc_gm", adType, AdSourceUtils.getSourceName(AdConfigCache.getCachedInt(data.sourceDetail)), data.cpm);
                AdSdkInitializer.Holder.instance.reporter.putValue("hierarchy", spreadEvent);
            }else {
                String spreadEvent = String.format(Locale.getDefault(), data.isBidding ? "%s_%s_%d_suc_bidding" : "%s_%s_%d_suc", data.adTypeName, AdSourceUtils.getSourceName(data.sdkType), data.cpm);
                HashMap<String, String> param = new HashMap<>();
                param.put("ex_ary[event_id]", eventId);
                param.put("ex_ary[ad_pos]", data.adPos); // 上报广告位id
                Logger2.log("ad_cache",eventId + ": 缓存一个广告: " + data.adTypeName + ", " + AdSourceUtils.describeSource(data.sdkType, data.sourceDetail) + ", " + data.cpm + ", eventId: " + data.eventId);
                AdSdkInitializer.Holder.instance.reporter.trackEvent("hierarchy", spreadEvent, param);
            }
        }
        CopyOnWriteArrayList<AdData> adDataList = cachesByType.get(adType);
        // A missing list is created holding just this ad, and putIfAbsent returns null when that
        // list was installed, which ends the method. If another thread installed a list first,
        // that list is returned and the ad is inserted into it below instead.
        if (adDataList == null) {
            CopyOnWriteArrayList<AdData> newList = new CopyOnWriteArrayList<>();
            newList.add(data);
            adDataList = cachesByType.putIfAbsent(adType, newList);
            if (adDataList == null) {
                return;
            }
        }
        // 按 cpm 由大到小插入
        int insertPos = 0;
        int itemCpm = data.cpm;
        boolean itemBidding = data.isBidding;
        if (!adDataList.isEmpty()) {
            int high = adDataList.size() - 1;
            int low = 0;
            while (low <= high) {
                int mid = (low + high) / 2;
                // The list can shrink on another thread during the search, so an index past the
                // current end stops the search early.
                if (mid < 0 || mid > adDataList.size() - 1) {
                    //防止越界
                    break;
                }
                AdData midData = adDataList.get(mid);
                if (midData.cpm > itemCpm) {
                    low = mid + 1;
                } else {
                    if (midData.cpm < itemCpm) {
                        high = mid - 1;
                    } else {
                        if (itemBidding && !midData.isBidding) {
                            //同cpm下bidding插在普通广告之前
                            high = mid - 1;
                        } else {
                            high = mid - 1;
                        }
                    }
                }
            }
            insertPos = high + 1;
        }
        // If entries were removed after the search, insertPos can exceed the size and add throws;
        // the ad is then appended at the end rather than lost.
        try {
            adDataList.add(insertPos, data);
        }catch (IndexOutOfBoundsException e){
            //防止越界
            adDataList.add(data);
        }
    }

    /**
     * Reports a delivered ad with a snapshot of what is still cached for its type, as a JSON array
     * of event id, cpm and source per entry, or "[]" when that list is missing or empty. Null data
     * reports nothing, and an entry whose JSON fails to build is left out.
     */
    public final void reportGotAd(AdData data, String eventId) {
        if (data == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("ex_ary[got_cpm]", String.valueOf(data.cpm)); // 广告cpm
        param.put("ex_ary[got_source]", AdSourceUtils.describeSource(data.sdkType, data.sourceDetail)); // 广告的来源
        param.put("ex_ary[event_id]", eventId); // 将eventid 加到扩展字段
        param.put("ex_ary[ad_pos]", data.adPos); // 广告位id
        CopyOnWriteArrayList<AdData> adDataList = cachesByType.get(data.adTypeName);
        if (adDataList == null || adDataList.isEmpty()) {
            param.put("ex_ary[cache_list]", "[]");
        } else {
            JSONArray arr = new JSONArray();
            for (AdData item : adDataList) {
                JSONObject object = new JSONObject();
                try {
                    object.put("event_id", item.eventId);
                    object.put("cpm", item.cpm);
                    object.put("source", AdSourceUtils.describeSource(item.sdkType, item.sourceDetail));
                    arr.put(object);
                } catch (JSONException ignored) {

                }
            }
            param.put("ex_ary[cache_list]", arr.toString());
        }
        Logger2.log("ad_cache",eventId + ": 得到一个广告, cpm: " + data.cpm + ", source: " + AdSourceUtils.describeSource(data.sdkType, data.sourceDetail)
        + ", type: " + data.adTypeName);
        AdSdkInitializer.Holder.instance.reporter.trackEvent("hierarchy", String.format(Locale.getDefault(), "got_%s", data.adTypeName), param);
    }

    @WorkerThread
    public void cacheAd(final String eventId, final AdFilter filter, String adType) {
        ShieldAdManager.instance.getShieldCheatAd();
        Logger2.log("ad_cache",eventId + "-----------!!!!cacheAd() shield ad :"   + null);
        // Configs are fetched with foreground set to false, so getAdConfigs returns each tier's
        // groups without the group letter selection or first-load prefs.
        List<List<AdConfigEntry>> adGroups = getAdConfigs(eventId, adType, false, filter);
        Logger2.log("ad_cache",eventId + ": 获取后台请求的配置，filter is null? " + (filter == null));
        // getAdConfigs copies only the outer list, so each group is copied here before any
        // removal, and entries are never removed from lists it may share with the config manager.
        // Entries failing the filter's cpm or sdk check are dropped, and groups left empty are
        // removed entirely.
        if (filter != null) {
            List<List<AdConfigEntry>> adGroupsCopy = new ArrayList<>(adGroups.size());
            for (List<AdConfigEntry> group : adGroups) {
                List<AdConfigEntry> copy = new ArrayList<>(group);
                adGroupsCopy.add(copy);
            }
            for (Iterator<List<AdConfigEntry>> iterator = adGroupsCopy.iterator(); iterator.hasNext(); ) {
                List<AdConfigEntry> groupList = iterator.next();
                for (Iterator<AdConfigEntry> entryIterator = groupList.iterator(); entryIterator.hasNext(); ) {
                    AdConfigEntry configEntry = entryIterator.next();
                    if (!filter.acceptCpm(configEntry.cpm) || !filter.acceptSdk(configEntry.sdkId)) {
                            Logger2.log("ad_cache",eventId + ": 后台请求过滤器 filter config, sdk: " + configEntry.sdkId + ", cpm: " + configEntry.cpm);
                        entryIterator.remove();
                    }
                }
                if (groupList.isEmpty()) {
                    iterator.remove();
                }
            }
            adGroups = adGroupsCopy;
        }
        final boolean filterEnabled = AdConfigManager.AdConfigManagerHolder.instance.isPartialSampling();
        final boolean isJunkUser = AnimatorUtils.isJunkUser();
            Logger2.log("ad_cache",eventId + ": 开始缓存: " + adType + ", group size = " + adGroups.size());
            Logger2.log("ad_cache",eventId + ": xxxx 开启垃圾用户过滤:" + filterEnabled + "  是否是垃圾用户:" + isJunkUser);
        CacheAdLoader.Builder builder = new CacheAdLoader.Builder();
        builder.adGroups = adGroups;
        builder.context = AppUtils2.appContext;
        builder.adType = adType;
        builder.logPrefix = eventId;
        builder.filter = filter;
        builder.sceneName = "";
        builder.front = false;
        // The junk-user flag reaches the loader only when partial sampling is enabled and the user
        // is also flagged as junk.
        builder.junkUser = filterEnabled && isJunkUser;
        builder.build().load();
    }






    /**
     * @return true 时, 本轮只加载一个广告, 不走缓存逻辑, false 时正常处理
     */
    public final boolean isSplashOnlyOne(String adType) {
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        long splashEffectiveTime = configManager.getSplashEffectiveTime();
        long commonEffectiveTime = configManager.getCommonEffectiveTime();
        //开屏缓存时间为0或通用缓存时间为0时,本次不缓存
        boolean isOne = ("splash".equals(adType) && splashEffectiveTime == 0) || commonEffectiveTime == 0;
        Logger2.log("ad_cache","splashEffectiveTime = " + splashEffectiveTime + " commonEffectiveTime = " + commonEffectiveTime + (isOne ? " 缓存时间为0,只加载一个广告即可" : ""));
        return isOne;
    }


    @Nullable
    public final AdData loadAdFromNetwork(String eventId, final AdFilter filter,
                              final Context context,
                              String adType,
                              final boolean cache,
                              final boolean compareWithCache,
                              int existCacheAdLookForMaxCpm,
                              String lastShowedGroup,
                              String posAdid) {
        List<List<AdConfigEntry>> adGroups = getAdConfigs(eventId, adType, true, filter);
        Logger2.log("ad_cache",eventId + ": 获取前台请求的配置，filter is null? " + (filter == null) + " 组数" + adGroups.size());
        if (filter != null) {
            List<List<AdConfigEntry>> adGroupsCopy = new ArrayList<>(adGroups.size());
            for (List<AdConfigEntry> group : adGroups) {
                List<AdConfigEntry> copy = new ArrayList<>(group);
                adGroupsCopy.add(copy);
            }
            for (Iterator<List<AdConfigEntry>> iterator = adGroupsCopy.iterator(); iterator.hasNext(); ) {
                List<AdConfigEntry> groupList = iterator.next();
                for (Iterator<AdConfigEntry> entryIterator = groupList.iterator(); entryIterator.hasNext(); ) {
                    AdConfigEntry configEntry = entryIterator.next();
                    // Only the sdk check removes entries here; cpm is checked on the won ad after
                    // loading, and a winner failing it goes to the cache instead of being shown.
                    if (!filter.acceptSdk(configEntry.sdkId)) { //只判源
                            Logger2.log("ad_cache",eventId + ": 前台请求过滤器 filter config, sdk: " + configEntry.sdkId + ", cpm: " + configEntry.cpm);
                        entryIterator.remove();
                    }
                }
                if (groupList.isEmpty()) {
                    iterator.remove();
                }
            }
            adGroups = adGroupsCopy;
        }
        // A latch of one and a one-slot array carry the loader's first result back to this blocked
        // thread. countDown happens-before the return from await, so the write to result[0] is
        // visible once the thread wakes.
        final CountDownLatch latch = new CountDownLatch(1);
        final AdData[] result = new AdData[1];
        final boolean filterEnabled = AdConfigManager.AdConfigManagerHolder.instance.isPartialSampling();
        final boolean isJunkUser = AnimatorUtils.isJunkUser();
            Logger2.log("ad_cache",eventId + ": 开始请求前台广告, type: " + adType + ", group size: " + adGroups.size(), "existCacheAdLookForMaxCpm:" + compareWithCache);
            Logger2.log("ad_cache",eventId + ": 开启垃圾用户过滤:" + filterEnabled + "  是否是垃圾用户:" + isJunkUser);
        // A null context returns null only after the config lookup, before any loader is built or
        // started.
        if (context == null) {
            return null;
        }
        CacheAdLoader.Builder builder = new CacheAdLoader.Builder();
        builder.adGroups = adGroups;
        builder.context = context;
        builder.adType = adType;
        builder.logPrefix = eventId;
        builder.front = true;
        builder.sceneName = posAdid;
        builder.filter = filter;
        // existCacheAdLookForMaxCpm and compareWithCache reach the loader as lastGroupCount and
        // useBackupTimeout, and lastShowedGroup goes in as extraInfo.
        builder.lastGroupCount = existCacheAdLookForMaxCpm;
        builder.junkUser = filterEnabled && isJunkUser;
        builder.useBackupTimeout = compareWithCache;
        builder.extraInfo = lastShowedGroup;
        builder.listener = new CacheAdLoader.LoadListener() {
                    @Override
                    public void onWin(AdData adData) { //只记录第一个结果
                        // Only the first win is kept; once the latch is at zero, later wins are
                        // ignored. onNoAd releases the latch with result[0] still null.
                        if (latch.getCount() <= 0) {
                            return;
                        }
                        result[0] = adData;
                        latch.countDown();
                    }

                    @Override
                    public void onTaskEnd() {//检查缓存
                        // Runs checkCache for this type when the load was started with cache set
                        // to true; it does not touch the latch.
                        if (cache) {
                            Logger2.log("ad_cache",eventId + ": checkCache");
                            AdCacheManager.this.checkCache(eventId, adType);
                        }
                    }

                    @Override
                    public void onNoAd() {
                        latch.countDown();
                    }
                };
        builder.build().load();

        try { //等待CacheAdLoader中的结果
            // await has no timeout, so this worker thread stays blocked until onWin or onNoAd
            // runs; an interrupt returns null.
            latch.await();
            AdData ret = result[0];
            if (ret != null) {
                // A winner failing the filter's cpm or sdk check is kept through putCache with
                // reporting, and the caller gets null as if nothing had loaded.
                if (filter != null && (!filter.acceptCpm(ret.cpm) || !filter.acceptSdk(ret.sdkType))) {
                    //直接展示的cpm和sdk不满足配置要求, 放入缓存
                    putCache(eventId, ret, adType, true);
                    return null;
                }
                // directWin marks an ad that came straight from the network.
                ret.directWin = true;
            }
            return ret;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final List<List<AdConfigEntry>> getAdConfigs(String eventId, String adType, boolean foreground, AdFilter filter) {
        // Builds the config groups for one type, each inner list being one group of entries. An
        // uninitialized manager skips straight to the defaults.
        List<List<AdConfigEntry>> result = null;
        AdConfigManager manager = AdConfigManager.AdConfigManagerHolder.instance;
        if (!manager.initialized) {
            result = Collections.emptyList();
        } else {
                Logger2.log("ad_log",eventId + ": 开始获取广告配置" + adType + " 前台" + foreground);
            // Gold tier. In the foreground the group is "A" on the first load of this type, which
            // is recorded in prefs. Later loads append the suffix that interstitialExtras derives
            // from the last shown cpm. Entries are then kept only when the group filter, chained
            // to the caller's filter, accepts their group.
            if (manager.isShowLimitReached(adType)) {
                    Logger2.log("ad_cache",eventId + ": 是黄金用户");
                result = manager.goldAdTypeMap.get(adType);
                if (result != null) {
                    if (foreground) {
                        String group = "A";
                        if (PrefsUtil.getBooleanFrom("sharepref_key_gold_first_load_" + adType, true,
                                "ad_configs_file")) {
                                Logger2.log("ad_cache",eventId + ": 第一次前台加载" + adType);
                            PrefsUtil.putBoolean("sharepref_key_gold_first_load_" + adType, false,
                                    "ad_configs_file");
                        } else {
                            if (manager.interstitialExtras != null) {
                                int cpm = manager.getLastCpm(adType);
                                    Logger2.log("ad_cache",eventId + ": " + adType + " lastShowCpm " + cpm + " 开始筛选");
                                group += manager.interstitialExtras.getGroupSuffix(adType, cpm);
                            }
                        }
                            Logger2.log("ad_cache",eventId + ": " + adType + " 本次使用group: " + group);

                        GroupFilter groupFilter = new GroupFilter(filter, group);
                        // For "feed", a GroupFilter already in the caller's chain replaces the one
                        // built here, together with its group name.
                        if (TextUtils.equals(adType, "feed") && filter != null) {
                            GroupFilter temp = filter.findFilter(GroupFilter.class);
                            if (temp != null) {
                                groupFilter = temp;
                                group = groupFilter.group;
                                    Logger2.log("ad_cache",eventId + ": 开始筛选 feed" + group);
                                    Logger2.log("ad_cache",eventId + ": 筛选前 feed" + result);
                            }
                        }
                        List<List<AdConfigEntry>> temp = new ArrayList<>();
                        for (List<AdConfigEntry> entries : result) {
                            List<AdConfigEntry> entries2 = new ArrayList<>();
                            for (AdConfigEntry entry : entries) {
                                if (groupFilter.acceptGroup(entry.getGroup())) {
                                    entries2.add(entry);
                                }
                            }
                            if (!entries2.isEmpty()) {
                                temp.add(entries2);
                            }
                        }
                            Logger2.log("ad_cache",eventId + ": " + adType + " 筛选结果" + temp);
                        result = temp;
                        // When the group is still just "A", with no suffix added,
                        // FrontAdTypeConfig picks from the filtered groups, and selectDefault is
                        // used when no selector is configured.
                        if ("A".equalsIgnoreCase(group)) {
                            FrontAdTypeConfig groupSelector = manager.frontAdTypeConfig;
                            if (!AppUtils2.isEmpty(result)) {
                                if (groupSelector == null) {
                                    result = FrontAdTypeConfig.selectDefault(result);
                                } else {
                                    result = groupSelector.select(groupSelector.frontGroups, adType, result);
                                }
                            }
                        }
                    }
                }
            } else {
                result = null;
            }
            // The new-user tier is tried only when the gold tier produced nothing, and only inside
            // the frequency window. It repeats the gold logic with group "B", its own first-load
            // pref and fullScreenExtras for the suffix. Unlike gold, it matches groups with plain
            // string equality rather than a filter chain.
            if (AppUtils2.isEmpty(result)) {
                List<List<AdConfigEntry>> temp = null;
                if (manager.isInFrequencyWindow()) {
                        Logger2.log("ad_cache",eventId + ": 是新用户");
                    temp = manager.newUserAdTypeMap.get(adType);
                    if (temp != null) {
                        if (foreground) {
                            String group = "B";
                            if (PrefsUtil.getBooleanFrom("sharepref_key_new_user_first_load_" + adType, true,
                                    "ad_configs_file")) {
                                    Logger2.log("ad_cache",eventId + ": 第一次前台加载" + adType);
                                PrefsUtil.putBoolean("sharepref_key_new_user_first_load_" + adType, false,
                                        "ad_configs_file");
                            } else {
                                if (manager.fullScreenExtras != null) {
                                    int cpm = AdConfigManager.AdConfigManagerHolder.instance.getLastCpm(adType);
                                        Logger2.log("ad_cache",eventId + ": " + adType + " lastShowCpm " + cpm);
                                    group += manager.fullScreenExtras.getGroupSuffix(adType, cpm);
                                }
                            }
                                Logger2.log("ad_cache",eventId + ": " + adType + " 本次使用group: " + group);
                            List<List<AdConfigEntry>> temp2 = new ArrayList<>();
                            result = temp2;
                            for (List<AdConfigEntry> entries : temp) {
                                List<AdConfigEntry> entries2 = new ArrayList<>();
                                for (AdConfigEntry entry : entries) {
                                    if (TextUtils.equals(entry.getGroup(), group)) {
                                        entries2.add(entry);
                                    }
                                }
                                if (!entries2.isEmpty()) {
                                    temp2.add(entries2);
                                }
                            }
                                Logger2.log("ad_cache",eventId + ": " + adType + " 筛选结果" + result);
                            if ("B".equalsIgnoreCase(group)) {
                                FrontAdTypeConfig groupSelector = manager.frontAdTypeConfig;
                                if (!AppUtils2.isEmpty(result)) {
                                    if (groupSelector == null) {
                                        result = FrontAdTypeConfig.selectDefault(result);
                                    } else {
                                        result = groupSelector.select(groupSelector.newUserGroups, adType, result);
                                    }
                                }
                            }
                        } else {
                            result = temp;
                        }
                    }
                }
                // The old-user tier, with group "C", commonExtras and its own first-load pref, is
                // the last configured fallback; background calls take each tier's config
                // unchanged.
                if (AppUtils2.isEmpty(result)) {
                        Logger2.log("ad_log",eventId + ": 新用户配置为空 使用老用户id：" + adType);
                        Logger2.log("ad_cache",eventId + ": 是老用户");
                    temp = manager.adTypeMap.get(adType);
                    if (temp != null) {
                        if (foreground) {
                            String group = "C";
                            if (PrefsUtil.getBooleanFrom("sharepref_key_old_first_load_" + adType, true,
                                    "ad_configs_file")) {
                                    Logger2.log("ad_log",eventId + ": 第一次前台加载" + adType);
                                PrefsUtil.putBoolean("sharepref_key_old_first_load_" + adType, false,
                                        "ad_configs_file");
                            } else {
                                if (manager.commonExtras != null) {
                                    int cpm = AdConfigManager.AdConfigManagerHolder.instance.getLastCpm(adType);
                                        Logger2.log("ad_cache",eventId + ": " + adType + " lastShowCpm " + cpm);
                                    group += manager.commonExtras.getGroupSuffix(adType, cpm);
                                }
                            }
                                Logger2.log("ad_cache",eventId + ": " + adType + " 本次使用group: " + group);
                            List<List<AdConfigEntry>> temp2 = new ArrayList<>();
                            result = temp2;
                            for (List<AdConfigEntry> entries : temp) {
                                List<AdConfigEntry> entries2 = new ArrayList<>();
                                for (AdConfigEntry entry : entries) {
                                    if (TextUtils.equals(entry.getGroup(), group)) {
                                        entries2.add(entry);
                                    }
                                }
                                if (!entries2.isEmpty()) {
                                    temp2.add(entries2);
                                }
                            }
                                Logger2.log("ad_cache",eventId + ": " + adType + " 筛选结果" + result);
                            if ("C".equalsIgnoreCase(group)) {
                                FrontAdTypeConfig groupSelector = manager.frontAdTypeConfig;
                                if (!AppUtils2.isEmpty(result)) {
                                    if (groupSelector == null) {
                                        result = FrontAdTypeConfig.selectDefault(result);
                                    } else {
                                        result = groupSelector.select(groupSelector.oldUserGroups, adType, result);
                                    }
                                }
                            }
                        } else {
                            result = temp;
                        }
                    }
                } else {
                        // Reached when the new-user tier produced a result.
                        Logger2.log("ad_log",eventId + ": 黄金用户配置为空 使用新用户id：" + adType);
                }
            } else {
                    Logger2.log("ad_log",eventId + ": 使用黄金广告id：" + adType);
            }

            // The copy is shallow, so inner group lists may still be those held by the config
            // manager; this is why cacheAd and loadAdFromNetwork copy each group before removing
            // entries.
            if (AppUtils2.isEmpty(result)) {
                result = new ArrayList<>();
            } else {
                    Logger2.log("ad_log",eventId + ": 获取广告配置如下" + adType + " 前台" + foreground);
                    Logger2.log("ad_log",result);
                result = new ArrayList<>(result);
            }
        }
        //没有配置时使用默认配置
        if (AppUtils2.isEmpty(result)) {
            result = new ArrayList<>();
            List<AdConfigEntry> def = AdSdkInitializer.Holder.instance.reporter.getGroupsByType(adType);
            if (def == null) {
                def = new ArrayList<>();
            } else {  //复制配置
                def = new ArrayList<>(def);
            }
            result.add(def);
        }
        /**
         * 排除全局配置中需要过滤的源
         */
        List<Integer> sdks = AdConfigManager.AdConfigManagerHolder.instance.getCpmFilteredSdks();
        // The global sdk exclusion runs after every path, defaults included, and drops emptied
        // groups, so the returned list can end up empty.
        if (!sdks.isEmpty()) {
            Logger2.log("ad_logcpm", "筛选前" + result);
            List<List<AdConfigEntry>> copy = new ArrayList<>();
            for (List<AdConfigEntry> group : result) {
                List<AdConfigEntry> entries = new ArrayList<>();
                for (AdConfigEntry entry : group) {
                    if (!sdks.contains(entry.sdkId)) {
                        entries.add(entry);
                    }
                }
                if (!entries.isEmpty()) {
                    copy.add(entries);
                }
            }
            Logger2.log("ad_logcpm", "筛选结果" + copy);
            result = copy;
        }
        return result;
    }

//如果后台开启了，缓存和新拉取的广告比较cpm，高的胜出
    public final AdData mergeHigherCpmCache(AdData current, String eventId, AdFilter filter, Context context, String adType, String posAdid) {
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        AdConfigItem adExtraConfig = configManager.adExtraConfig;
        // Races the cached ad against a fresh network load only when higherCpmEnabled is set;
        // otherwise current comes back unchanged.
        boolean merge = adExtraConfig != null && adExtraConfig.higherCpmEnabled;
        if (!merge) { //不做缓存替换 cpm的比较
            Logger2.log("ad_cache",eventId + "没有开启，有缓存加载更高价值广告逻辑当前缓存信息：");
            return current;
        }
        Logger2.log("ad_cache",eventId + "开启了，有缓存加载更高价值广告逻辑,当前缓存：" + current.adTypeName + " id:" + current.getId() + " cpm:" + current.cpm);
        // Passes current.cpm and compareWithCache true to the loader, and uses cache true so the
        // load's end also triggers checkCache.
        AdData direct = loadAdFromNetwork(eventId, filter, context, adType, true, true, current.cpm, null, posAdid);


        // A second cached ad is taken for the same position and compared with current. The one
        // with the higher cpm is kept and the other is put back. On equal cpm the second one is
        // kept, unless it is bidding and current is not, in which case current is kept. Example:
        // current 40 against a cached 55 keeps 55 and returns 40 to the cache.
        AdData validCurrent = getDirectCache(posAdid, filter, eventId);
        if (validCurrent != null) {
            Logger2.log("ad_cache",eventId + ": 再次取得缓存 " + validCurrent.adTypeName + " source: " + AdSourceUtils.describeSource(validCurrent.sdkType, validCurrent.sourceDetail) + " cpm:" + validCurrent.cpm);
        } else {
            Logger2.log("ad_cache",eventId + ": 再次取得缓存: NULL ");
        }
        if (validCurrent != null) { //保留其中一个继续比较, 另一个放回缓存
            int left = current.cpm;
            int right = validCurrent.cpm;
            AdData cacheTmp;
            if(left > right) {
                cacheTmp = current;
                current = validCurrent;
                validCurrent = cacheTmp;
            } else if(left == right) {
                boolean leftBidding = current.isBidding;
                boolean rightBidding = validCurrent.isBidding;
                if ((!leftBidding || rightBidding) && rightBidding && !leftBidding) {
                    cacheTmp = current;
                    current = validCurrent;
                    validCurrent = cacheTmp;
                }
            }
            // Going through putCache again applies the bidding minimum, so a bidding ad below it
            // is dropped instead of cached; the ad is filed under its own adTypeName.
            putCache(eventId, current, current.adTypeName, true); //剩余 放缓存
            current = validCurrent;
        }
        // With no network result, the better cached ad is returned and no cache_compare record is
        // written.
        if (direct == null) { //没有拉取到
            Logger2.log("ad_cache",eventId + "开启了，有缓存加载更高价值广告逻辑,加载失败用当前缓存：" + current.adTypeName + " id:" + current.getId() + " cpm:" + current.cpm);
            return current;
        }
        Logger2.log("ad_cache",eventId + "开启了，有缓存加载更高价值广告逻辑，加载结果：" + direct.adTypeName + " id:" + direct.getId() + " cpm:" + direct.cpm);
        // A strictly higher cached cpm wins. On a tie the cached ad wins only when the network ad
        // is bidding and the cached one is not, and any other tie or a higher network cpm goes to
        // the network ad. After a swap, direct holds the winner and current the loser. Example: a
        // non-bidding cached 40 against a bidding network 40 returns the cached ad and caches the
        // network one.
        int left = current.cpm;
        int right = direct.cpm;
        AdData cacheTmp;
        if(left > right) { //缓存胜出, 拉取结果放缓存
            current.directWin = false;
            AdSdkInitializer.Holder.instance.reporter.putValue("cache_compare", "cache_win"); //缓存胜利
            cacheTmp = current;
            current = direct;
            direct = cacheTmp;
        } else if(left == right) {
            boolean leftBidding = current.isBidding;
            boolean rightBidding = direct.isBidding;
            if (leftBidding && !rightBidding) {
                direct.directWin = true;
                AdSdkInitializer.Holder.instance.reporter.putValue("cache_compare", "direct_win"); //拉取胜利
            } else if (!rightBidding || leftBidding) {
                direct.directWin = true;
                AdSdkInitializer.Holder.instance.reporter.putValue("cache_compare", "direct_win");  //拉取胜利
            } else { //拉取的是bidding, 缓存不是
                current.directWin = false;
                AdSdkInitializer.Holder.instance.reporter.putValue("cache_compare", "cache_win"); //缓存胜利
                cacheTmp = current;
                current = direct;
                direct = cacheTmp;
            }
        } else {
            direct.directWin = true;
            AdSdkInitializer.Holder.instance.reporter.putValue("cache_compare", "direct_win"); //拉取胜利
        }

        Logger2.log("ad_cache",eventId + "开启了，有缓存加载更高价值广告逻辑，选择结果：" + direct.adTypeName + " id:" + direct.getId() + " cpm:" + direct.cpm);
        // The loser goes back under the requested adType rather than its own adTypeName, and
        // selected marks the ad being returned.
        putCache(eventId, current, adType, true); //落选的放入缓存
        direct.selected = true;
        return direct;
    }

}
