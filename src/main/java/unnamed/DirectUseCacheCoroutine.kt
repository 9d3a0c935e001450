/*
 * Tries to hand back an already cached ad for an ad type without starting a fresh load. It
 * resolves the ad position config and stops if the position cannot load in this scene, fails the
 * optional probability roll, or has used today's show count. Only then does it report an only_show
 * trigger and ask NewAdSystem for a cached ad, skipping the excluded instance ids.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.logAdEvent
import android.content.Context

suspend fun DirectUseCacheCoroutine(
    adTypeName: String, scene: String, checkTriggerProbability: Boolean, context: Context,
    excludeAdDataInstanceId: Set<Int>,
) : AdData? = run {
    logAdEvent("开始加载广告: $adTypeName", scene)
    val adPos = NewAdConfigs.module3Config.resolve(adTypeName)
    logAdEvent("${adTypeName}有广告位配置吗？${adPos != null}", scene)
    if (adPos == null || !adPos.canLoad(scene)) {
        logAdEvent("广告位不可用。1、没有配置，2、没有打开开关；3、加载策略为空；4、在新用户屏蔽时间内；", scene)
        return@run null
    }
    if (checkTriggerProbability && !adPos.rollTriggerProbability(scene)) {
        logAdEvent("本次触发概率判断未通过", scene)
        return@run null
    }
    if (!adPos.checkDayMaxShowCount(scene)) {
        logAdEvent("$adTypeName 今日展示次数已用完", scene)
        return@run null
    }
    TypeActionHandler.INSTANCE.report(
        AdTriggerEvent(
            "ad_wz_sys", "trigger", adTypeName, "only_show"
        )
    )
    val res = NewAdSystem.directShowCache(
        context, adPos, scene, excludeAdDataInstanceId, -1
    )
    if (res != null) {
        logAdEvent("directUseCache 得到广告: $res", scene)
    } else {
        logAdEvent("directUseCache 没有广告", scene)
    }
    res
}
