package unnamed

import org.json.JSONObject

/**
 * One ad id of module_1: {"sdk": 1, "cpm": 30, "id": "...", "type": "normal"|"bidding"}.
 * Ordered by cpm.
 */
class AdIdConfig(json: JSONObject) : Comparable<AdIdConfig> {
    @JvmField
    val sdk = json.optInt("sdk")

    @JvmField
    val cpm = json.optInt("cpm")

    @JvmField
    val adId: String = json.optString("id")

    @JvmField
    val type: String = json.optString("type", "normal")

    override fun compareTo(other: AdIdConfig): Int = cpm.compareTo(other.cpm)

    override fun toString(): String = "AdIdConfig(sdk=$sdk, cpm=$cpm, id=$adId, type=$type)"
}

/** The ids one style will request in one load, with the frozen ids left out and the recent cpm caps. */
data class Group(
    val sources: List<AdIdConfig>,
    val name: String,
    val frozenIds: List<AdIdFrozen> = emptyList(),
    val cpmFloors: Map<Int, Float>? = null
)

sealed class LoadResult {
    data class LoadSuccess(val ad: AdData) : LoadResult()

    data class LoadFailure(val code: Int, val message: String) : LoadResult()
}

/** The cpm one load returned for a style and sdk. */
class CpmRecord(ad: AdData) {
    val code: String = ad.adTypeName
    val sdk = ad.sdkType
    val cpm = ad.cpm
    val adId: String = ad.adId
}
