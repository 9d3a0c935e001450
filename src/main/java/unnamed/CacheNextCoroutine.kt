/*
 * Decides whether to start one background cache load for a single ad type, then records that load
 * in a per-type daily counter. It first checks today's stored count against the configured daily
 * limit, then compares the highest cached cpm, ignoring unavailable SDKs, with the type's
 * configured threshold. Only when the cache falls short does it pick a group, build a load request
 * and start it. The counter row changes only after a load has been started, so runs that stop
 * early never use up the daily quota.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.getOrDefaultValue
import unnamed.GeneralAdUtilsKt.logAdEvent
/**
 * 缓存下一条平台广告的任务逻辑
 *
 * @param adTypeName 广告类型名称
 * @param tag 日志标签
 */
class CacheNextCoroutine(
    private val adTypeName: String,
    private val tag: String
) {
    suspend fun invokeSuspend() {
        val today = GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1)
        val dailyLimit = NewAdConfigs.module2Config.backgroundRequestConfig.dailyCacheCount
        val todayRecords = AdDbManager.getDatabase().adDao().getAdCountByType(adTypeName)

        // With no stored row, the daily limit alone decides, and a limit of zero or below ends the
        // run here.
        if (todayRecords == null) {
            logAdEvent("本地没有后台加载计数的记录,配置的每日缓存次数为: $dailyLimit", tag)
            if (dailyLimit <= 0) {
                logAdEvent("本次不缓存", tag)
                return
            }
        } else if (todayRecords.date == today) {
            logAdEvent("${adTypeName}今日已经缓存了${todayRecords.count}次，配置的每日缓存次数为: $dailyLimit", tag)
            // For example, with a limit of 3 and a stored count of 3 dated today, the run stops
            // without loading.
            if (todayRecords.count >= dailyLimit) {
                logAdEvent("本次不缓存", tag)
                return
            }
        } else {
            // A row with an earlier date counts as zero loads today, so a row from yesterday with
            // count 5 and a limit of 3 still lets this run go on.
            logAdEvent("${adTypeName}今日已经缓存了0次，配置的每日缓存次数为: $dailyLimit", tag)
            if (dailyLimit <= 0) {
                logAdEvent("本次不缓存", tag)
                return
            }
        }

        val configurations = NewAdConfigs.module2Config.backgroundRequestConfig
        // The threshold defaults to 0 when the type has no entry in minCpmMap, so in that case a
        // top cpm of 0 or more skips the load.
        val maxEndCpmValue = (getOrDefaultValue(configurations.minCpmMap, adTypeName, 0) as Number).toInt()
        val adLoadResult = NewAdConfigs.selectGroup(adTypeName, tag)
        val incomeResults = AdDbManager.getDatabase().adDao().sumDailyIncome(today)
        logAdEvent("本地当日收入记录：$incomeResults", tag)
        // The same unavailable set is used for the cpm lookup, group selection and the load
        // request, so excluded SDKs are left out of all three.
        val unavailableSdks = NewAdConfigs.module2Config.riskManagementConfig.getUnavailableSdks(incomeResults)
        logAdEvent("检查配置的屏蔽源", tag)
        ShieldAdManager.instance.getShieldCheatAd()
        val shieldedSources = emptySet<Int>()
        logAdEvent("检查配置的屏蔽源结束: $shieldedSources", tag)
        unavailableSdks.addAll(shieldedSources)

        val maxCpmValue = AdTypeCache.INSTANCE.getTopCpm(adTypeName, unavailableSdks)
        logAdEvent("$adTypeName 当前缓存中的最大cpm是$maxCpmValue, 要求不开始后台请求的最小cpm是$maxEndCpmValue", tag)

        // For example, a top cpm of 50 against a threshold of 40 means the cache already holds a
        // good enough ad.
        if (maxCpmValue >= maxEndCpmValue) {
            logAdEvent("本次不缓存", tag)
        } else {
            // A null selection ends the run with no load and no change to the counter.
            val selectedAdType = NewAdSystem.selectPrimaryGroup(adTypeName, adLoadResult, unavailableSdks, tag)
            if (selectedAdType != null) {
                val frozenAdIds = selectedAdType.frozenIds
                if (frozenAdIds.isNotEmpty()) {
                    TypeActionHandler.INSTANCE.report(
                        CoolingStatEvent(
                            "ad_wz_sys",
                            "cooling_ad_ids",
                            "",
                            mapOf(adTypeName to selectedAdType)
                        )
                    )
                }
                val cacheRequest = AdLoadRequest(
                    AppUtils2.appContext,
                    0L,
                    arrayListOf(AdTypeConfig(adTypeName)),
                    arrayListOf(adLoadResult),
                    0,
                    unavailableSdks,
                    4,
                    tag,
                    "",
                    256
                )
                cacheRequest.setLoaders(mapOf(adTypeName to selectedAdType))
                NewAdLoadTask(cacheRequest).startCacheLoad()
                // A missing row is created with id 0 and count 1 for today.
                if (todayRecords == null) {
                    logAdEvent("$adTypeName 增加一次后台请求次数, 当前次数为1", tag)
                    AdDbManager.insertAdCountEntity(AdCountEntity(0, adTypeName, 1, today))
                } else {
                    val newCount: Int
                    val newDate: String
                    // A row dated today is incremented; an older row is reset to 1 and given
                    // today's date, keeping the row's id and type.
                    if (todayRecords.date == today) {
                        newCount = todayRecords.count + 1
                        newDate = todayRecords.date
                    } else {
                        newCount = 1
                        newDate = today
                    }
                    logAdEvent("$adTypeName 增加一次后台请求次数, 当前次数为$newCount", tag)
                    AdDbManager.updateAdCountEntity(AdCountEntity(todayRecords.id, todayRecords.type, newCount, newDate))
                }
            }
        }
    }
}
