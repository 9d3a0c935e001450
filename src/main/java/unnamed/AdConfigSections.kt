package unnamed

import org.json.JSONArray
import org.json.JSONObject

/*
 * The sections of module_2 (AdModuleConfig). Every key is optional; a missing key gives the default
 * noted at its property.
 */

/** "common_config": concurrency and timeouts of NewAdLoadTask. Times in milliseconds. */
class CommonConfig(json: JSONObject) {
    val frontConcurrency = json.optInt("front_concurrency", 3)
    val frontTimeout = json.optInt("front_timeout", 3000)
    val backConcurrency = json.optInt("back_concurrency", 2)
    val backTimeout = json.optInt("back_timeout", 5000)
    val maxWaitTime = json.optLong("max_wait_time", 10_000L)
}

/**
 * "background_request_config": loads that only fill the cache (splash-time caching and
 * cache-next), and the cpm sets their ids are chosen from. A cpm list selects those cpms; mode
 * "all" means any cpm; mode "normal" uses the normal list.
 */
class BackgroundRequestConfig(json: JSONObject) {
    val dailyCacheCount = json.optInt("daily_cache_count", 0)
    val splashMaxLoadCount = json.optInt("splash_max_load_count", 0)
    val adTypeMap: Map<String, Int> = json.optJSONObject("ad_types").toStringIntMap()
    val extraAdTypeMap: Map<String, Int> = json.optJSONObject("extra_ad_types").toStringIntMap()
    val minCpmMap: Map<String, Int> = json.optJSONObject("min_cpm").toStringIntMap()
    val primaryCpmSets = json.optJSONObject("primary_cpm").toCpmSets()
    val primaryModes = json.optJSONObject("primary_mode").toStringMap()
    val secondaryCpmSets = json.optJSONObject("secondary_cpm").toCpmSets()
    val secondaryModes = json.optJSONObject("secondary_mode").toStringMap()
    val normalCpmSets = json.optJSONObject("normal_cpm").toCpmSets()
    val normalModes = json.optJSONObject("normal_mode").toStringMap()
}

/** "risk_management_config": a sdk whose income today reached its cap is not requested. */
class RiskManagementConfig(json: JSONObject) {
    private val maxDailyIncome: Map<Int, Float> = json.optJSONObject("max_daily_income").let { caps ->
        val map = LinkedHashMap<Int, Float>()
        caps?.keys()?.forEach { key -> key.toIntOrNull()?.let { map[it] = caps.optDouble(key).toFloat() } }
        map
    }

    fun getUnavailableSdks(incomes: List<DailyIncome>): MutableSet<Int> {
        val sdks = LinkedHashSet<Int>()
        for (income in incomes) {
            val cap = maxDailyIncome[income.sdk] ?: continue
            if (income.totalIncome >= cap) {
                sdks.add(income.sdk)
            }
        }
        return sdks
    }
}

/** "ad_id_cooling_config": minutes an id stays frozen after a freezing error, per sdk. */
class AdIdCoolingConfig(json: JSONObject) {
    val freezeMinutes: Map<Int, Int> = json.optJSONObject("freeze_minutes").toIntMap()
}

/** "bidding_config". */
class BiddingConfig(json: JSONObject) {
    val gromore = GromoreConfig(json.optJSONObject("gromore") ?: JSONObject())
}

/**
 * GroMore loads: enabled adds the "bidding" group's CSJ ids as GroMore tasks. Their floor cpm is
 * defaultCpm without a shown record, else the last shown cpm times rule.first, at least
 * rule.third and at most rule.second ("cpm_rules": {"feed": [1.2, 500, 100]}).
 */
class GromoreConfig(json: JSONObject) {
    val enabled = json.optInt("enabled", 0) == 1
    val defaultCpm: Map<String, Int> = json.optJSONObject("default_cpm").toStringIntMap()
    val cpmRules: Map<String, Triple<Float, Int, Int>> = json.optJSONObject("cpm_rules").let { rules ->
        val map = LinkedHashMap<String, Triple<Float, Int, Int>>()
        rules?.keys()?.forEach { key ->
            val rule = rules.optJSONArray(key)
            if (rule != null && rule.length() >= 3) {
                map[key] = Triple(rule.optDouble(0).toFloat(), rule.optInt(1), rule.optInt(2))
            }
        }
        map
    }
}

/**
 * One id group ("A", "B", "C" in module_2): its draw weight and, per style, the cpms of the ids
 * it requests ("cpm_sets": {"feed": [30, 20]}).
 */
open class AdLoadResult(private val name: String, json: JSONObject) {
    val weight = json.optInt("weight", 0)
    val cpmSets: Map<String, Set<Int>> = json.optJSONObject("cpm_sets").toCpmSets()

    fun groupName(): String = name

    override fun toString(): String = "AdLoadResult($name, weight=$weight, cpmSets=$cpmSets)"
}

class GroupBConfig(json: JSONObject) : AdLoadResult("B", json)

class GroupCConfig(json: JSONObject) : AdLoadResult("C", json)

internal fun JSONObject?.toIntMap(): Map<Int, Int> {
    val map = LinkedHashMap<Int, Int>()
    this?.keys()?.forEach { key -> key.toIntOrNull()?.let { map[it] = optInt(key) } }
    return map
}

internal fun JSONObject?.toStringIntMap(): Map<String, Int> {
    val map = LinkedHashMap<String, Int>()
    this?.keys()?.forEach { key -> map[key] = optInt(key) }
    return map
}

internal fun JSONObject?.toStringMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    this?.keys()?.forEach { key -> map[key] = optString(key) }
    return map
}

internal fun JSONArray?.toIntSet(): Set<Int> {
    val set = LinkedHashSet<Int>()
    if (this != null) {
        for (i in 0 until length()) {
            set.add(optInt(i))
        }
    }
    return set
}

internal fun JSONObject?.toCpmSets(): Map<String, Set<Int>> {
    val map = LinkedHashMap<String, Set<Int>>()
    this?.keys()?.forEach { key -> map[key] = optJSONArray(key).toIntSet() }
    return map
}
