/*
 * Runs the gate chain for one placement before preloading: resolve its config, canLoad, an
 * optional probability roll, then the daily cap. When all gates pass, it returns
 * NewAdSystem.preLoadAdAsync's result. Any failed gate logs the reason and returns an empty
 * ArrayList instead of null.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.logAdEvent
import android.content.Context

class PreloadCoroutine(private val adPos: String, private val eventId: String, private val checkProbability: Boolean, private val context: Context) {
    suspend fun run(): Any? {
        logAdEvent("开始加载广告: $adPos", eventId)
        val adPosConfigData = NewAdConfigs.module3Config.resolve(adPos)
        logAdEvent("${adPos}有广告位配置吗？${adPosConfigData != null}", eventId)
        if (adPosConfigData == null || !adPosConfigData.canLoad(eventId)) {
            logAdEvent("广告位不可用。1、没有配置，2、没有打开开关；3、加载策略为空；4、在新用户屏蔽时间内；", eventId)
            return arrayListOf<Any>()
        } else if (!checkProbability || adPosConfigData.rollTriggerProbability(eventId)) {
            if (adPosConfigData.checkDayMaxShowCount(eventId)) {
                return NewAdSystem.preLoadAdAsync(context, adPosConfigData, eventId)
            } else {
                logAdEvent(adPos.plus(" 今日展示次数已用完"), eventId)
                return arrayListOf<Any>()
            }
        } else {
            logAdEvent("本次触发概率判断未通过", eventId)
            return arrayListOf<Any>()
        }
    }
}
