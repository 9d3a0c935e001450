/*
 * Reads one ad placement's settings from JSON, falling back to defaults for missing keys, and
 * answers the gating questions asked before loading it. canLoad checks the switch, a non-empty
 * load policy list and the new-user shielding window. rollTriggerProbability makes a random
 * pass/fail draw. checkDayMaxShowCount reads today's stored show count from the database and
 * compares it with the daily cap. logPrefix starts empty and is also the key used for that
 * database lookup.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.logAdEvent
import kotlin.math.abs
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class AdPosData(
    json: JSONObject
) {
    /**模板广告位*/
    @JvmField
    var templateAdSite: String?

    /**开关*/
    val switchOn: Int

    /**新用户屏蔽时长（秒）*/
    val shieldingTime: Long

    /**触发概率*/
    val triggerProbability: Float

    /**每日最大显示数量*/
    val maxShowCount: Int

    /**优先级别*/
    @JvmField
    val priority: String

    /**最小展示 cpm*/
    val minShowCpm: Int

    /**加载策略*/
    val loadPolicies: List<AdTypeConfig>

    /**
     * Used as the prefix of every log line in this class and as the key read by
     * checkDayMaxShowCount.
     */
    @JvmField
    var logPrefix = ""

    init {
        templateAdSite = json.optString("template_ad_site")
        switchOn = json.optInt("switch", 1)
        shieldingTime = json.optLong("shielding_time", 0)
        // A missing key gives 1.0, which makes every roll pass.
        triggerProbability = json.optDouble("trigger_probability", 1.0).toFloat()
        // A missing key gives Int.MAX_VALUE, so the daily cap is never reached in practice.
        maxShowCount = json.optInt("max_show_count", Int.MAX_VALUE)
        priority = json.optString("priority", "style")
        minShowCpm = json.optInt("min_show_cpm", 0)

        val loadPolicies = mutableListOf<AdTypeConfig>()
        // A missing or non-array "load_policy" leaves the list empty. Entries that are not objects
        // are skipped, so the list can be shorter than the array.
        val policyJsonArray: JSONArray? = json.optJSONArray("load_policy")
        if (policyJsonArray != null) {
            for (i in 0 until policyJsonArray.length()) {
                val policyJson = policyJsonArray.optJSONObject(i)
                if (policyJson != null) {
                    loadPolicies.add(AdTypeConfig(policyJson))
                }
            }
        }
        this.loadPolicies = loadPolicies
    }

    /**
     * Looks up the stored row keyed by logPrefix and hands it to isBelowDayMaxShowCount, which
     * treats a null row as zero shows.
     */
    suspend fun checkDayMaxShowCount(logId: String): Boolean {
        return AdDbManager.getDatabase().adDao().getAdPos(logPrefix).let {
            isBelowDayMaxShowCount(it, logId)
        }
    }

    fun isBelowDayMaxShowCount(adPos: AdPos?, logId: String): Boolean {
        return if (adPos == null) {
            // 数据库中无数据，表示没有展示过广告
            logAdEvent("$logPrefix 今日已经显示了0次", logId)
            true
        } else {
            // The stored date string is compared with today's formatted date; any mismatch means
            // the count is from an earlier day and counts as zero.
            if (GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1) != adPos.date) {
                // 日期变了，显示在新的一天了
                logAdEvent("$logPrefix 今日已经显示了0次", logId)
                true
            } else {
                // 1、日期相等；2、展示次数小于最大展示次数限制数
                logAdEvent("$logPrefix 今日已经显示了${adPos.showCount}次", logId)
                // With maxShowCount 3, a showCount of 2 returns true and a showCount of 3 returns
                // false.
                adPos.showCount < maxShowCount
            }
        }
    }

    /**
     * Policies with a weight of 0 or less are dropped, and repeated adTypeName values collapse
     * into one set entry.
     */
    fun getEnabledPosNames(): Set<String> {
        if (loadPolicies.isEmpty()) {
            return emptySet()
        }
        return loadPolicies.filter {
            it.weight > 0
        }.map { it.adTypeName }.toSet()
    }

    fun canLoad(logId: String): Boolean {
        if (1 != switchOn) {
            logAdEvent("$logPrefix 开关未打开", logId)
        } else if (loadPolicies.isEmpty()) {
            logAdEvent("$logPrefix 广告加载策略为空", logId)
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            // Time elapsed since first launch; abs stops a first-launch time later than now from
            // producing a negative value.
            val abs = currentTimeMillis - AdSdkInitializer.Holder.instance.reporter.getFirstLaunchTime()
            val newUserProtectTime = abs(abs)
            // shieldingTime is in seconds, hence the factor of 1000. For example, 3600 requires
            // 3,600,000 ms since first launch, and the default of 0 always passes.
            if (newUserProtectTime >= shieldingTime * 1000) {
                return true
            }
            logAdEvent("$logPrefix 在新用户屏蔽时间之内", logId)
        }
        return false
    }

    fun rollTriggerProbability(logId: String): Boolean {
        // Values of 1 or more pass without drawing, and values of 0 or less always fail.
        if (triggerProbability >= 1f) {
            return true
        }
        if (triggerProbability <= 0) {
            logAdEvent("$logPrefix 触发概率为0", logId)
            return false
        }
        val random = Random.nextFloat()
        logAdEvent("$logPrefix 本次随机数为: $random, 触发发概率为: $triggerProbability", logId)
        // nextFloat returns a value in [0, 1). With a probability of 0.3, a draw of 0.25 passes
        // and 0.31 fails.
        if (random <= this.triggerProbability) {
            return true
        }
        return false
    }


}
