/*
 * Loads an ad for a type and reports the outcome only through the listener. It checks that a
 * config exists and can load, rolls the optional trigger probability, and checks the daily show
 * limit. Each failed check calls onError with code 0 and stops. Otherwise it reports a
 * try_and_show trigger, waits on a load, and forwards success or failure.
 */
package unnamed

import unnamed.GeneralAdUtilsKt.logAdEvent
import android.content.Context

suspend fun OnlyLoadAdAsyncCoroutine(
    adTypeName: String,
    scene: String,
    loadAdListener:AdLoadListener,
    checkTriggerProbability: Boolean,
    context: Context,
    excludeAdDataInstanceId: Set<Int>,
) {
    logAdEvent("开始加载广告: $adTypeName", scene)
    val adPos = NewAdConfigs.module3Config.resolve(adTypeName)
    logAdEvent("${adTypeName}有广告位配置吗？${adPos != null}", scene)
    if (adPos == null || !adPos.canLoad(scene)) {
        val msg = "广告位不可用。1、没有配置，2、没有打开开关；3、加载策略为空；4、在新用户屏蔽时间内；"
        loadAdListener.onError(0,msg)
        return@OnlyLoadAdAsyncCoroutine
    }
    if (checkTriggerProbability && !adPos.rollTriggerProbability(scene)) {
        val msg = "本次触发概率判断未通过"
        loadAdListener.onError(0,msg)
        return@OnlyLoadAdAsyncCoroutine
    }
    if (!adPos.checkDayMaxShowCount(scene)) {
        val msg = "$adTypeName 今日展示次数已用完"
        loadAdListener.onError(0,msg)
        return@OnlyLoadAdAsyncCoroutine
    }
    TypeActionHandler.INSTANCE.report(
        AdTriggerEvent(
            "ad_wz_sys", "trigger", adTypeName, "try_and_show"
        )
    )
    val res = NewAdSystem.loadAdSync(context, adPos, scene,excludeAdDataInstanceId,-1)
    // Any result other than success or failure invokes no callback, so the listener may never hear
    // back.
    when(res) {
        is LoadResult.LoadSuccess ->{
            loadAdListener.onSuccess(res.ad)
        }
        is LoadResult.LoadFailure ->{
            loadAdListener.onError(res.code,res.message)
        }
        else -> {}
    }
}
