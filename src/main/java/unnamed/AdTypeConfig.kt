package unnamed

import org.json.JSONObject

/**
 * One style an ad position may load ("load_policy" item of module_3):
 * {"type": "feed", "weight": 1, "front_load": {"A": {...}}, "direct_cache_min_cpm": {"A": 30}}.
 * adPos and group are filled in by NewAdSystem.selectLoadPlan for one load.
 */
class AdTypeConfig(json: JSONObject) {
    val adTypeName: String = json.optString("type")
    val weight = json.optInt("weight", 0)
    val frontLoadConfigs: Map<String, FrontLoadConfig> = LinkedHashMap<String, FrontLoadConfig>().also { map ->
        val groups = json.optJSONObject("front_load")
        groups?.keys()?.forEach { key -> map[key] = FrontLoadConfig(groups.optJSONObject(key) ?: JSONObject()) }
    }
    private val directCacheMinCpm = json.optJSONObject("direct_cache_min_cpm").toStringIntMap()
    var adPos = ""
    var group = ""

    /** A background load of one style, outside any position. */
    constructor(adTypeName: String) : this(JSONObject().put("type", adTypeName))

    /** A cached ad of this style is shown without loading when its cpm reaches this; never without config. */
    fun getDirectCacheMinCpm(group: String): Int = directCacheMinCpm[group] ?: Int.MAX_VALUE

    override fun toString(): String = "AdTypeConfig($adTypeName, weight=$weight, pos=$adPos, group=$group)"
}

/**
 * How a style loads in front of the user in one group: "load_type" direct (the rule's
 * direct_cpms), normal (the group's cpm set) or auto (the group's cpm set, narrowed by recent
 * results), plus the recent-result filter.
 */
class FrontLoadConfig(json: JSONObject) {
    val loadType: String = json.optString("load_type", "normal")
    val rule = Rule(json.optJSONObject("rule") ?: JSONObject())

    class Rule(json: JSONObject) {
        val directIds: Set<Int> = json.optJSONArray("direct_cpms").toIntSet()
        val filterByRecent = json.optInt("filter_by_recent", 0) == 1
        val recentCount = json.optInt("recent_count", 5)
        val cpmRatio = json.optDouble("cpm_ratio", 1.2).toFloat()
        val minFilterCpm = json.optDouble("min_filter_cpm", 0.0).toFloat()
        val extendFilter = json.optInt("extend_filter", 0) == 1
        val extendAdTypes: List<String> = json.optJSONArray("extend_ad_types").let { array ->
            (0 until (array?.length() ?: 0)).map { array!!.optString(it) }
        }
        val extendRecentCount = json.optInt("extend_recent_count", 10)
    }
}
