package unnamed

/** Ids left out of a load because they are frozen, per style. */
class CoolingStatEvent(type: String, action: String, adPos: String, groups: Map<String, Group>) :
    BaseStatEvent(type, action) {
    init {
        params["ex_ary[ad_site]"] = adPos
        for ((style, group) in groups) {
            if (group.frozenIds.isNotEmpty()) {
                params["ex_ary[$style]"] = group.frozenIds.joinToString(",") { "${it.sdk}_${it.adId}" }
            }
        }
    }
}

/** A loaded cpm above the recent-result cap of its sdk. */
class AdFilterEvent(
    type: String, action: String, sdkName: String, cpm: Int, cap: Float, style: String,
    adTypeName: String, adId: String
) : BaseStatEvent(type, action) {
    init {
        params["ex_ary[ad_platform]"] = sdkName
        params["ex_ary[ad_cpm]"] = cpm.toString()
        params["ex_ary[filter_cpm]"] = cap.toString()
        params["ex_ary[ad_style]"] = style
        params["ex_ary[request_style]"] = adTypeName
        params["ex_ary[ad_platform_id]"] = adId
    }
}
