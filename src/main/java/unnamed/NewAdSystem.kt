/*
 * Chooses which ad types an ad position should load, narrows each type's configured ids, loads
 * ads, and settles whether the caller gets a network ad or a cached one. The ids are narrowed by
 * cpm sets, blocked sdks, recent-load history and frozen entries. selectLoadPlan builds an
 * AdLoadRequest for each entry point: sync load, background preload, or show-from-cache only.
 * generateRequestIds turns that request into a Group per ad type, which setLoaders stores before
 * NewAdLoadTask runs. State shared across calls lives in AdTypeCache.INSTANCE (cached ads and
 * their top cpm), the frozen-id and load-history tables behind AdDbManager, and NewAdConfigs.
 * Network ads that are not handed back are put into the cache under the "front_request" tag.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.random.Random

/**
 * Singleton holding only the coroutine scope and flag below; every other piece of state it reads
 * belongs to the cache, the database or the config objects.
 */
object NewAdSystem {

    /**
     * A SupervisorJob lets one failed child coroutine, such as a cache-next run, fail without
     * cancelling the other coroutines in this scope; cacheNextIfNeeded launches its work here.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @JvmField
    var enabled = true

    /**
     * 按第一套cpm配置筛选可请求的id，并过滤被冻结的id
     */
    suspend fun selectPrimaryGroup(
            adTypeName: String,
            loadResult: AdLoadResult,
            excludedSdks: Set<Int>,
            eventId: String
    ): Group? {
        // The result depends only on the background-request config for adTypeName, the group's ids
        // and the frozen table; loadResult only supplies the group name.
        val idFilter = NewAdConfigs.module2Config.backgroundRequestConfig
        // Resolution order: a non-empty explicit primary set is used as is. An explicit but empty
        // set turns into null. Without an explicit set, mode "all" gives an empty set, meaning any
        // cpm. Mode "normal" falls back to the normal set under the same rules, plus normalModes
        // "all". Any other or missing mode leaves null.
        var cpmSet: Set<Int>? = idFilter.primaryCpmSets[adTypeName]
        if (cpmSet == null) {
            val mode = idFilter.primaryModes[adTypeName]
            if (mode != "normal") {
                if (mode == "all") {
                    cpmSet = emptySet()
                }
            } else {
                cpmSet = idFilter.normalCpmSets[adTypeName]
                if (cpmSet == null) {
                    // Example: no normal set and normalModes "all" gives emptySet, so every cpm
                    // passes; no normal set and any other normal mode gives null, so the method
                    // returns null.
                    cpmSet = if (idFilter.normalModes[adTypeName] == "all") emptySet() else null
                } else if (cpmSet.isEmpty()) {
                    cpmSet = null
                }
            }
        } else if (cpmSet.isEmpty()) {
            cpmSet = null
        }
        // Null here means the type must not be requested at all, which callers can tell apart from
        // an empty Group.
        val cpms = cpmSet ?: return null
        val ids = NewAdConfigs.module1Config.getBids(loadResult.groupName(), adTypeName)
        //空集合表示不限制cpm
        val candidates = if (cpms.isEmpty()) {
            ids.filter { !excludedSdks.contains(it.sdk) }
        } else {
            ids.filter { cpms.contains(it.cpm) && !excludedSdks.contains(it.sdk) }
        }
        // With no candidates the database is not touched, so expired frozen rows are not cleared
        // on this path.
        if (candidates.isEmpty()) {
            return Group(candidates, loadResult.groupName())
        }
        // Expired frozen rows are deleted first, at the current time, so the list read next holds
        // only rows still in force.
        AdDbManager.getDatabase().adDao().deleteExpiredFrozen(System.currentTimeMillis())
        val frozenIds = AdDbManager.getDatabase().adDao().getAllFrozenAds()
        Logger.log("当前被冻结的id有: $frozenIds", eventId)
        if (frozenIds.isEmpty()) {
            // When nothing is frozen the Group carries no frozen hits.
            return Group(candidates.toList(), loadResult.groupName())
        }
        val frozenHits = ArrayList<AdIdFrozen>()
        val available = ArrayList<AdIdConfig>()
        // Each candidate is matched against the frozen list by adId; a matching row goes to
        // frozenHits and the candidate is dropped, otherwise it is kept in its original order.
        for (idConfig in candidates) {
            val frozen = frozenIds.firstOrNull { it.adId == idConfig.adId }
            if (frozen != null) {
                frozenHits.add(frozen)
            } else {
                available.add(idConfig)
            }
        }
        // The frozen hits are passed along so callers can report which ids were held back.
        return Group(available.toList(), loadResult.groupName(), frozenHits)
    }

    /**
     * 按第二套cpm配置筛选可请求的id，并过滤被冻结的id
     */
    suspend fun selectSecondaryGroup(
            adTypeName: String,
            loadResult: AdLoadResult,
            excludedSdks: Set<Int>,
            eventId: String
    ): Group? {
        // Same steps as selectPrimaryGroup but reading the secondary sets and modes; the "normal"
        // fallback shares normalCpmSets and normalModes with it, so a change there affects both
        // methods.
        val idFilter = NewAdConfigs.module2Config.backgroundRequestConfig
        // Example: secondaryCpmSets has no entry, secondaryModes is "normal" and normalCpmSets
        // holds {5, 10}; cpms becomes {5, 10} and only ids with cpm 5 or 10 and an allowed sdk
        // remain.
        var cpmSet: Set<Int>? = idFilter.secondaryCpmSets[adTypeName]
        if (cpmSet == null) {
            val mode = idFilter.secondaryModes[adTypeName]
            if (mode != "normal") {
                if (mode == "all") {
                    cpmSet = emptySet()
                }
            } else {
                cpmSet = idFilter.normalCpmSets[adTypeName]
                if (cpmSet == null) {
                    cpmSet = if (idFilter.normalModes[adTypeName] == "all") emptySet() else null
                } else if (cpmSet.isEmpty()) {
                    cpmSet = null
                }
            }
        } else if (cpmSet.isEmpty()) {
            cpmSet = null
        }
        // Null resolution returns null before any ids or database rows are read.
        val cpms = cpmSet ?: return null
        val ids = NewAdConfigs.module1Config.getBids(loadResult.groupName(), adTypeName)
        //空集合表示不限制cpm
        val candidates = if (cpms.isEmpty()) {
            ids.filter { !excludedSdks.contains(it.sdk) }
        } else {
            ids.filter { cpms.contains(it.cpm) && !excludedSdks.contains(it.sdk) }
        }
        if (candidates.isEmpty()) {
            return Group(candidates, loadResult.groupName())
        }
        // Expired frozen rows are cleared at the current time before the remaining ones are read.
        AdDbManager.getDatabase().adDao().deleteExpiredFrozen(System.currentTimeMillis())
        val frozenIds = AdDbManager.getDatabase().adDao().getAllFrozenAds()
        Logger.log("当前被冻结的id有: $frozenIds", eventId)
        if (frozenIds.isEmpty()) {
            return Group(candidates.toList(), loadResult.groupName())
        }
        val frozenHits = ArrayList<AdIdFrozen>()
        val available = ArrayList<AdIdConfig>()
        // Linear scan per candidate; a frozen candidate is recorded as a hit and left out of the
        // available list.
        for (idConfig in candidates) {
            val frozen = frozenIds.firstOrNull { it.adId == idConfig.adId }
            if (frozen != null) {
                frozenHits.add(frozen)
            } else {
                available.add(idConfig)
            }
        }
        return Group(available.toList(), loadResult.groupName(), frozenHits)
    }

    /**
     * 预加载广告，加载到的广告全部缓存起来
     */
    suspend fun preloadAndCache(loadConfig: AdLoadRequest) {
        // For each policy, records the highest cpm now cached for its type, with no sdk excluded;
        // filterByRecentCpm later drops ids below it so no cheaper ad is requested. A repeated
        // type name overwrites its earlier entry.
        val adPos2maxCpm = LinkedHashMap<String, Int>()
        for (loadSource in loadConfig.loadPolicies) {
            val otherMaxCpm = AdTypeCache.INSTANCE.getTopCpm(loadSource.adTypeName, emptySet())
            adPos2maxCpm[loadSource.adTypeName] = otherMaxCpm
            Logger.log("${loadSource.adTypeName}当前缓存中的最大cpm为${otherMaxCpm}", loadConfig.eventId)
        }
        val cpm2ReqIds = generateRequestIds(loadConfig, adPos2maxCpm)
        //有被冻结的id时上报
        if (cpm2ReqIds.values.any { it.frozenIds.isNotEmpty() }) {
            TypeActionHandler.INSTANCE.report(CoolingStatEvent(
                "ad_wz_sys",
                "cooling_ad_ids",
                loadConfig.loadPolicies.first().adPos,
                cpm2ReqIds
            ))
        }
        // The groups are stored on the request before NewAdLoadTask is built from it.
        loadConfig.setLoaders(cpm2ReqIds)
        val ads = NewAdLoadTask(loadConfig).load()
        Logger.log("预加载广告成功： $ads, 全部缓存起来", loadConfig.eventId)
        // Every loaded ad goes into the cache; preloading never hands an ad to a caller.
        for (adData in ads) {
            AdTypeCache.INSTANCE.cacheAd(adData, "front_request", loadConfig.eventId)
        }
    }

    suspend fun loadAdSync(
            context: Context,
            adPosData: AdPosData,
            driverEventId: String,
            reqIds: Set<Int>,
            source: Int
    ): LoadResult {
        // This timestamp is used only in the no-plan report; every later report uses the plan's
        // own createdAt.
        val startTimeStamp = SystemClock.elapsedRealtime()
        // Handle type 1 marks a load that may show; reqIds are extra sdks to block and are merged
        // with the risk-config blocks inside selectLoadPlan.
        val loadPlan = selectLoadPlan(context, adPosData, 1, driverEventId, reqIds)
        if (loadPlan == null) {
            Logger.log("statK5", driverEventId)
            TypeActionHandler.INSTANCE.report(ExtractStatEvent(
                "ad_wz_sys",
                "extract",
                null,
                adPosData,
                "try_and_show",
                startTimeStamp,
                driverEventId
            ))
            // Code 0 with this message tells the caller that no ad type had a positive weight.
            val failure = LoadResult.LoadFailure(0, "没有可以使用的加载策略")
            Logger.log("没有可以使用的加载策略", driverEventId)
            return failure
        }

        val adConfig3 = loadPlan.loadPolicies
        // The plan's priority is compared as the lowest cpm this position accepts.
        val minCpm = loadPlan.priority
        val blockedSdks = loadPlan.unavailableSdks

        //缓存中的广告
        val cachedResult = AdTypeCache.INSTANCE.getAds(
            adConfig3.map { it.adTypeName },
            blockedSdks,
            driverEventId
        )
        // First, at least one cached ad must reach the direct-cache minimum of its own type's
        // group. A cached type with no matching policy gets Int.MAX_VALUE, so it never passes.
        // Only then is an ad chosen: the first non-null cached entry whose cpm reaches minCpm,
        // picked apart from which entry passed the check.
        val validCachedAd: AdData? = if (cachedResult.filterNotNull().isNotEmpty()) {
            val hasUsableCache = cachedResult.any { adData ->
                if (adData == null) {
                    return@any false
                }
                Logger.log("检查缓存: $adData", driverEventId)
                val matchingConfig = adConfig3.firstOrNull {
                    it.adTypeName == adData.adTypeName
                }
                val minCpmForUseCache = if (matchingConfig != null) {
                    val adTypeName = matchingConfig.adTypeName
                    // The group comes from the first policy with this type name; a null group is
                    // looked up as "".
                    val group = adConfig3.firstOrNull { it.adTypeName == adTypeName }?.group ?: ""
                    val cacheMinCpm = matchingConfig.getDirectCacheMinCpm(group)
                    Logger.log("${matchingConfig.adPos} 的 ${matchingConfig.adTypeName} 在${group}组中可直接使用缓存的最小cpm为: $cacheMinCpm",
                        driverEventId)
                    cacheMinCpm
                } else {
                    Logger.log("${adData.adTypeName}未获取到直接使用缓存的cpm配置，不支持使用缓存", driverEventId)
                    Int.MAX_VALUE
                }
                // Example: direct-cache minimum 20 and a cached cpm of 25 pass this check; a
                // cached cpm of 15 does not.
                adData.cpm >= minCpmForUseCache
            }
            if (hasUsableCache) {
                // If no cached entry reaches minCpm, adData is null and the code falls through to
                // a network load.
                val adData = cachedResult.filterNotNull().toList().firstOrNull { it.cpm >= minCpm }
                if (adData != null) {
                    Logger.log("使用缓存", driverEventId)
                    // The ad leaves the cache before it is returned, so a later call cannot hand
                    // out the same ad; otherMaxCpm then reflects what remains, with blocked sdks
                    // excluded.
                    AdTypeCache.INSTANCE.removeAd(adData.adTypeName, adData, driverEventId)
                    adData.otherMaxCpm = AdTypeCache.INSTANCE.getTopCpm(adData.adTypeName, blockedSdks)
                    Logger.log("bbb otherMaxCpm = ${adData.otherMaxCpm}, cpm = ${adData.cpm}", driverEventId)
                }
                adData
            } else {
                null
            }
        } else {
            Logger.log("没有适合条件的缓存", driverEventId)
            null
        }
        if (validCachedAd != null) {
            // Cached ads are retagged for this request: creation time and event id of this plan,
            // this position's prefix, and fromNetwork false.
            validCachedAd.startTime = loadPlan.createdAt
            validCachedAd.adPos = adPosData.logPrefix
            validCachedAd.eventId = driverEventId
            validCachedAd.fromNetwork = false
            Logger.log("使用缓存: $validCachedAd", driverEventId)
            Logger.log("statK2", driverEventId)
            TypeActionHandler.INSTANCE.report(ExtractStatEvent(
                "ad_wz_sys",
                "extract",
                validCachedAd,
                adPosData,
                "try_and_show",
                loadPlan.createdAt,
                driverEventId
            ))
            return LoadResult.LoadSuccess(validCachedAd)
        } else {
            Logger.log("开始加载广告,doLoad", driverEventId)
            // doLoad can still return a cached ad if it outranks the best network ad.
            val result = doLoad(loadPlan)

            // The network-success and failure reports differ only in the ad field; the log tags
            // statK2, statK3 and statK4 mark cache, network and failure.
            if (result is LoadResult.LoadSuccess) {
                //加载的广告
                Logger.log("statK3", driverEventId)
                TypeActionHandler.INSTANCE.report(ExtractStatEvent(
                    "ad_wz_sys",
                    "extract",
                    result.ad,
                    adPosData,
                    "try_and_show",
                    loadPlan.createdAt,
                    driverEventId
                ))
            } else {
                Logger.log("statK4", driverEventId)
                TypeActionHandler.INSTANCE.report(ExtractStatEvent(
                    "ad_wz_sys",
                    "extract",
                    null,
                    adPosData,
                    "try_and_show",
                    loadPlan.createdAt,
                    driverEventId
                ))
            }
            return result
        }
    }

    suspend fun preLoadAdAsync(
            context: Context,
            adPosData: AdPosData,
            driverEventId: String,
            source: Int = -1
    ): List<String> {
        // Everything a preload fetches is cached, so with a cache limit of 0 or less the request
        // is skipped.
        if (NewAdConfigs.module2Config.cacheConfig.maxCacheCount <= 0) {
            Logger.log("当前配置的最大缓存个数为${NewAdConfigs.module2Config.cacheConfig.maxCacheCount}, 本次单独请求不执行",
                driverEventId)
            return ArrayList<String>()
        }
        // Handle type 2 marks a preload; it blocks no sdks beyond those from the risk config.
        val schedule =
            selectLoadPlan(context, adPosData, 2, driverEventId, emptySet()) ?: return ArrayList()
        // Runs on TypeActionHandler.scope, so the type names are returned before loading ends.
        TypeActionHandler.scope.launch(Dispatchers.Default) {
            preloadAndCache(schedule)
        }
        // The returned type names come from the plan and say nothing about whether any load
        // succeeded.
        return schedule.loadPolicies.map {
            it.adTypeName
        }
    }

    /**
     * 缓存下一次
     */
    fun cacheNextIfNeeded(adTypeName: String, eventId: String) {
        Logger.log("检查是否需要缓存下一个", eventId)
        // Same cache-limit guard as preLoadAdAsync; nothing is launched when caching is off.
        if (NewAdConfigs.module2Config.cacheConfig.maxCacheCount <= 0) {
            Logger.log("广告的最大缓存次数为0，不需要缓存", eventId)
            return
        }
        // Fire and forget: the method returns at once, and the work runs on this object's
        // supervisor scope.
        scope.launch(Dispatchers.Default) {
            CacheNextCoroutine(adTypeName, eventId).invokeSuspend()
        }
    }

    /**
     * 根据最近加载成功的广告计算各广告源需要过滤的最大cpm
     */
    suspend fun calcFilterByRecent(
            frontLoadConfig: FrontLoadConfig,
            adConfig: AdTypeConfig,
            sdks: Set<Int>,
            eventId: String
    ): Map<Int, Float>? {
        // Returns null when the rule is off, so generateRequestIds can tell "no filtering" apart
        // from caps being present.
        val rule = frontLoadConfig.rule
        if (!rule.filterByRecent) {
            return null
        }
        // Each sdk gets a cap equal to max(highest cpm in its recent loads × cpmRatio,
        // minFilterCpm). The history used is the narrowest one with enough rows: sdk plus type,
        // then type alone, then, when extendFilter is on, sdk plus extended types, then the
        // extended types alone.
        val sdk2MaxCpm = LinkedHashMap<Int, Float>()
        val recentCount = rule.recentCount
        Logger.log("开启了根据最近返回的广告过滤, 需要根据最近返回的${recentCount}条数据过滤", eventId)
        for (sdk in sdks) {
            val sdkTypeCount = AdDbManager.getDatabase().adDao().countBySdkAndType(sdk, adConfig.adTypeName, 0)
            Logger.log("sdk: $sdk, type: ${adConfig.adTypeName} 最近加载成功的数据共有${sdkTypeCount}条", eventId)
            // Example: recentCount 3 and sdk 2 has 5 rows; the three returned cpms 12, 20 and 15
            // give a max of 20, and with cpmRatio 1.5 and minFilterCpm 10 the cap is max(30, 10) =
            // 30.
            if (sdkTypeCount >= recentCount) {
                val records = AdDbManager.getDatabase().adDao()
                    .queryRecentLoadsLimited(sdk, adConfig.adTypeName, 0, recentCount)
                Logger.log("sdk: $sdk, type: ${adConfig.adTypeName} 最近加载成功的数据有：$records", eventId)
                // take() caps the rows at recentCount even if the query returns more.
                val maxCpm = records.take(recentCount).maxOf { it.cpm }
                sdk2MaxCpm[sdk] = max(maxCpm * rule.cpmRatio, rule.minFilterCpm)
                continue
            }
            // Not enough rows for this sdk and type, so the type's history across all sdks is used
            // instead, with the same count threshold.
            val typeCount = AdDbManager.getDatabase().adDao().countByType(adConfig.adTypeName, 0)
            Logger.log("type: ${adConfig.adTypeName} 最近加载成功的数据有：$typeCount 条", eventId)
            if (typeCount >= recentCount) {
                val records = AdDbManager.getDatabase().adDao()
                    .queryRecentLoads(adConfig.adTypeName, 0, recentCount)
                Logger.log("type: ${adConfig.adTypeName} 最近加载成功的数据有：$records", eventId)
                val maxCpm = records.take(recentCount).maxOf { it.cpm }
                sdk2MaxCpm[sdk] = max(maxCpm * rule.cpmRatio, rule.minFilterCpm)
                continue
            }
            // Without the extended filter, an sdk with too little history gets no entry and so
            // stays uncapped.
            if (!rule.extendFilter) {
                continue
            }
            Logger.log("开启了根据最近返回的广告扩展过滤, 需要根据最近返回的${rule.extendRecentCount}条数据过滤", eventId)
            // The current type is always part of the extended set, and the set drops duplicate
            // names.
            val types = LinkedHashSet<String>(rule.extendAdTypes)
            types.add(adConfig.adTypeName)
            val sdkTypesCount = AdDbManager.getDatabase().adDao()
                .countBySdkAndTypes(sdk, types.toTypedArray(), 0)
            Logger.log("sdk： $sdk, $types 最近加载成功的数据有： $sdkTypesCount 条", eventId)
            // The extended lookups count against extendRecentCount, not recentCount.
            if (sdkTypesCount >= rule.extendRecentCount) {
                val records = AdDbManager.getDatabase().adDao()
                    .queryRecentBySdkTypes(sdk, 0, rule.extendRecentCount, types.toTypedArray())
                Logger.log("sdk： $sdk, $types 最近加载成功的数据有：$records", eventId)
                val maxCpm = records.take(rule.extendRecentCount).maxOf { it.cpm }
                sdk2MaxCpm[sdk] = max(maxCpm * rule.cpmRatio, rule.minFilterCpm)
                continue
            }
            val typesCount = AdDbManager.getDatabase().adDao().countByTypes(0, types.toTypedArray())
            Logger.log("$types 最近加载成功的数据有： $typesCount 条", eventId)
            // Last fallback; if this count also falls short, the sdk gets no cap.
            if (typesCount >= rule.extendRecentCount) {
                val records = AdDbManager.getDatabase().adDao()
                    .queryRecentByTypes(0, rule.extendRecentCount, types.toTypedArray())
                Logger.log("$types 最近加载成功的数据有：$records", eventId)
                val maxCpm = records.take(rule.extendRecentCount).maxOf { it.cpm }
                sdk2MaxCpm[sdk] = max(maxCpm * rule.cpmRatio, rule.minFilterCpm)
            }
        }
        // An empty map becomes null, so callers never see an empty non-null result.
        return if (sdk2MaxCpm.isEmpty()) null else sdk2MaxCpm
    }

    /**
     * 直接展示缓存中的广告
     */
    suspend fun directShowCache(
            context: Context,
            adPosData: AdPosData,
            driverEventId: String,
            reqIds: Set<Int>,
            source: Int
    ): AdData? {
        // Used only when no plan exists; a found plan's reports use its createdAt.
        val startTimeStamp = SystemClock.elapsedRealtime()
        // Handle type 3 marks show-only: this path never starts a network load.
        val loadPlan = selectLoadPlan(context, adPosData, 3, driverEventId, reqIds)
        if (loadPlan == null) {
            Logger.log("statK11", driverEventId)
            TypeActionHandler.INSTANCE.report(ExtractStatEvent(
                "ad_wz_sys",
                "extract",
                null,
                adPosData,
                "only_show",
                startTimeStamp,
                driverEventId
            ))
            return null
        }
        val loaderPolicy = loadPlan.loadPolicies.toList()
        val unavailableSdks = loadPlan.unavailableSdks
        val minCpm = loadPlan.priority
        val eventId = loadPlan.eventId
        val cacheAd = ArrayList<AdData>()
        //检查缓存
        for (adConfig in loaderPolicy) {
            // Each policy's type is polled for an ad reaching minCpm from an unblocked sdk, in
            // plan order; the policy's weight is copied onto any ad found.
            val cacheAdData = AdTypeCache.INSTANCE.pollAd(adConfig.adTypeName, minCpm, unavailableSdks, eventId)
            if (cacheAdData != null) {
                cacheAdData.weight = adConfig.weight
                cacheAd.add(cacheAdData)
            }
        }
        val firstCacheAd = if (cacheAd.isEmpty()) {
            null
        } else {
            // Only the first ad found, in policy order, is used.
            val adData = cacheAd.toList()[0]
            //将此广告加入展示缓存
            AdTypeCache.INSTANCE.removeAd(adData.adTypeName, adData, eventId)
            adData
        }
        var showAd: AdData? = null
        if (firstCacheAd != null) {
            // Computed after the ad has been removed, and with no sdk excluded, unlike the sync
            // path, which excludes blocked sdks.
            firstCacheAd.otherMaxCpm = AdTypeCache.INSTANCE.getTopCpm(firstCacheAd.adTypeName, emptySet())
            Logger.log("aaa otherMaxCpm = ${firstCacheAd.otherMaxCpm}, cpm = ${firstCacheAd.cpm}", driverEventId)
            firstCacheAd.adPos = adPosData.logPrefix
            firstCacheAd.fromNetwork = false
            firstCacheAd.startTime = loadPlan.createdAt
            firstCacheAd.eventId = driverEventId
            showAd = firstCacheAd
        }
        Logger.log("statK1", driverEventId)
        // The report is sent whether or not an ad was found; a null showAd records an empty
        // extract.
        TypeActionHandler.INSTANCE.report(ExtractStatEvent(
            "ad_wz_sys",
            "extract",
            showAd,
            adPosData,
            "only_show",
            loadPlan.createdAt,
            driverEventId
        ))
        return showAd
    }

    /**
     * Loads from the network and compares the first network ad with the best cached ad. The loser,
     * along with the other network ads, ends up in the cache. The chosen ad must still reach the
     * request's priority, or it is put back into the cache and a failure is returned.
     */
    suspend fun doLoad(loadConfig: AdLoadRequest): LoadResult {
        // Top cached cpm per type with no sdk excluded, used to skip ids cheaper than what is
        // already cached.
        val adPos2maxCpm = LinkedHashMap<String, Int>()
        for (loadSource in loadConfig.loadPolicies) {
            val otherMaxCpm = AdTypeCache.INSTANCE.getTopCpm(
                loadSource.adTypeName,
                emptySet()
            )
            adPos2maxCpm[loadSource.adTypeName] = otherMaxCpm
            Logger.log("${loadSource.adTypeName}当前缓存中的最大cpm为${otherMaxCpm}", loadConfig.eventId)
        }

        //根据本地配置计算出广告源对应的requestId
        val cpm2ReqIds = generateRequestIds(loadConfig, adPos2maxCpm)
        //有被冻结的id时上报
        if (cpm2ReqIds.values.any { it.frozenIds.isNotEmpty() }) {
            TypeActionHandler.INSTANCE.report(CoolingStatEvent(
                "ad_wz_sys",
                "cooling_ad_ids",
                loadConfig.loadPolicies.first().adPos,
                cpm2ReqIds
            ))
        }
        //属性设置
        loadConfig.setLoaders(cpm2ReqIds)
        //创建并发起请求
        val newAdLoadTask = NewAdLoadTask(loadConfig)
        val ads = newAdLoadTask.load()
        Logger.log("得到的广告和缓存中的广告开始比价，得到的广告：$ads", loadConfig.eventId)
        // The first ad in the load result is taken as the winner; the rest stay in mergedAds and
        // are cached later.
        val mergedAds = ads.toList().toMutableList()
        val winAd = if (mergedAds.isNotEmpty()) {
            mergedAds.removeAt(0)
        } else {
            null
        }
        var resultAd: AdData? = null
        // No network ad: the first non-null cached entry is taken, removed from the cache and
        // retagged for this request.
        if (winAd == null) {
            //网络请求全部失败了，使用缓存
            val cachedResults = AdTypeCache.INSTANCE.getAds(
                loadConfig.loadPolicies.toList().map {
                    it.adTypeName
                },
                loadConfig.unavailableSdks,
                loadConfig.eventId
            )
            if (cachedResults.filterNotNull().isEmpty()) {
                Logger.log("没有缓存", loadConfig.eventId)
            } else {
                val cachedAd = cachedResults.filterNotNull().toList()[0]
                cachedAd.fromNetwork = false
                cachedAd.startTime = loadConfig.createdAt
                cachedAd.adPos = loadConfig.loadPolicies[0].adPos
                cachedAd.eventId = loadConfig.eventId
                //将此广告加入展示缓存
                AdTypeCache.INSTANCE.removeAd(
                    cachedAd.adTypeName,
                    cachedAd,
                    loadConfig.eventId
                )
                resultAd = cachedAd
            }
        } else {
            //网络请求成功，但是要比较其中cpm最大和缓存的那个cpm
            //先获取缓存
            val cachedResults = AdTypeCache.INSTANCE.getAds(
                loadConfig.loadPolicies.map {
                    it.adTypeName
                },
                loadConfig.unavailableSdks,
                loadConfig.eventId
            )
            // With an empty cache the network winner is used directly, and the other network ads
            // are cached.
            if (cachedResults.filterNotNull().isEmpty()) {
                //没有缓存，上报广告，返回本次加载的广告
                reportFrontRequests(loadConfig, mergedAds)
                // Stored as cpm × 1000 + priority under a per-type key; for example, cpm 25 with
                // priority 3 stores 25003.
                PrefsUtil.putInt(
                    "sp_key_last_win_${winAd.adTypeName}",
                    winAd.cpm * 100 * 10 + winAd.priority,
                    "ad_system_file"
                )
                winAd.notifyWin()
                winAd.fromNetwork = true
                resultAd = winAd
            } else {
                //上报广告，选择cpm最大的广告返回
                val maxCpmCachedAd = cachedResults.filterNotNull().toList().toMutableList().removeAt(0)
                // Ordering comes from AdData's compareTo. When the network ad ranks lower, the
                // cached ad leaves the cache and is returned, and the network ad is sent a loss
                // notice. The network ad is then put back at the front so it is cached along with
                // the rest.
                if (winAd < maxCpmCachedAd) {
                    AdTypeCache.INSTANCE.removeAd(
                        maxCpmCachedAd.adTypeName,
                        maxCpmCachedAd,
                        loadConfig.eventId
                    )
                    winAd.notifyLoss(1)
                    mergedAds.add(0, winAd)
                    reportFrontRequests(loadConfig, mergedAds)
                    maxCpmCachedAd.fromNetwork = false
                    maxCpmCachedAd.startTime = loadConfig.createdAt
                    maxCpmCachedAd.adPos = loadConfig.loadPolicies[0].adPos
                    maxCpmCachedAd.eventId = loadConfig.eventId
                    resultAd = maxCpmCachedAd
                } else {
                    // On a tie or a higher network rank, the network ad wins and the cached ad
                    // stays where it is.
                    reportFrontRequests(loadConfig, mergedAds)
                    PrefsUtil.putInt(
                        "sp_key_last_win_${winAd.adTypeName}",
                        winAd.cpm * 100 * 10 + winAd.priority,
                        "ad_system_file"
                    )
                    winAd.notifyWin()
                    winAd.fromNetwork = true
                    resultAd = winAd
                }
            }
        }
        val result: LoadResult
        // Three outcomes: no ad gives code 0; an ad below the priority gives -12346 and goes back
        // into the cache; otherwise success, with otherMaxCpm computed over unblocked sdks.
        if (resultAd == null) {
            val failure = LoadResult.LoadFailure(0, "NO AD")
            result = failure
            Logger.log("广告获取失败：${failure.code}, ${failure.message}", loadConfig.eventId)
        } else if (resultAd.cpm < loadConfig.priority) {
            //cpm未达到要求
            Logger.log("广告获取成功，cpm = ${resultAd.cpm}, 当前广告位要求的最小cpm= ${loadConfig.priority}", loadConfig.eventId)
            // An ad taken out of the cache above is cached again here when its cpm falls short, so
            // it is not lost.
            AdTypeCache.INSTANCE.cacheAd(
                resultAd,
                "front_request",
                loadConfig.eventId
            )
            result = LoadResult.LoadFailure(-12346, "cpm is too low")
        } else {
            resultAd.otherMaxCpm = AdTypeCache.INSTANCE.getTopCpm(resultAd.adTypeName, loadConfig.unavailableSdks)
            Logger.log("ccc otherMaxCpm = ${resultAd.otherMaxCpm}, cpm = ${resultAd.cpm}", loadConfig.eventId)
            val success = LoadResult.LoadSuccess(resultAd)
            result = success
            Logger.log("广告获取成功： ${success.ad}", loadConfig.eventId)
        }
        return result
    }

    suspend fun generateRequestIds(
            loadConfig: AdLoadRequest,
            adPos2MaxCpm: Map<String, Int>
    ): Map<String, Group> {
        // One FrontLoadConfig per policy, taken from its group, so index i here matches
        // loadPolicies[i]; a missing group falls back to a config built from an empty JSON object.
        val loadPriorities = ArrayList<FrontLoadConfig>(loadConfig.loadPolicies.size)
        for (loadParam in loadConfig.loadPolicies) {
            loadPriorities.add(loadParam.frontLoadConfigs[loadParam.group] ?: FrontLoadConfig(JSONObject()))
        }

        //根据加载参数进行对应处理
        val adType2adPosId2RequestIds = LinkedHashMap<String, FrontRequestTypeAndCpm>()
        for ((priorityIndex, priority) in loadPriorities.withIndex()) {
            val directRequestIds = LinkedHashSet<Int>()
            val requestIds = LinkedHashSet<Int>()
            val adLoadType = priority.loadType
            Logger.log("${loadConfig.loadPolicies[priorityIndex].adPos} ${loadConfig.loadPolicies[priorityIndex].adTypeName} 的前台加载类型是:${adLoadType}",
                loadConfig.eventId)
            // "direct" takes the rule's direct ids. "auto" puts the group's cpm set for this type
            // into requestIds, and "normal" puts it into directRequestIds. Any other type leaves
            // both sets empty.
            when (adLoadType) {
                "direct" -> {
                    directRequestIds.addAll(priority.rule.directIds)
                }

                "auto" -> {
                    // adGroup is indexed like loadPolicies, because selectLoadPlan fills both
                    // lists from the same loop.
                    val currentConfig = loadConfig.adGroup[priorityIndex]
                        .cpmSets[loadConfig.loadPolicies[priorityIndex].adTypeName] ?: emptySet()
                    requestIds.addAll(currentConfig)
                }

                "normal" -> {
                    val currentConfig = loadConfig.adGroup[priorityIndex]
                        .cpmSets[loadConfig.loadPolicies[priorityIndex].adTypeName] ?: emptySet()
                    directRequestIds.addAll(currentConfig)
                }
            }
            // Only "auto" keeps both sets; every other type gets an empty third set.
            adType2adPosId2RequestIds[loadConfig.loadPolicies[priorityIndex].adTypeName] =
                if ("auto" == priority.loadType) {
                    FrontRequestTypeAndCpm(
                        priority.loadType,
                        directRequestIds,
                        requestIds
                    )
                } else {
                    FrontRequestTypeAndCpm(priority.loadType, directRequestIds, emptySet())
                }
        }

        for ((type, param) in adType2adPosId2RequestIds) {
            Logger.log("${loadConfig.loadPolicies[0].adPos} 本次需要加载的${type}的cpm有: $param", loadConfig.eventId)
        }

        // Keyed by type name, so a repeated type keeps only its last group.
        val adType2LoadGroup = loadConfig.loadPolicies.associate { type ->
            val config = NewAdConfigs.module1Config.getBids(type.group, type.adTypeName)
            // A type with no configured ids gets an empty Group and skips every filter.
            val group = if (config.isEmpty()) {
                Logger.log("${type.group}组没有${type.adTypeName}广告的id", loadConfig.eventId)
                Group(config, type.group)
            } else {
                val adTypeCpmInfos =
                    adType2adPosId2RequestIds[type.adTypeName] ?: FrontRequestTypeAndCpm.EMPTY
                // The ids are first narrowed by the request cpm set, the cached top cpm, the
                // position's minimum and the blocked sdks; the sdks of the survivors then feed the
                // recent-load caps.
                var filterByRecentAdInfo =
                    filterByRecentCpm(adTypeCpmInfos.requestCpm, config, adPos2MaxCpm, type, loadConfig)
                val adIds = filterByRecentAdInfo.map {
                    it.sdk
                }.toSet()
                // indexOf finds the first equal policy, which gives the matching front-load config
                // as long as policies are not repeated.
                val frontLoadConfig = loadPriorities[loadConfig.loadPolicies.indexOf(type)]
                val sdk2MaxCpm = calcFilterByRecent(frontLoadConfig, type, adIds, loadConfig.eventId)
                var filteredConfig: List<AdIdConfig> = if (sdk2MaxCpm == null) {
                    // With no caps, an "auto" type is filtered again using its normal cpm set
                    // instead.
                    if ("auto" == adTypeCpmInfos.requestType) {
                        Logger.log("没有根据最近返回的广告计算出过滤的cpm，且当前是auto，则替换为normal组请求",
                            loadConfig.eventId)
                        filterByRecentAdInfo =
                            filterByRecentCpm(adTypeCpmInfos.normalCpm, config, adPos2MaxCpm, type, loadConfig)
                    }
                    filterByRecentAdInfo
                } else if (sdk2MaxCpm.isNotEmpty()) {
                    Logger.log("需要根据最近返回的广告再次过滤cpm, 需要过滤的最大cpm为：$sdk2MaxCpm", loadConfig.eventId)
                    filterByRecentAdInfo.filter {
                        // An sdk with no cap is compared against a float bound no realistic cpm
                        // reaches, so it is kept.
                        it.cpm.toFloat() <= (sdk2MaxCpm[it.sdk] ?: 2.1474836E9f)
                    }
                } else {
                    filterByRecentAdInfo
                }
                // Same frozen filtering as selectPrimaryGroup, but the database is always queried,
                // even when filteredConfig is empty.
                AdDbManager.getDatabase().adDao().deleteExpiredFrozen(System.currentTimeMillis())
                val frozenIds = AdDbManager.getDatabase().adDao().getAllFrozenAds()
                Logger.log("当前被冻结的id有: $frozenIds", loadConfig.eventId)
                val frozenHits = ArrayList<AdIdFrozen>()
                if (frozenIds.isNotEmpty()) {
                    Logger.log("过滤被冻结的id", loadConfig.eventId)
                    val available = ArrayList<AdIdConfig>()
                    for (idConfig in filteredConfig) {
                        val frozen = frozenIds.firstOrNull { it.adId == idConfig.adId }
                        if (frozen != null) {
                            frozenHits.add(frozen)
                        } else {
                            available.add(idConfig)
                        }
                    }
                    filteredConfig = available
                }
                // Ids are ordered by cpm, highest first, and the caps travel with the Group.
                Group(
                    filteredConfig.sortedByDescending { it.cpm },
                    type.group,
                    frozenHits,
                    sdk2MaxCpm
                )
            }
            type.adTypeName to group
        }

        return adType2LoadGroup
    }

    fun filterByRecentCpm(
            adTypeCpmConfig: Set<Int>,
            config: List<AdIdConfig>,
            adPos2MaxCpm: Map<String, Int>,
            type: AdTypeConfig,
            loadConfig: AdLoadRequest
    ): List<AdIdConfig> {
        // An id is kept only if its cpm is at least the cached top cpm for its type, at least the
        // request's priority, and in the cpm set when the set is non-empty, and its sdk is not
        // blocked. Input order is preserved.
        val filteredConfigIds = ArrayList<AdIdConfig>()
        if (adTypeCpmConfig.isNotEmpty()) {
            for (adConfig in config) {
                //看看这个广告源的cpm有没有超过缓存中的
                val cachedMaxCpm = adPos2MaxCpm[type.adTypeName] ?: -1
                if (adConfig.cpm < cachedMaxCpm) {
                    continue
                }
                //至少要达到广告位要求的最小cpm
                if (adConfig.cpm < loadConfig.priority) {
                    continue
                }
                // Example: cached top 10, priority 5 and set {8, 15, 20}; an id at 8 is dropped as
                // below the cache, while ids at 15 and 20 are kept if their sdks are allowed.
                if (adTypeCpmConfig.contains(adConfig.cpm)) {
                    if (!loadConfig.unavailableSdks.contains(adConfig.sdk)) {
                        filteredConfigIds.add(adConfig)
                    }
                }
            }
        } else {
            // An empty set places no cpm restriction; the other checks still apply.
            for (adConfig in config) {
                //看看这个广告源的cpm有没有超过缓存中的
                val cachedMaxCpm = adPos2MaxCpm[type.adTypeName] ?: -1
                if (adConfig.cpm < cachedMaxCpm) {
                    continue
                }
                //至少要达到广告位要求的最小cpm
                if (adConfig.cpm < loadConfig.priority) {
                    continue
                }
                if (!loadConfig.unavailableSdks.contains(adConfig.sdk)) {
                    filteredConfigIds.add(adConfig)
                }
            }
        }
        return filteredConfigIds
    }

    fun reportFrontRequests(loadConfig: AdLoadRequest, list: List<AdData>) {
        // Every given ad is cached under "front_request"; nothing is sent anywhere.
        for (adData in list) {
            AdTypeCache.INSTANCE.cacheAd(adData, "front_request", loadConfig.eventId)
        }
    }

    /**
     * 选择加载策略
     */
    suspend fun selectLoadPlan(
            context: Context,
            adPosData: AdPosData,
            adHandleType: Int,
            driverEventId: String,
            reqIds: Set<Int>
    ): AdLoadRequest? {
        val startTimeStamp = SystemClock.elapsedRealtime()
        //分配权重
        val adConfigs: List<AdTypeConfig> = if (adPosData.loadPolicies.isNotEmpty()) {
            Logger.log("当前的加载优先级是: ${adPosData.priority}", driverEventId)
            val runnableAdConfigs = ArrayList<AdTypeConfig>()
            for (adConfig in adPosData.loadPolicies) {
                Logger.log("${adConfig.adTypeName} weight = ${adConfig.weight}", driverEventId)
                if (adConfig.weight > 0) {
                    runnableAdConfigs.add(adConfig)
                }
            }
            val loadPriorities = runnableAdConfigs.sortedBy { it.weight }
            if (loadPriorities.isEmpty()) {
                ArrayList()
            } else if (adPosData.priority == "cpm") {
                for (adConfig in loadPriorities) {
                    adConfig.adPos = adPosData.logPrefix
                }
                loadPriorities.reversed()
            } else {
                //按权重随机选择一个
                val totalWeight =
                    loadPriorities.fold(0) { total, adConfig -> total + adConfig.weight }
                val randomWeight = (1..totalWeight).random(Random.Default)
                var accumulatedWeight = 0
                val selectedAdConfig = loadPriorities.firstOrNull {
                    accumulatedWeight += it.weight
                    randomWeight <= accumulatedWeight
                }
                if (selectedAdConfig == null) {
                    ArrayList()
                } else {
                    selectedAdConfig.adPos = adPosData.logPrefix
                    mutableListOf(selectedAdConfig)
                }
            }
        } else {
            ArrayList()
        }

        // Null tells every caller that no ad type may be loaded here.
        if (adConfigs.isEmpty()) {
            return null
        }

        Logger.log("本次需要加载的类型有: ${adConfigs.joinToString(",") { it.adTypeName }}", driverEventId)

        //对权重组配置信息进行解析
        val loadParams = ArrayList<AdLoadResult>(adConfigs.size)
        // Each chosen policy gets its group from NewAdConfigs, and loadParams is filled in the
        // same order; generateRequestIds relies on that parallel order.
        for (adConfig in adConfigs) {
            val loadResult = NewAdConfigs.selectGroup(adConfig.adTypeName, driverEventId)
            adConfig.group = loadResult.groupName()
            loadParams.add(loadResult)
        }

        // Today's income total from the database, keyed by the formatted current date, decides
        // which sdks the risk config blocks.
        val currentDayIncome = AdDbManager.getDatabase().adDao().sumDailyIncome(GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1))
        Logger.log("本地当日收入记录：$currentDayIncome", driverEventId)

        Logger.log("${adPosData.logPrefix}要求的最低cpm为: ${adPosData.minShowCpm}", driverEventId)
        val readyGroupIds = NewAdConfigs.module2Config.riskManagementConfig.getUnavailableSdks(currentDayIncome)
        // readyGroupIds is mutable: the caller's reqIds are added to the risk-config blocks, and
        // the result becomes the request's blocked-sdk set.
        readyGroupIds.addAll(reqIds)
        Logger.log("需要屏蔽的广告源有: $readyGroupIds", driverEventId)

        Logger.log("检查配置的屏蔽源", driverEventId)
        ShieldAdManager.instance.getShieldCheatAd()
        val modelications = emptySet<Int>()
        Logger.log("检查配置的屏蔽源结束: $modelications", driverEventId)
        readyGroupIds.addAll(modelications)
        Logger.log("合并后需要屏蔽的广告源有: $readyGroupIds", driverEventId)

        // The request carries the start time, chosen policies, group results, the position's
        // minimum cpm, the blocked sdks, the handle type (1 sync, 2 preload, 3 show-only) and the
        // event id.
        return AdLoadRequest(
            context,
            startTimeStamp,
            adConfigs,
            loadParams,
            adPosData.minShowCpm,
            readyGroupIds,
            adHandleType,
            driverEventId,
            "",
            256
        )
    }

    /**
     * Maps an ad type to its post position key; both interstitial types pick the outer key when a
     * high-priority ad has loaded, and unknown types get "".
     */
    fun getPostAdPos(type: String, isPriorityHighAdLoaded: Boolean): String {
        return when (type) {
            "splash" -> "splash_ad_post"
            "reward_video" -> "reward_video_ad_post"
            "full_screen_interstitial", "interstitial" -> if (isPriorityHighAdLoaded) {
                "outer_interstitial_ad_post"
            } else {
                "interstitial_ad_post"
            }
            else -> {
                ""
            }
        }
    }
}
