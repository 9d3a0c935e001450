/*
 * Splits one cloud JSON object into typed section configs, each built from the sub-object under
 * its key. When the whole config is null, or a key is missing or not an object, the section
 * receives a new empty JSONObject, so no section constructor is handed null.
 */
package unnamed

import org.json.JSONObject

/**
 * 广告模块云配置
 *
 * @property commonConfig 通用配置
 * @property cacheConfig 展示缓存配置
 * @property backgroundRequestConfig 后台循环请求广告配置
 * @property riskManagementConfig 广告风控管理云配置
 * @property adIdCoolingConfig 广告位冷却配置
 */
class AdModuleConfig(config: JSONObject?) {
    val commonConfig = CommonConfig(config?.optJSONObject("common_config") ?: JSONObject())
    val cacheConfig = AdCacheConfig(config?.optJSONObject("cache_config") ?: JSONObject())
    val backgroundRequestConfig = BackgroundRequestConfig(config?.optJSONObject("background_request_config") 
        ?: JSONObject())
    val riskManagementConfig = RiskManagementConfig(config?.optJSONObject("risk_management_config") ?: JSONObject())
    val adIdCoolingConfig = AdIdCoolingConfig(config?.optJSONObject("ad_id_cooling_config") ?: JSONObject())
    val biddingConfig = BiddingConfig(config?.optJSONObject("bidding_config") ?: JSONObject())
    
    /**
     * The also block runs before the elvis fallback, so the log shows the raw sub-object, or null
     * when it is absent.
     */
    val groupAConfig = ReturnCountConfig(
        config?.optJSONObject("A").also { GeneralAdUtilsKt.logAdEvent("A组配置:$it", "") }
        ?: JSONObject())
    val groupBConfig = GroupBConfig(
        config?.optJSONObject("B").also { GeneralAdUtilsKt.logAdEvent("B组配置:$it", "") }
        ?: JSONObject())
    val groupCConfig = GroupCConfig(
        config?.optJSONObject("C").also { GeneralAdUtilsKt.logAdEvent("C组配置:$it", "") }
        ?: JSONObject())
}
