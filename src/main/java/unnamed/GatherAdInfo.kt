/*
 * Collects details about an ad that has just been shown and reports them as a stat event, using a
 * background coroutine on a scope shared by every call. For sdkType 1, gatherAdInfo reads private
 * fields by reflection from the ad object. The chain of field names it follows depends on the
 * runtime class name found at each step, and any matching object is passed to
 * GatherTTAdInformation.parseWv or parseAj, which fill an AdInfo. For sdkType 2, it uses
 * GatherGDTAdInformation.gatherDownloadAdInformation when the ad exposes an apk info URL;
 * otherwise it resolves a fixed field-name path per ad type and hands the value to
 * GatherGDTAdInformation.parseApkInfo. Only a non-null result is reported through
 * TypeActionHandler. removeQueryParams is a separate helper that strips named parameters from a
 * URL's query string.
 */
package unnamed

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

object GatherAdInfo {

    /**
     * Every gatherAdInfo call launches into this one scope, so reflection and parsing run on
     * Dispatchers.Default rather than the caller's thread. The scope is private and nothing here
     * cancels it.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * 采集广告展示信息
     */
    fun gatherAdInfo(adData: AdData) {
        // gatherAdInfo returns as soon as the coroutine is launched. Callers get no result back,
        // and reports from several calls are not ordered relative to each other.
        scope.launch {
            // This stays null when sdkType is neither 1 nor 2, or when the ad object matches no
            // handled type or path; in that case nothing is reported.
            var adInfo: AdInfo? = null
            // 穿山甲
            if (adData.sdkType == 1) {
                // The when matches on the runtime type of adObject. The empty else branch leaves
                // adInfo null, so unlisted ad types are silently ignored.
                when (val ad = adData.adObject) {
                    is TTFullScreenVideoAd -> {
                        // interactionType is read before the try, so an AdInfo always exists for
                        // this ad type. If reflection throws later, whatever was gathered up to
                        // the throw is still reported.
                        val adInteractionType = ad.interactionType
                        val tempAdInfo = AdInfo(adInteractionType)
                        try {
                            // The field named "if" is looked up by name. A missing field, or a
                            // null value, makes ifObj null, and then only the interaction type is
                            // reported.
                            val ifObj = AnimatorUtils.findField(ad::class.java, "if")?.get(ad)
                            if (ifObj != null) {
                                val clazz = ifObj::class.java
                                // The class name is recorded before matching, so the report shows
                                // which class was found even when no branch below handles it.
                                tempAdInfo.addClassName(clazz.name)
                                Logger2.log("StateAdInfo", "TTFullScreenVideoAd ifclassName: ${clazz.name}")
                                // The match is on the exact class name. Any other name adds
                                // nothing beyond the recorded class name.
                                when (clazz.name) {
                                    "com.bytedance.sdk.openadsdk.core.component.reward.mr" -> {
                                        val p =
                                            AnimatorUtils.findField(clazz, "p")?.get(ifObj)
                                        if (p != null) {
                                            tempAdInfo.addClassName(p::class.java.name)
                                            // parseWv is only called after an exact class-name
                                            // check. An object of any other class is recorded by
                                            // name and not parsed.
                                            if (p::class.java.name == "com.bytedance.sdk.openadsdk.core.xs.wv") {
                                                GatherTTAdInformation.parseWv(
                                                    adInteractionType,
                                                    p,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                    }
                                    "com.bytedance.sdk.openadsdk.core.component.reward.hz" -> {
                                        val x =
                                            AnimatorUtils.findField(clazz, "x")?.get(ifObj)
                                        if (x != null) {
                                            tempAdInfo.addClassName(x::class.java.name)
                                            if (x::class.java.name == "com.bytedance.sdk.openadsdk.core.xe.aj") {
                                                GatherTTAdInformation.parseAj(
                                                    adInteractionType,
                                                    x,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Throwable is caught so that reflection errors and errors thrown by
                            // the parsers are logged here instead of ending the coroutine;
                            // tempAdInfo is still assigned and reported below.
                            Logger2.log(
                                "StateAdInfo",
                                "TTFullScreenVideoAd 分析插屏广告失败: $e"
                            )
                        }
                        Logger2.log("StateAdInfo", "TTFullScreenVideoAd: $tempAdInfo")
                        adInfo = tempAdInfo
                    }
                    is TTRewardVideoAd -> {
                        // The same steps as the full-screen branch, but matched against a
                        // different pair of class names: "zt" reads field p, and "xq" reads field
                        // x.
                        val adInteractionType = ad.interactionType
                        val tempAdInfo = AdInfo(adInteractionType)
                        try {
                            val ifObj = AnimatorUtils.findField(ad::class.java, "if")?.get(ad)
                            if (ifObj != null) {
                                val clazz = ifObj::class.java
                                tempAdInfo.addClassName(clazz.name)
                                Logger2.log("StateAdInfo", "TTRewardVideoAd ifclassName: ${clazz.name}")

                                when (clazz.name) {
                                    "com.bytedance.sdk.openadsdk.core.component.reward.zt" -> {
                                        val p =
                                            AnimatorUtils.findField(clazz, "p")?.get(ifObj)
                                        if (p != null) {
                                            tempAdInfo.addClassName(p::class.java.name)
                                            if (p::class.java.name == "com.bytedance.sdk.openadsdk.core.xs.wv") {
                                                GatherTTAdInformation.parseWv(
                                                    adInteractionType,
                                                    p,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                    }
                                    "com.bytedance.sdk.openadsdk.core.component.reward.xq" -> {
                                        val x =
                                            AnimatorUtils.findField(clazz, "x")?.get(ifObj)
                                        if (x != null) {
                                            tempAdInfo.addClassName(x::class.java.name)
                                            if (x::class.java.name == "com.bytedance.sdk.openadsdk.core.xe.aj") {
                                                GatherTTAdInformation.parseAj(
                                                    adInteractionType,
                                                    x,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            Logger2.log(
                                "StateAdInfo",
                                "TTRewardVideoAd 分析激励视频失败: $e"
                            )
                        }

                        Logger2.log("StateAdInfo", "TTRewardVideoAd: $tempAdInfo")
                        adInfo = tempAdInfo
                    }
                    is TTNativeExpressAd -> {
                        val adInteractionType = ad.interactionType
                        val tempAdInfo = AdInfo(adInteractionType)
                        try {
                            val ifObj = AnimatorUtils.findField(ad::class.java, "if")?.get(ad)
                            if (ifObj != null) {
                                val clazz = ifObj::class.java
                                tempAdInfo.addClassName(clazz.name)
                                Logger2.log("StateAdInfo", "TTNativeExpressAd ifclassName: ${clazz.name}")
                                // checkZ stays true only for the nn and p names, whose branches
                                // are empty; those two then read field z after the when. For
                                // example, class nn leads to reading z and calling parseAj if z's
                                // class matches, while class ut reads s and sets checkZ false, so
                                // z is never read.
                                var checkZ = true
                                when (clazz.name) {
                                    "com.bytedance.sdk.openadsdk.core.nativeexpress.nn",
                                    "com.bytedance.sdk.openadsdk.core.nativeexpress.p" -> {
                                    }
                                    "com.bytedance.sdk.openadsdk.core.nativeexpress.ut" -> {
                                        val s =
                                            AnimatorUtils.findField(clazz, "s")?.get(ifObj)
                                        if (s != null) {
                                            tempAdInfo.addClassName(s::class.java.name)
                                            if (s::class.java.name == "com.bytedance.sdk.openadsdk.core.xs.wv") {
                                                GatherTTAdInformation.parseWv(
                                                    adInteractionType,
                                                    s,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                        checkZ = false
                                    }
                                    "com.bytedance.sdk.openadsdk.core.nativeexpress.q" -> {
                                        // For class q the lookup is two levels deep: field mr on
                                        // ifObj, then field og on mr's own class.
                                        val mr = AnimatorUtils.findField(clazz, "mr")?.get(ifObj)
                                        // checkS is cleared only when og exists and has the wv
                                        // class. If mr is null, og is null, or og is some other
                                        // class, field s on ifObj is tried instead.
                                        var checkS = true
                                        if (mr != null){
                                            tempAdInfo.addClassName(mr::class.java.name)
                                            val og = AnimatorUtils.findField(mr::class.java, "og")?.get(mr)
                                            if (og != null){
                                                tempAdInfo.addClassName(og::class.java.name)
                                                if (og::class.java.name == "com.bytedance.sdk.openadsdk.core.xs.wv") {
                                                    GatherTTAdInformation.parseWv(
                                                        adInteractionType,
                                                        og,
                                                        tempAdInfo
                                                    )
                                                    // Clearing checkS here keeps the same data from
                                                    // being parsed a second time through field s.
                                                    checkS = false
                                                }
                                            }
                                        }
                                        if(checkS){
                                            // og 中没有 wv 时退回字段 s
                                            val s =
                                                AnimatorUtils.findField(clazz, "s")?.get(ifObj)
                                            if (s != null) {
                                                tempAdInfo.addClassName(s::class.java.name)
                                                if (s::class.java.name == "com.bytedance.sdk.openadsdk.core.xs.wv") {
                                                    GatherTTAdInformation.parseWv(
                                                        adInteractionType,
                                                        s,
                                                        tempAdInfo
                                                    )
                                                }
                                            }
                                        }
                                        checkZ = false
                                    }
                                    else -> checkZ = false
                                }
                                // This runs after the when for every class name, but checkZ is
                                // still true only for nn and p.
                                if (checkZ) {
                                    // nn 和 p 从字段 z 读取
                                    val z = AnimatorUtils.findField(
                                        clazz, "z"
                                    )?.get(ifObj)
                                    if (z != null) {
                                        tempAdInfo.addClassName(z::class.java.name)
                                        if (z::class.java.name == "com.bytedance.sdk.openadsdk.core.xe.aj") {
                                            GatherTTAdInformation.parseAj(
                                                adInteractionType,
                                                z,
                                                tempAdInfo
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            Logger2.log(
                                "StateAdInfo",
                                "TTNativeExpressAd 分析信息流广告失败: $e"
                            )
                        }
                        Logger2.log("StateAdInfo", "TTNativeExpressAd: $tempAdInfo")
                        adInfo = tempAdInfo
                    }
                    is CSJSplashAd -> {
                        // Splash ads follow the same pattern, with the splash class names "s.p"
                        // (field p) and "z.x" (field x).
                        val adInteractionType = ad.interactionType
                        val tempAdInfo = AdInfo(adInteractionType)
                        try {
                            val ifObj = AnimatorUtils.findField(ad::class.java, "if")?.get(ad)
                            if (ifObj != null) {
                                val clazz = ifObj::class.java
                                tempAdInfo.addClassName(clazz.name)
                                Logger2.log("StateAdInfo", "CSJSplashAd ifclassName: ${clazz.name}")
                                when (clazz.name) {
                                    "com.bytedance.sdk.openadsdk.core.component.splash.s.p" -> {
                                        val p =
                                            AnimatorUtils.findField(clazz, "p")?.get(ifObj)
                                        if (p != null) {
                                            tempAdInfo.addClassName(p::class.java.name)
                                            if (p::class.java.name == "com.bytedance.sdk.openadsdk.core.xs.wv") {
                                                GatherTTAdInformation.parseWv(
                                                    adInteractionType,
                                                    p,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                    }
                                    "com.bytedance.sdk.openadsdk.core.component.splash.z.x" -> {
                                        val x =
                                            AnimatorUtils.findField(clazz, "x")?.get(ifObj)
                                        if (x != null) {
                                            tempAdInfo.addClassName(x::class.java.name)
                                            if (x::class.java.name == "com.bytedance.sdk.openadsdk.core.xe.aj") {
                                                GatherTTAdInformation.parseAj(
                                                    adInteractionType,
                                                    x,
                                                    tempAdInfo
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            Logger2.log(
                                "StateAdInfo",
                                "CSJSplashAd 分析开屏广告失败: $e"
                            )
                        }

                        Logger2.log("StateAdInfo", "CSJSplashAd: $tempAdInfo")
                        adInfo = tempAdInfo
                    }
                    else -> {
                    }
                }
            // 广点通
            } else if (adData.sdkType == 2) {
                val ad = adData.adObject
                // Both conditions must hold for the compliance gatherer to be used. A null or
                // empty apkInfoUrl falls through to the field-path walk, even when the interface
                // is implemented.
                if (ad is ApkDownloadComplianceInterface && !ad.apkInfoUrl.isNullOrEmpty()) {
                    adInfo = GatherGDTAdInformation.gatherDownloadAdInformation(ad)
                } else {
                    // Here only Exception is caught, unlike the sdkType 1 branches, which catch
                    // Throwable.
                    @Suppress("TooGenericExceptionCaught")
                    try {
                        // A null adObject produces no info and no report.
                        if (ad != null) {
                            // A fresh ApkInfo is built as the target that parseApkInfo fills and
                            // returns.
                            val tempAdInfo = ApkInfo(3)
                            // Each ad type has its own ordered list of field names.
                            // UnifiedInterstitialAD picks one of two paths based on adTypeName:
                            // exactly "full_screen_interstitial" gets the six-entry path, and any
                            // other name gets the seven-entry one.
                            val enumPath = when (ad) {
                                is UnifiedInterstitialAD -> if (adData.adTypeName == "full_screen_interstitial") {
                                    arrayListOf("a", "c", "d", "z", "d", "L")
                                } else {
                                    arrayListOf("a", "c", "d", "A", "i", "d", "L")
                                }
                                is NativeExpressADView -> arrayListOf("e", "d", "b", "e", "c", "d", "L")
                                is RewardVideoAD -> arrayListOf("a", "c", "o", "L")
                                is SplashAD -> arrayListOf("a", "c", "c", "u", "L")
                                else -> arrayListOf<String>()
                            }

                            // An unhandled ad class gets an empty path, so no resolution is tried
                            // and adInfo stays null.
                            if (enumPath.isNotEmpty()) {
                                // The walk starts from a pair with a null first element and
                                // adObject, the same object checked above as ad, and follows
                                // enumPath in order.
                                val value = AnimatorUtils.resolveFieldPath(Pair(null, adData.adObject), enumPath)
                                Logger2.log("StateAdInfo", "value: $value")
                                adInfo = GatherGDTAdInformation.parseApkInfo(tempAdInfo, value)
                            }
                        }
                    } catch (e: Exception) {
                        // The exception message may be null. Only the message is logged, and
                        // adInfo keeps any value it already had, which in this branch is null.
                        Logger2.log("StateAdInfo", e.message)
                    }
                }
            }

            // The event carries both the original AdData and the gathered info. It is sent from
            // inside the coroutine on a Default dispatcher thread.
            adInfo?.let { TypeActionHandler.INSTANCE.report(AdPlatformStatEvent(adData, it)) }
        }
    }

    /**
     * The URL constructor throws MalformedURLException, a subclass of IOException, for text it
     * cannot parse; the annotation declares this for Java callers.
     */
    @Throws(IOException::class)
    fun removeQueryParams(url: String, disableParams: Set<String>): String {
        // URL is used only to pull out the raw query; the result is built by string replacement on
        // the original text.
        val urlObj = URL(url)
        // getQuery is null when the URL has no "?", so a URL without a query comes back unchanged.
        val query = urlObj.query ?: return url // 如果没有参数，直接返回原始 URL

        // 分割参数并过滤掉需要移除的参数
        val newQueryParams = query.split("&").filter { param ->
            val paramName = param.substringBefore("=")
            // Names are compared exactly and case-sensitively, without URL decoding, so "B" or a
            // percent-encoded form does not match "b".
            paramName !in disableParams
        }.joinToString("&") // 重新组合为查询字符串

        // 构建新的 URL
        var newUrl = url.replace("?$query","")

        // A "?" is kept only when a parameter remains. Removing every parameter gives the URL
        // with no "?" at all.
        if (newQueryParams.isNotEmpty()) {
            newUrl = url.replace("?$query", "?$newQueryParams")
        }

        // When no parameter is removed, the joined query equals the old one and the same text is
        // returned.
        return newUrl
    }
}
