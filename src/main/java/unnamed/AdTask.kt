package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * One ad id of a NewAdLoadTask, loaded through AdSdkManager. The first of load result, error and
 * startTimeout's timer ends the load; a timeout fails with -12347, which is not counted as an
 * sdk error.
 */
class AdTask(val loader: AdLoader, private val logTag: String) {
    val sdk get() = loader.sdkType
    val cpm get() = loader.retryCount
    val adId: String get() = loader.id
    val type: String get() = loader.adTypeName

    private var continuation: CancellableContinuation<LoadResult>? = null
    private var result: LoadResult? = null
    private var timer: Job? = null

    suspend fun load(): LoadResult = suspendCancellableCoroutine { cont ->
        synchronized(this) {
            val done = result
            if (done != null) {
                cont.resume(done)
                return@suspendCancellableCoroutine
            }
            continuation = cont
        }
        GeneralAdUtilsKt.logAdEvent("开始请求 $loader, cpm = $cpm", logTag)
        try {
            AdSdkManager().loadAd(loader, object : AdLoadListener {
                override fun onSuccess(adData: AdData) {
                    adData.eventId = logTag
                    finish(LoadResult.LoadSuccess(adData))
                }

                override fun onError(code: Int, message: String) {
                    finish(LoadResult.LoadFailure(code, message))
                }
            })
        } catch (e: Exception) {
            finish(LoadResult.LoadFailure(-12345, e.toString()))
        }
    }

    fun startTimeout(scope: CoroutineScope, timeout: Long) {
        timer = scope.launch {
            delay(timeout)
            GeneralAdUtilsKt.logAdEvent("$adId 请求超时($timeout ms)", logTag)
            finish(LoadResult.LoadFailure(-12347, "timeout"))
        }
    }

    private fun finish(loadResult: LoadResult) {
        val cont: CancellableContinuation<LoadResult>?
        synchronized(this) {
            if (result != null) {
                if (loadResult is LoadResult.LoadSuccess) {
                    // Arrived after the timeout: the ad is not used, give it back to the SDK.
                    loadResult.ad.destroy()
                }
                return
            }
            result = loadResult
            cont = continuation
            continuation = null
        }
        timer?.cancel()
        if (cont != null && cont.isActive) {
            cont.resume(loadResult)
        }
    }

    override fun toString(): String = "AdTask(sdk=$sdk, id=$adId, cpm=$cpm, type=$type)"
}
