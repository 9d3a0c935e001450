/*
 * Applies the same gate order as PreloadCoroutine: config lookup, canLoad, an optional probability
 * roll, then the daily cap. Here the preload result is discarded and run returns Unit. Each failed
 * gate only logs its reason and returns.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.logAdEvent
import android.content.Context

class PreloadNoReturnCoroutine(private val adPos: String, private val eventId: String, private val checkProbability: Boolean, private val context: Context) {
    suspend fun run() {
        logAdEvent("开始加载广告: $adPos", eventId)
        val adPosConfigData = NewAdConfigs.module3Config.resolve(adPos)
        logAdEvent("${adPos}有广告位配置吗？${adPosConfigData != null}", eventId)
        if (adPosConfigData == null || !adPosConfigData.canLoad(eventId)) {
            logAdEvent("广告位不可用。1、没有配置，2、没有打开开关；3、加载策略为空；4、在新用户屏蔽时间内；", eventId)
            return
        } else if (!checkProbability || adPosConfigData.rollTriggerProbability(eventId)) {
            if (adPosConfigData.checkDayMaxShowCount(eventId)) {
                // The result is ignored; run finishes once preLoadAdAsync returns.
                NewAdSystem.preLoadAdAsync(context, adPosConfigData, eventId)
            } else {
                logAdEvent(adPos.plus(" 今日展示次数已用完"), eventId)
                return
            }
        } else {
            logAdEvent("本次触发概率判断未通过", eventId)
            return
        }
    }
}
