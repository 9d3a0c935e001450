/*
 * Builds ApkInfo descriptions of ads in two ways: by fetching a download ad's app details over
 * HTTP, or by reading fields from an ad's JSON payload. The fetch logs any network or JSON error
 * and returns null. Parsing returns null when the payload is missing or is not a JSONObject.
 */
package unnamed

import com.qq.e.comm.compliance.ApkDownloadComplianceInterface
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

object GatherGDTAdInformation {

    /**
     * Query parameter names that parseApkInfo strips from landing URLs.
     */
    private val knownKeys = setOf(
        "click_time",
        "impression_time",
        "campaign_id",
        "adgroup_id",
        "ad_id",
        "account_id",
        "agency_id",
        "qz_gdt",
    )

    suspend fun gatherDownloadAdInformation(complianceInfo: ApkDownloadComplianceInterface): ApkInfo? {
        // The parameter is joined with "&", so the compliance URL must already carry a query
        // string.
        val apkInfoUrl = "${complianceInfo.apkInfoUrl}&resType=api"
        val request =
            Request.Builder()
                .url(apkInfoUrl)
                .get()
                .build()
        return runCatching {
            withContext(Dispatchers.IO) {
                // Runs a blocking call on the IO dispatcher; a null body yields null, not an
                // error.
                val body = HttpClientHolder.getClient().newCall(request).execute().body?.string()
                var result: ApkInfo? = null
                body?.let {
                    val data = JSONObject(body).optJSONObject("data")
                    val appName = data?.optString("appName", "") ?: ""
                    // Only a non-empty appName produces a result; a missing data object or name
                    // gives null.
                    if (appName.isNotEmpty()) {
                        result = ApkInfo(4)
                        result!!.appName = appName
                        result!!.operateType = "direct_download"
                        Logger2.log("StateAdInfo", "gdt apkInfo: $result")
                    }
                }
                result
            }
        }.onFailure {
            Logger2.log(
                "StateAdInfo",
                "请求gdt apkInfo出错: $it"
            )
        }.getOrNull()
    }

    @Throws(IOException::class)
    fun parseApkInfo(
        apkInfo: ApkInfo,
        adInfo: Pair2<List<String>, Any>?
    ): ApkInfo? {
        // Only the pair's second element is read. The given apkInfo is changed in place and
        // returned.
        val infoData = adInfo?.let { it.second as? JSONObject }?.let {
            apkInfo.source = it::class.java.name
            val ad_desc = it.optString("txt") ?: ""
            val target_url = it.optString("rl") ?: ""
            val wechat_launch_wording = it.optString("wechat_app_path") ?: ""
            // A non-empty wechat_app_path marks a mini program; anything else is treated as h5.
            apkInfo.operateType =
                if (wechat_launch_wording.isNotEmpty()) "mini_program" else "h5"
            apkInfo.h5Url = GatherAdInfo.removeQueryParams(target_url, knownKeys)
            apkInfo.h5Desc = ad_desc
            Logger2.log(
                "StateAdInfo",
                "infoData: $apkInfo"
            )
            apkInfo
        }
        return infoData
    }


}
