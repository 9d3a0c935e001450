/*
 * Preloads ads for each ad type listed in the background request config when the splash screen
 * shows, bounded by a daily counter stored under a fixed type key. It stops early when the
 * cheating check returns true, when the max cache count or the splash max load count is zero or
 * below, or when today's counter has already reached the limit. After a one-second suspension,
 * each type gets its own unavailable-SDK set, group selection and cache load. The counter then
 * goes up once per run, however many types actually started loading.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.logAdEvent
import kotlinx.coroutines.delay

/**
 * 开屏展示时提前缓存广告的协程任务
 *
 * @param tag 日志标签
 */
class SplashCacheCoroutine(
    private val tag: String
) {

    suspend fun invokeSuspend() {
        logAdEvent("cacheAdWhenSplashShow", tag)
        if (CheatingDetector.InstanceHolder.INSTANCE.checkCheating(null)) {
            logAdEvent("防作弊配置未通过，不提前缓存", tag)
            return
        }
        if (NewAdConfigs.module2Config.cacheConfig.maxCacheCount <= 0) {
            logAdEvent("广告的最大缓存次数为0，不需要缓存", tag)
            return
        }
        delay(1000L)
        val today = GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1)
        val adRecord = AdDbManager.getDatabase().adDao().getAdCountByType("type_of_splash_load")
        val maxLoadCount = NewAdConfigs.module2Config.backgroundRequestConfig.splashMaxLoadCount
        logAdEvent("开屏缓存广告的最大次数: $maxLoadCount", tag)
        if (maxLoadCount <= 0) {
            return
        }
        // A record from an earlier date never blocks the run, so a count of 2 dated yesterday with
        // a maximum of 2 still proceeds.
        if (adRecord != null && adRecord.date == today) {
            logAdEvent("当日已经加载的次数: ${adRecord.count}, 配置的最大加载次数: $maxLoadCount", tag)
            if (adRecord.count >= maxLoadCount) {
                logAdEvent("本次不加载", tag)
                return
            }
        }
        val preloadConfig = NewAdConfigs.module2Config.backgroundRequestConfig
        // Keys from both maps are merged as a set, so a type listed in both maps is loaded once,
        // and empty names are dropped.
        val adTypes = (preloadConfig.adTypeMap.keys + preloadConfig.extraAdTypeMap.keys)
            .toList()
            .filter { it.isNotEmpty() }
        adTypes.forEach { preloadAdType ->
            val preloadTag = tag + "_" + preloadAdType
            logAdEvent("cache $preloadAdType when splash show", preloadTag)
            // Income totals and the unavailable set are recomputed for each type inside the loop.
            val incomeResults = AdDbManager.getDatabase().adDao().sumDailyIncome(today)
            logAdEvent("本地当日收入记录：$incomeResults", preloadTag)
            val unavailableSdks = NewAdConfigs.module2Config.riskManagementConfig.getUnavailableSdks(incomeResults)
            logAdEvent("检查配置的屏蔽源", tag)
            ShieldAdManager.instance.getShieldCheatAd()
            val shieldedSources = emptySet<Int>()
            logAdEvent("检查配置的屏蔽源结束: $shieldedSources", tag)
            unavailableSdks.addAll(shieldedSources)
            logAdEvent("不可用sdk：$unavailableSdks", preloadTag)
            val adLoadResult = NewAdConfigs.selectGroup(preloadAdType, preloadTag)
            // A null selection skips only this type, and the loop moves on to the next one.
            val frozenResult = NewAdSystem.selectSecondaryGroup(preloadAdType, adLoadResult, unavailableSdks, preloadTag)
            if (frozenResult != null) {
                if (frozenResult.frozenIds.isNotEmpty()) {
                    TypeActionHandler.INSTANCE.report(
                        CoolingStatEvent("ad_wz_sys", "cooling_ad_ids", "", mapOf(preloadAdType to frozenResult))
                    )
                }
                val appContext = AppUtils2.appContext
                val adSources = arrayListOf(AdTypeConfig(preloadAdType))
                val adPlatforms = arrayListOf(adLoadResult)
                AdLoadRequest(
                    appContext,
                    0L,
                    adSources,
                    adPlatforms,
                    0,
                    unavailableSdks,
                    4,
                    preloadTag,
                    "",
                    256
                ).also { it.setLoaders(mapOf(preloadAdType to frozenResult)) }
                    .let { task ->
                        NewAdLoadTask(task).startCacheLoad()
                    }
            }
        }
        // The counter is written once, after the loop; a missing record is created with count 1
        // for today.
        if (adRecord == null) {
            val newRecord = AdCountEntity(0, "type_of_splash_load", 1, today)
            AdDbManager.insertAdCountEntity(newRecord)
        } else {
            var count: Int
            var storedDate: String
            // A record dated today is incremented, while an older record is reset to 1 and given
            // today's date.
            if (adRecord.date == today) {
                count = adRecord.count + 1
                storedDate = adRecord.date
            } else {
                count = 1
                storedDate = today
            }
            AdCountEntity(adRecord.id, adRecord.type, count, storedDate).also {
                AdDbManager.updateAdCountEntity(it)
            }
        }
    }
}
