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

/** The waterfall tiers a front load is about to try. */
class AdTryEvent(
    type: String, action: String, adTypeName: String, triggerType: String, adPos: String,
    tasks: List<AdTask>, eventId: String
) : BaseStatEvent(type, action) {
    init {
        params["ex_ary[ad_style]"] = adTypeName
        params["ex_ary[trigger_type]"] = triggerType
        params["ex_ary[ad_site]"] = adPos
        params["ex_ary[ids]"] = tasks.joinToString(",") { "${AdSourceUtils.getSourceName(it.sdk)}_${it.cpm}" }
        params["ex_ary[event_id]"] = eventId
    }
}

/** How long a load took and which sdk error codes it met (sdk -> code -> count). */
class AdTryResultEvent(
    type: String, action: String, duration: Long, adTypeName: String, styles: String, adPos: String,
    errorCodes: Map<Int, Map<Int, Int>>
) : BaseStatEvent(type, action) {
    init {
        params["ex_ary[wait_ms]"] = duration.toString()
        params["ex_ary[ad_style]"] = adTypeName
        params["ex_ary[available_styles]"] = styles
        params["ex_ary[ad_site]"] = adPos
        params["ex_ary[error_codes]"] = errorCodes.entries.joinToString(";") { (sdk, codes) ->
            AdSourceUtils.getSourceName(sdk) + ":" + codes.entries.joinToString(",") { "${it.key}x${it.value}" }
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
