/*
 * Loads ads for one request from three pools: hierarchy ids flattened from params.loaders, regular
 * bid ids from module1Config for each load policy, and an optional extra bid pool of sdk 1 ids.
 * Hierarchy tasks run in list order, a few at a time up to the concurrency limit, while all bid
 * tasks start at once. For a front request, sendResults runs as soon as a loaded ad's cpm is at
 * least every running hierarchy task's cpm, and it hands the collected ads to the suspended load()
 * caller once. After that point, and for back requests, each loaded ad goes to AdTypeCache
 * instead. Failure codes are counted per sdk in errorCodes and reported as front_try or back_try
 * events.
 */
package unnamed

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import unnamed.LoadResult.LoadFailure
import unnamed.LoadResult.LoadSuccess

/**
 * All state is built once per AdLoadRequest in init. The task lists are drained as loads start,
 * and nothing refills them.
 */
@Suppress("PrivatePropertyName", "MemberVisibilityCanBePrivate")
class NewAdLoadTask(private val params: AdLoadRequest) {
    /**
     * Set only by load(), resumed at most once in resumeLoad, then cleared. It stays null under
     * startCacheLoad, so ads that reach sendResults are cached instead.
     */
    private var continuation: Continuation<List<AdData>>? = null

    // 前台结果已返回后置为 true
    @Volatile
    private var biddingStarted = false

    /**
     * SupervisorJob keeps one failed load from cancelling its siblings. Nothing in this class
     * cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * retryCount 1 or 2 marks a front request, which the report in load() labels try_and_show or
     * only_try. Any other value, including 0, is a back request.
     */
    private val isFrontRequest = params.retryCount == 2 || params.retryCount == 1
    /**
     * The request's eventId tags every log line and is handed to each loader through setAdCode and
     * to each AdTask.
     */
    private val logTag = params.eventId

    /**
     * 并发数量与超时时间
     */
    private val concurrentSize = if (isFrontRequest) {
        // first caps runningTasks in loadNextHierarchy. second is passed to each hierarchy task's
        // startTimeout as a Long.
        NewAdConfigs.module2Config.commonConfig.frontConcurrency to NewAdConfigs.module2Config.commonConfig.frontTimeout
    } else {
        NewAdConfigs.module2Config.commonConfig.backConcurrency to NewAdConfigs.module2Config.commonConfig.backTimeout
    }

    private val hierarchyTasks = mutableListOf<AdTask>() // 分层任务集合
    private val normalTasks = mutableListOf<AdTask>() // bidding或常规任务集合
    private val biddingTasks = mutableListOf<AdTask>() // gromore任务集合
    /**
     * Hierarchy tasks currently loading. Both result paths read the highest cpm here to decide
     * whether to send results now or wait.
     */
    private val runningTasks = CopyOnWriteArrayList<AdTask>()
    /**
     * Successful bid ads not yet passed on; sendResults empties it on every call.
     */
    private val biddingResults = CopyOnWriteArrayList<AdData>()
    /**
     * Successful hierarchy ads not yet passed on; sendResults empties it on every call.
     */
    private val hierarchyResults = CopyOnWriteArrayList<AdData>()

    /**
     * sdk → (error code → count). For example, two failures with code 3 from sdk 2 give {2: {3:
     * 2}}.
     */
    private val errorCodes = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Int>>()

    /**
     * Counts only hierarchy tasks that were launched and finished. Ids dropped in
     * loadNextHierarchy because a bid cpm won are never counted.
     */
    private val completedHierarchyCount = AtomicInteger(0)

    /**
     * Starts at the number of normal plus extra bid tasks. Each finished bid load decrements it,
     * and reaching 0 marks allDone.
     */
    private val pendingBiddingCount = AtomicInteger(0)

    /**
     * Number of flattened hierarchy ids, which is the target for completedHierarchyCount.
     */
    private val hierarchyCount: Int

    /**
     * True from init until the first hierarchy success. While true, a failed hierarchy load starts
     * the next one. Once false, loadNextHierarchy starts nothing new.
     */
    @Volatile
    private var hierarchyLoading = false

    /**
     * Starts true when there are no hierarchy ids. Each finished hierarchy load then sets it from
     * whether runningTasks is empty. Together with allDone it gates the back_try report.
     */
    @Volatile
    private var queueEmpty = false

    private var loadStartTime = 0L

    private var loadDuration = 0L

    /**
     * Covers bid tasks only. It is true at once when there are none, or after the last one
     * finishes.
     */
    @Volatile
    private var allDone = false

    /**
     * Records of front-request successes gathered before results are sent; filterByRecentCpm reads
     * them.
     */
    private val cpmRecords: MutableList<CpmRecord> = CopyOnWriteArrayList()

    /**
     * True when loaders is empty, because reduceOrNull gives null and null != false holds, or when
     * every sources list is empty.
     */
    private val noHierarchy: Boolean = run {
        val union = params.loaders.values.map { it.sources }
            .reduceOrNull { acc, mutableList -> acc + mutableList }
        if (union?.isEmpty() != false) {
            Logger.log("没有分层广告", logTag)
            true
        } else {
            false
        }
    }

    init {
        hierarchyLoading = true
        // Lets reportTryStats fire for a back request that has only bid tasks.
        queueEmpty = noHierarchy
        // The empty check is needed because reduce throws on an empty collection.
        val hierarchyTypes: MutableList<AdIdConfig> = if (params.loaders.isEmpty()) {
            mutableListOf()
        } else {
            params.loaders.entries.map { it.value.sources }
                .reduce { acc, mutableList -> acc + mutableList }.toMutableList()
        }

        this.hierarchyCount = hierarchyTypes.size
        // Every hierarchy source uses the first load policy's adTypeName and adPos, and its cpm is
        // written into the loader's retryCount.
        this.hierarchyTasks += hierarchyTypes.mapIndexed { _, type ->
            AdLoader(
                params.context,
                type.sdk,
                params.loadPolicies[0].adTypeName,
                params.loadPolicies[0].adPos,
                type.type,
                type.adId,
                true
            ).also {
                it.retryCount = type.cpm
                it.loaded = isFrontRequest
                it.setAdCode(logTag)
                it.loadTime = params.createdAt
                it.setErrorMessage(params.loadPolicies[0].adPos)
            }
        }.map { AdTask(it, logTag) }

        // One task per entry from getAvailableBids for each load policy. loadPolicies must not be
        // empty: reduce here, and the many [0] lookups, throw otherwise.
        this.normalTasks += params.loadPolicies.map { lts ->
            NewAdConfigs.module1Config.getAvailableBids(lts.adTypeName, params.unavailableSdks).mapIndexed { _, lt ->
                AdLoader(
                    params.context,
                    lt.sdk,
                    lts.adTypeName,
                    lts.adPos,
                    lt.type,
                    lt.adId,
                    true
                ).also {
                    it.retryCount = lt.cpm
                    it.loaded = isFrontRequest
                    it.setAdCode(logTag)
                    it.loadTime = params.createdAt
                    it.setErrorMessage(params.loadPolicies[0].adPos)
                }
            }
        }.reduce { acc, lts -> acc + lts }.map { AdTask(it, logTag) }
        Logger.log(
            "本次是前台请求吗？${isFrontRequest}, 并发数量${concurrentSize.first}, 超时时间${concurrentSize.second}" +
                "， requestType: ${params.retryCount}",
            logTag
        )

        if (NewAdConfigs.module2Config.biddingConfig.gromore.enabled) {
            if (!params.unavailableSdks.contains(1)) {
                val sdkInfoList = params.loadPolicies.map { lts ->
                    NewAdConfigs.module1Config.getBids(
                        "bidding",
                        lts.adTypeName
                    ).asSequence().filter { sdkInfo -> sdkInfo.sdk == 1 }.mapIndexed { _, type ->
                        AdLoader(
                            params.context,
                            100,
                            lts.adTypeName,
                            lts.adPos,
                            type.type,
                            type.adId,
                            true
                        ).also {
                            it.retryCount = type.cpm
                            it.loaded = isFrontRequest
                            it.setAdCode(logTag)
                            it.loadTime = params.createdAt
                            it.setErrorMessage(params.loadPolicies[0].adPos)
                        }
                    }.toList()
                }
                // reduce also needs at least one load policy here.
                this.biddingTasks += sdkInfoList.reduce { acc, lts -> acc + lts }
                    .map { AdTask(it, logTag) }
            }
        }

        // Hierarchy tasks are excluded because they have their own counter.
        val total = normalTasks.size + biddingTasks.size

        pendingBiddingCount.set(total)
        // With no bid tasks, allDone is true from the start, so reportTryStats depends only on the
        // hierarchy side.
        if (total == 0) {
            allDone = true
        }
    }

    /**
     * Starts the same two parallel loaders as load() but with no caller waiting. For a front
     * request, the first sendResults falls through resumeLoad into reportResults, and the
     * try_before_hierarchy report is skipped.
     */
    fun startCacheLoad() {
        if (hasNoTasks()) {
            return
        }

        biddingStarted = false
        loadStartTime = SystemClock.elapsedRealtime()
        scope.launch {
            // Hierarchy and bid loading run in separate IO coroutines, so neither side waits for
            // the other.
            launch(Dispatchers.IO) {
                Logger.log("缓存 开始请求分层广告，共有${hierarchyCount}个id", logTag)
                if (hierarchyCount > 0) {
                    loadNextHierarchy()
                }
            }

            launch(Dispatchers.IO) {
                Logger.log("缓存 开始请求bidding", logTag)
                Logger.log("开始加载bidding广告，共有${normalTasks.size}个id", logTag)
                // loadBidding only launches coroutines, so the database reads for the extra pool's
                // floors start right away.
                loadBidding(normalTasks)
                loadBiddingSequence()
            }
        }
    }

    private fun hasNoTasks(): Boolean {
        return (normalTasks.isEmpty() && hierarchyTasks.isEmpty() && biddingTasks.isEmpty()).also {
            if (it) {
                Logger.log("没有可以请求的广告", logTag)
            }
        }
    }

    /**
     * Returns an empty list at once if no tasks exist. Otherwise it suspends until resumeLoad;
     * only the front-request branch of sendResults calls that. Cancelling the caller does not stop
     * the loads already launched in scope.
     */
    @Suppress("SuspendFunctionOnCoroutineScope")
    suspend fun load(): List<AdData> {
        return suspendCancellableCoroutine { continuation ->
            if (hasNoTasks()) {
                continuation.resume(mutableListOf())
                return@suspendCancellableCoroutine
            }
            // Stored before any load starts so the first sendResults can find it.
            this.continuation = continuation
            biddingStarted = false
            loadStartTime = SystemClock.elapsedRealtime()
            scope.launch {
                launch(Dispatchers.IO) {
                    Logger.log("开始加载分层广告，共有${hierarchyCount}个id", logTag)
                    // Only front requests report the hierarchy tasks before loading begins.
                    if (isFrontRequest) {
                        TypeActionHandler.INSTANCE.report(
                            LogStatEvent(
                                "ad_wz_sys",
                                "try_before_hierarchy",
                                params.loadPolicies.first().adTypeName,
                                when (params.retryCount) {
                                    1 -> "try_and_show"
                                    2 -> "only_try"
                                    else -> ""
                                },
                                params.loadPolicies[0].adPos,
                                hierarchyTasks,
                                logTag
                            )
                        )
                    }
                    if (hierarchyCount > 0) {
                        loadNextHierarchy()
                    }
                }

                launch(Dispatchers.IO) {
                    Logger.log("开始加载bidding广告", logTag)
                    loadBidding(normalTasks)
                    loadBiddingSequence()
                }
            }
        }
    }

    @Synchronized
    private fun sendResults() {
        if (!biddingStarted && isFrontRequest) {
            Logger.log("dev-> bidding", logTag)
            biddingStarted = true
            // + builds a new list, so the clears below do not empty what the caller receives.
            val resultSources = hierarchyResults + biddingResults
            hierarchyResults.clear()
            biddingResults.clear()
            reportFrontTry()
            resumeLoad(resultSources)
            filterByRecentCpm()
        } else {
            reportResults(hierarchyResults + biddingResults)
            hierarchyResults.clear()
            biddingResults.clear()
        }
    }

    /**
     * The event is front_request or back_request by request kind; every ad not handed to the
     * caller passes through here.
     */
    private fun reportRequest(loadTask: NewAdLoadTask, ad: AdData) {
        val event = if (loadTask.isFrontRequest) "front_request" else "back_request"
        AdTypeCache.INSTANCE.cacheAd(ad, event, loadTask.logTag)
    }

    private fun reportResults(list: List<AdData>) {
        for (result in list) {
            reportRequest(this, result)
        }
    }

    /**
     * Fires only for back requests, once all bid tasks are done and no hierarchy task is running.
     * It is called after every bid completion and every hierarchy completion.
     */
    private fun reportTryStats(loadTask: NewAdLoadTask) {
        if (loadTask.isFrontRequest || !loadTask.allDone || !loadTask.queueEmpty) {
            return
        }

        val duration = (SystemClock.elapsedRealtime() - loadTask.loadStartTime).also {
            loadTask.loadDuration = it
        }
        val idList = loadTask.params.loadPolicies.joinToString(",") {
            it.adTypeName
        }
        val originAdCode = loadTask.params.loadPolicies[0].adPos
        // toMap takes a top-level copy, so loads still running cannot change which sdks the loop
        // and event see.
        val errorCodes = loadTask.errorCodes.toMap()
        for ((sdk, codes) in errorCodes) {
            Logger.log("statTry errorCodes: $sdk : $codes", loadTask.logTag)
        }

        val event = ExtraArrayEvent(
            "ad_wz_sys",
            "back_try",
            duration,
            "",
            idList,
            originAdCode,
            errorCodes
        )
        TypeActionHandler.INSTANCE.report(event)
    }

    /**
     * Runs only from the first front-request sendResults, so the duration measures start to first
     * results.
     */
    private fun reportFrontTry() {
        loadDuration = SystemClock.elapsedRealtime() - loadStartTime
        val errorCodes = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Int>>().also {
            it.putAll(this.errorCodes)
        }
        for ((sdk, codes) in errorCodes) {
            Logger.log("statTry errorCodes: $sdk : $codes", logTag)
        }
        val event = ExtraArrayEvent(
            "ad_wz_sys",
            "front_try",
            loadDuration,
            params.loadPolicies[0].adTypeName,
            params.loadPolicies.joinToString(",") { it.adTypeName },
            params.loadPolicies[0].adPos,
            errorCodes
        )
        TypeActionHandler.INSTANCE.report(event)
    }

    /**
     * Before launching the extra pool, each task gets a floor written into loader.retryCount. The
     * floor comes from the last shown cpm that the database holds for task.type. The reads run one
     * after another on this IO coroutine.
     */
    private suspend fun loadBiddingSequence() {
        Logger.log("开始加载gromore广告，共有${biddingTasks.size}个id", logTag)
        if (biddingTasks.isEmpty()) {
            return
        }
        biddingTasks.forEach { task ->
            val todayCpm = AdDbManager.getDatabase().adDao().getLastCpm(task.type)
            Logger.log("gromore ${task.type} last show cpm = $todayCpm", logTag)
            // With no stored cpm, the floor is the configured default for the type, or 0.
            val cpmFloor = if (todayCpm == null) {
                NewAdConfigs.module2Config.biddingConfig.gromore.defaultCpm.getOrDefault(
                    task.type,
                    0
                )
            } else {
                // With rule (1.2, 500, 100), stored cpm 300 gives 360, which is kept. Stored 50
                // gives 60, which is raised to 100. Stored 1000 gives 1200, which is capped at
                // 500. A missing rule gives 0.
                NewAdConfigs.module2Config.biddingConfig.gromore.cpmRules[task.type]?.let {
                    val cpm = (it.first * todayCpm).toInt()
                    val floor = if (cpm >= it.third) cpm else it.third
                    if (floor > it.second) it.second else floor
                } ?: 0
            }
            task.loader.retryCount = cpmFloor
        }
        loadBidding(biddingTasks)
    }

    /**
     * Launches one coroutine per task and returns without waiting. Each load is bounded by
     * maxWaitTime.
     */
    private fun loadBidding(list: MutableList<AdTask>) {
        if (list.isEmpty()) {
            return
        }
        list.forEach { task ->
            scope.launch(Dispatchers.IO) {
                // A timeout becomes LoadFailure(-12345), so it is counted like any other failure
                // and still decrements the pending count.
                val lr = try {
                    withTimeout(NewAdConfigs.module2Config.commonConfig.maxWaitTime) {
                        task.load()
                    }
                } catch (e: TimeoutCancellationException) {
                    Logger.log("${task.adId} 超过了最大等待时间，丢弃", logTag)
                    LoadFailure(-12345, "超过了最大等待时间")
                }

                when (lr) {
                    is LoadSuccess -> {
                        // Once results have gone out, or for a back request, the ad is marked with
                        // status 101 and cached at once.
                        if (biddingStarted || !isFrontRequest) {
                            // 流程已结束或非前台请求，直接上报
                            val loadTask = this@NewAdLoadTask
                            val adModel = lr.ad.also { it.setStatus(101) }
                            loadTask.reportRequest(loadTask, adModel)
                        } else {
                            // The record is kept even if the lock below then finds results already
                            // sent.
                            cpmRecords += CpmRecord(lr.ad)
                            // Checked again under the lock because sendResults may have run since
                            // the unsynchronized check.
                            synchronized(this@NewAdLoadTask) {
                                if (biddingStarted) {
                                    reportRequest(this@NewAdLoadTask, lr.ad.also { it.setStatus(101) })
                                } else {
                                    biddingResults += lr.ad
                                }
                            }
                            // With no hierarchy, every bid success calls sendResults. The first
                            // call gives the caller whatever has arrived so far.
                            if (noHierarchy) {
                                sendResults()
                            } else {
                                // The ad sends results only if its cpm is at least the highest
                                // running hierarchy cpm, or -1 when none run. With running tasks
                                // at 30 and 80, a bid of 60 waits and a bid of 90 sends.
                                val cpm = lr.ad.cpm
                                var currentMax: Int? = null
                                for (t in runningTasks) {
                                    if (currentMax == null) {
                                        currentMax = t.cpm
                                    } else {
                                        if (currentMax < t.cpm) {
                                            currentMax = t.cpm
                                        }
                                    }
                                }
                                val maxHieCpm = currentMax ?: -1
                                if (cpm >= maxHieCpm) {
                                    sendResults()
                                }
                            }
                        }
                    }

                    is LoadFailure -> {
                        Logger.log("bidding广告${task.adId}加载失败", logTag)
                        // Failures with code -12347 are not counted.
                        if (lr.code != -12347) {
                            // Extra-pool loaders carry sdk 100, so their errors are counted under
                            // sdk 1.
                            val sdk = task.sdk.let { sdk ->
                                if (sdk == 100) 1 else sdk
                            }
                            val errcode = lr.code
                            errorCodes.getOrPut(sdk) { ConcurrentHashMap<Int, Int>() }
                                .merge(errcode, 1) { a, b -> a + b }
                        }
                    }
                }

                // The last bid task to finish closes the bid side, whether it succeeded or failed.
                if (pendingBiddingCount.decrementAndGet() <= 0) {
                    allDone = true
                    Logger.log(
                        "所有bidding任务完成, 流程结束了吗? ${biddingStarted}，" +
                            " 是前台请求吗？${isFrontRequest}，本次没有分层请求吗？$noHierarchy",
                        logTag
                    )
                    // With no hierarchy, this is the final chance to answer. If every bid failed,
                    // a front caller receives an empty list.
                    if (noHierarchy && !biddingStarted) {
                        sendResults()
                    }

                    Logger.log("statTry1: $queueEmpty, $allDone", logTag)
                    reportTryStats(this@NewAdLoadTask)
                }
            }
        }
    }

    private fun loadNextHierarchy() {
        if (runningTasks.size >= concurrentSize.first) {
            return
        }
        if (hierarchyTasks.isEmpty()) {
            return
        }
        if (!hierarchyLoading) {
            return
        }
        if (biddingStarted) {
            return
        }
        // Two coroutines can both pass the isEmpty check. The lock serialises removal, and
        // removeFirst throwing on an empty list simply ends the call.
        val lt = try {
            synchronized(hierarchyTasks) { hierarchyTasks.removeFirst() }
        } catch (e: Exception) {
            return
        }

        // Highest cpm among pending bid ads, or -100 when there are none.
        var biddingCpm: Int? = null
        for (item in biddingResults) {
            if (biddingCpm == null) {
                biddingCpm = item.cpm
            } else {
                if (biddingCpm < item.cpm) {
                    biddingCpm = item.cpm
                }
            }
        }
        val biddingResult = biddingCpm ?: -100
        Logger.log(
            "准备加入一个新的请求{sdk: ${lt.sdk}, id: ${lt.adId}, cpm: ${lt.cpm}}," +
                " 当前已有bidding广告的最大cpm: $biddingResult",
            logTag
        )
        // A pending bid ad that beats this task's cpm stops the hierarchy. The removed task is
        // dropped without loading. Bid 120 against task 100 stops; bid 120 against task 120 still
        // loads.
        if (biddingResult > lt.cpm) {
            Logger.log("停止分层，流程结束了吗？$biddingStarted", logTag)
            if (!biddingStarted) {
                sendResults()
            }
            return
        }
        // Added before launch, so the size check and the running-cpm gates include it immediately.
        runningTasks += lt
        scope.launch(Dispatchers.IO) {
            lt.startTimeout(this, concurrentSize.second.toLong())
            val result = try {
                withTimeout(NewAdConfigs.module2Config.commonConfig.maxWaitTime) {
                    lt.load()
                }
            } catch (e: TimeoutCancellationException) {
                Logger.log("${lt.adId} 超过了最大等待时间，丢弃", logTag)
                LoadFailure(-12345, "超过了最大等待时间")
            }
            // Removed before the gates below so this task's own cpm cannot block its result.
            runningTasks.remove(lt)
            if (result is LoadSuccess) {
                Logger.log(
                    "分层广告 ${lt.adId}加载成功，cpm = ${lt.cpm}, 是前台吗? $isFrontRequest" +
                        ", 流程结束了吗? $biddingStarted",
                    logTag
                )
                // The first hierarchy success stops new hierarchy starts. Tasks already running
                // still finish.
                hierarchyLoading = false
                if (!isFrontRequest) {
                    reportRequest(this@NewAdLoadTask, result.ad)
                } else if (biddingStarted) {
                    reportRequest(this@NewAdLoadTask, result.ad)
                } else {
                    cpmRecords += CpmRecord(result.ad)
                    hierarchyResults += result.ad
                    val maxCpm = hierarchyResults.maxOf { it.cpm }
                    Logger.log("当前请求成功的最大cpm:$maxCpm", logTag)
                    // With running tasks at 100 and a loaded ad at 80, nothing is sent yet. A
                    // later failure or completion re-checks.
                    val runningMaxCpm = runningTasks.maxOfOrNull { it.cpm } ?: -1
                    Logger.log("当前请求中的最大cpm: $runningMaxCpm", logTag)
                    if (maxCpm >= runningMaxCpm) {
                        sendResults()
                    }
                }
            } else if (result is LoadFailure) {
                Logger.log("分层广告${lt.adId}, cpm = ${lt.cpm}加载失败", logTag)
                recordHierarchyError(result, lt)
                // After a hierarchy success, failures start nothing new. They only re-check
                // whether the best loaded ad now beats what is still running.
                if (!hierarchyLoading) {
                    if (isFrontRequest) {
                        val maxLoadedCpm = hierarchyResults.maxOfOrNull { it.cpm } ?: -2
                        val runningMaxCpm = runningTasks.maxOfOrNull { it.cpm } ?: -1
                        if (maxLoadedCpm >= runningMaxCpm) {
                            sendResults()
                        }
                    }
                } else {
                    // While no hierarchy ad has loaded, each failure starts a replacement task.
                    loadNextHierarchy()
                }
            }
            queueEmpty = runningTasks.size == 0
            Logger.log("statTry2: $queueEmpty, $allDone", logTag)
            reportTryStats(this@NewAdLoadTask)
            // The last launched hierarchy task sends any collected ads if results have not gone
            // out yet.
            if (completedHierarchyCount.incrementAndGet() == hierarchyCount) {
                Logger.log(
                    "所有分层任务完成, 流程结束了吗? ${biddingStarted}， 是前台请求吗？$isFrontRequest",
                    logTag
                )
                if (!biddingStarted) {
                    sendResults()
                }
            }
        }
        // Fills the remaining concurrency slots right away instead of waiting for this load to
        // finish.
        loadNextHierarchy()
    }

    /**
     * Counts a hierarchy failure under task.sdk, skipping code -12347. Some codes also freeze the
     * ad id through lockAdSource.
     */
    private fun recordHierarchyError(failure: LoadFailure, task: AdTask) {
        val code = failure.code
        if (code != -12347) {
            // 20001 错误时从错误信息中解析 reason 码
            val errorCode = if (task.sdk == 1 && code == 20001 && failure.message.length > 0) {
                val match = Regex("reason:\\s*(\\d+)").find(failure.message)
                if (match == null) {
                    failure.code
                } else {
                    val reason = match.groupValues[1]
                    if (reason.length == 0) {
                        failure.code
                    } else {
                        Logger.log("20001错误，reason: $reason", logTag)
                        reason.toInt()
                    }
                }
            } else {
                failure.code
            }
            val sdk = task.sdk
            // The sdk 1 check uses the raw code 20001 with the parsed reason. The sdk 2 check uses
            // the code itself.
            if (sdk == 1) {
                if (failure.code == 20001 && (errorCode == 112 || errorCode == 209)) {
                    lockAdSource(task.adId, sdk, task.cpm, task.type)
                }
            } else if (sdk == 2 && errorCode == 109502) {
                lockAdSource(task.adId, sdk, task.cpm, task.type)
            }
            // Counts use the parsed code when one was found.
            errorCodes.getOrPut(task.sdk) { ConcurrentHashMap<Int, Int>() }
                .merge(errorCode, 1) { a, b -> a + b }
        }
    }

    /**
     * Freeze length comes from config per source. A missing or 0 entry does nothing; 30 minutes
     * becomes 1,800,000 ms.
     */
    private fun lockAdSource(bid: String, source: Int, cpm: Int, extra: String) {
        val freezeMinutes = NewAdConfigs.module2Config.adIdCoolingConfig.freezeMinutes[source] ?: 0
        if (freezeMinutes > 0) {
            Logger.log("冻结id：$bid, sdk: $source, 冻结时长: ${freezeMinutes}分钟", logTag)
            scope.launch {
                // Launched in scope, so the caller does not wait for it.
                FreezeAdIdCoroutine(
                    bid,
                    source,
                    cpm,
                    extra,
                    freezeMinutes * 60 * 1000L
                )
            }
        }
    }

    /**
     * Resumes the waiting caller once and clears the reference, ignoring any exception from
     * resume. With no caller, the ads go to the cache.
     */
    private fun resumeLoad(list: List<AdData>) {
        Logger.log("resume, ${continuation == null}", logTag)
        continuation?.let {
            try {
                it.resume(list)
            } catch (ignored: Exception) {

            }
            // Cleared so later calls fall through to reportResults.
            continuation = null
        } ?: run {
            reportResults(list)
        }
    }

    /**
     * For each loader entry with cpmFloors, and for each sdk in those floors, it finds the highest
     * recorded cpm whose code equals the loader key and whose sdk matches. It reports that cpm
     * with the floor value, one event per pair that has a record. Nothing is removed.
     */
    private fun filterByRecentCpm() {
        if (cpmRecords.isNotEmpty() && params.loaders.isNotEmpty()) {
            params.loaders.forEach { random ->
                random.value.cpmFloors?.takeUnless { it.isEmpty() }
                    ?.forEach {
                        val sdk = it.key
                        val hCpm: Float = it.value
                        // toList takes a snapshot of the records, since loads may still be adding
                        // to them.
                        val values = cpmRecords.toList().filter { item ->
                            item.code == random.key && item.sdk == sdk
                        }
                        // Ties keep the earliest record because only a strictly higher cpm
                        // replaces the current one.
                        var cache: CpmRecord? = null
                        if (values.isNotEmpty()) {
                            cache = values[0]
                            for (cursor in values) {
                                if (cache!!.cpm < cursor.cpm) {
                                    cache = cursor
                                }
                            }
                        }
                        // Pairs with no matching record produce no event.
                        cache?.let { c ->
                            AdFilterEvent(
                                "ad_wz_sys",
                                "filter_by_recent_cpm",
                                AdSourceUtils.getSourceName(sdk),
                                c.cpm,
                                hCpm,
                                random.key,
                                params.loadPolicies[0].adTypeName,
                                c.adId
                            ).also { event ->
                                TypeActionHandler.INSTANCE.report(event)
                            }
                        }
                    }
            }
        }
    }
}
