/*
 * Runs one ad-loading task for a single ad type. It loads configured waterfall groups and, when
 * none can load, bidding sources, then picks a winner by cpm. Builder.build prepares an instance
 * and load() starts it. load() works out whether bidding and groups can be used, then either
 * subscribes the group sources in sequence or goes straight to requestBidding. Group results
 * arrive through onAdLoaded and onGroupLoadEnd, and bidding completion through the request
 * listener. Each of these calls tryStartBidding to decide whether the single comparison in
 * startBidding may run, and checkFinish to report the end of the task. Threads share state through
 * volatile flags and copy-on-write lists; once comparing is set, later front ads are cached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 广告缓存
 */
public class CacheAdLoader {

    private final static String TAG = "ad_cache";
    //类似某个触发时机/场景，用于查询配置的足够信息，不用复杂的对象
    public String adType;
    /**
     * For background loads, Builder.build may replace the caller's context with
     * AppUtils2.appContext before storing it here.
     */
    public Context context;
    public LoadListener listener;
    public String logPrefix;
    /**
     * Each inner list is one waterfall group; load() treats the cpm of a group's first entry as
     * the cpm of the whole group.
     */
    public List<List<AdConfigEntry>> adGroups;
    public int lastGroupCount = -1;
    public String sceneName;
    public String extraInfo;
    /**
     * When set, bidding items whose sdk this filter rejects are dropped, both in load()'s
     * availability check and in requestBidding.
     */
    public AdCacheManager.AdFilter filter;
    //是否是前台加载广告请求
    public boolean front;
    //该用户是否是垃圾用户
    public boolean junkUser;
    /**
     * Re-read from AdConfigManager on every load(); requestBidding and startOvertimeTimer read it
     * later.
     */
    public BiddingAdConfig biddingConfig;
    /**
     * Subscription to the sequential group load, kept so onGroupLoadEnd can dispose it.
     */
    public Disposable loadTimer;
    /**
     * Incremented once for each group ad delivered while enabled.
     */
    public final AtomicInteger completeCounter = new AtomicInteger(0);
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Front-load group ads collected before the comparison; startBidding merges them with
     * biddingAds. Both lists are cleared at the start of load().
     */
    public final CopyOnWriteArrayList<AdData> groupAds = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AdData> biddingAds = new CopyOnWriteArrayList<>();
    /**
     * Bidding max-wait timer that sets waitOver; disposed when bidding finishes, when a new
     * bidding request starts, and in finishTask.
     */
    public Disposable timeoutDisposable;
    /**
     * Comparison timeout started by startOvertimeTimer; cancelOvertime disposes it as soon as a
     * comparison result is delivered.
     */
    public Disposable overtimeTimer;
    /**
     * Lets requestBidding run only once. tryStartBidding also reads it: a loaded group does not
     * wait for bidding that was never requested.
     */
    public volatile boolean biddingRequested = false;
    /**
     * Set by the first startBidding call and never cleared here, so at most one winner is chosen
     * per instance and later front group ads go straight to the cache.
     */
    public volatile boolean comparing = false;
    /**
     * Set when the comparison timer fires, so tryStartBidding compares whatever has arrived
     * instead of waiting longer.
     */
    public volatile boolean timedOut = false;
    public volatile boolean biddingLoaded = false;
    /**
     * Set by the first group ad and again at the end of the group sequence, so one arrived ad is
     * enough for tryStartBidding to treat groups as loaded.
     */
    public volatile boolean groupLoaded = false;
    /**
     * While false, the group observer ignores every event, including completion and errors.
     */
    public volatile boolean enabled = true;
    /**
     * tryStartBidding compares at once if any bidding ad has a cpm strictly above this value; with
     * the initial 0, any positive bidding cpm qualifies.
     */
    public int requestCpm = 0;
    /**
     * Set by load() from the cache-add configuration; it stays -100 when no configuration applies.
     */
    public int cacheThreshold = 0;
    /**
     * Chooses getBiddingTimeOuts2 instead of getBiddingTimeOuts in startOvertimeTimer.
     */
    public boolean useBackupTimeout;
    /**
     * Both availability flags are computed in load(). When both are false, there is nothing to
     * wait for and the task ends with onNoAd.
     */
    public boolean groupAvailable = false;
    public boolean biddingAvailable = false;
    public final List<AdData> allAds = new ArrayList<>();
    /**
     * Set only when load() merged front groups because responseMergeNumber is above 1.
     */
    public boolean merged = false;
    //bidding请求的最大等待时间是否已到
    public volatile boolean waitOver = false;

    /**
     * Instances come only from Builder.build, which fills and checks the fields.
     */
    private CacheAdLoader() {

    }

    /**
     * Ends the task: stops the bidding wait timer, then tells the listener through onTaskEnd.
     */
    public final void finishTask() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        Logger2.log("bidding_log", logPrefix + ": 回调广告任务结束, " + adType);
        if (listener != null) {
            listener.onTaskEnd();
        }
    }

    /**
     * The task ends only once every available side has loaded. Example: both available, group
     * loaded, bidding not yet loaded gives no call; the later bidding onFinish calls this again
     * and the task ends. With neither side available it ends at once.
     */
    public final void checkFinish() {
        if (!biddingAvailable && !groupAvailable) {
            finishTask();
            return;
        }
        if (biddingAvailable) {
            //两个都能用
            if (groupAvailable) {
                if (groupLoaded && biddingLoaded) {
                    finishTask();
                }
            } else {
                if (biddingLoaded) {
                    finishTask();
                }
            }
            return;
        }

        if (groupLoaded) {
            finishTask();
        }
    }

    /**
     * Picks the single winner. Every caller in this class reaches it through the synchronized
     * tryStartBidding, so this check and set of comparing run under the loader's lock.
     */
    public final void startBidding() {
        if (comparing) return;
        comparing = true;

        // With no ads at all, the listener gets onNoAd. comparing stays true, so any ad that
        // arrives later is cached instead of compared.
        if (biddingAds.isEmpty() && groupAds.isEmpty()) {
            Logger2.log("bidding_log", logPrefix + ": 开始比价，bidding广告和分组广告都没有数据, " + adType);
            cancelOvertime();
            listener.onNoAd();
            return;
        }
        //默认的排序是从大到小
        final List<AdData> ads = new ArrayList<>();
        //允许返回一个
        if (!biddingAds.isEmpty()) {
            ads.addAll(biddingAds);
        }
        if (!groupAds.isEmpty()) {
            ads.addAll(groupAds);
        }
        // A lone ad wins without any loss notice being sent.
        if (ads.size() == 1) {
            AdData ad = ads.get(0);
            Logger2.log("bidding_log", logPrefix + ": 比价成功，胜出的cpm为：" + ad.cpm + ", " + adType);
            cancelOvertime();
            ad.notifyWin();
            // Stores cpm and sdkType packed into one int. Example: cpm 5 and sdkType 3 give 5 *
            // 1000 + 3 = 5003; the two parts separate cleanly only while sdkType is below 1000.
            PrefsUtil.putInt("sp_key_last_win_" + ad.adTypeName, ad.cpm * 100 * 10 + ad.sdkType, "ad_system_file");
            listener.onWin(ad);
            return;
        }
        // Sorts by descending cpm, and on equal cpm a group ad comes before a bidding ad. Example:
        // bidding 8, group 5, group 8 sorts to group 8, bidding 8, group 5, so the group ad at 8
        // wins.
        Collections.sort(ads, new Comparator<AdData>() {
            @Override
            public int compare(AdData o1, AdData o2) {
                if (o1.cpm == o2.cpm) {
                    if (o1.isBidding && !o2.isBidding) {
                        return 1;
                    } else if (!o1.isBidding && o2.isBidding) {
                        return -1;
                    }
                    return 0;
                }
                return o2.cpm - o1.cpm;
            }
        });
        // Removing the winner leaves only losers in the list for the loop below.
        AdData adData = ads.remove(0);
        adData.notifyWin();
        PrefsUtil.putInt("sp_key_last_win_" + adData.adTypeName, adData.cpm * 100 * 10 + adData.sdkType, "ad_system_file");
        Logger2.log("bidding_log", logPrefix + ": 比价成功，胜出的cpm为：" + adData.cpm + ", " + adType);
        cancelOvertime();
        listener.onWin(adData);
        if (AppUtils2.isEmpty(ads))
            return;

        //缓存起来，以供之后展示
        for (AdData ad : ads) {
            // Each loser gets a loss notice with reason 1 and is then stored for later display.
            ad.notifyLoss(1);
            cacheAd(ad);
        }
    }

    /**
     * Passes the ad to the shared AdCacheManager instance, keyed by this task's logPrefix and
     * adType.
     */
    public final void cacheAd(AdData adData) {
        Logger2.log("bidding_log", logPrefix + ": 尝试缓存一个广告, cpm: " + adData.cpm + ", isBidding : " + adData.isBidding);
        AdCacheManager.SingletonHolder.instance.putCache(logPrefix, adData, adType, true);
    }

    /**
     * 取消比价超时计时
     */
    public final void cancelOvertime() {
        if (overtimeTimer != null && !overtimeTimer.isDisposed()) {
            overtimeTimer.dispose();
        }
    }

    /**
     * TimeOutData, LoadCompleteData and StartLoadGroupData carry no printed state; their toString
     * shows only the class name.
     */
    public static class TimeOutData {

        @NonNull
        @Override
        public String toString() {
            return "TimeOutData{" +
                    '}';
        }
    }

    public static class LoadCompleteData {

        @NonNull
        @Override
        public String toString() {
            return "LoadCompleteData{" +
                    '}';
        }
    }

    /**
     * Holds an error code and message; toString prints both.
     */
    public static class LoadFailData {
        public int errorCode;
        public String errorMessage;

        public LoadFailData(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @NonNull
        @Override
        public String toString() {
            return "LoadFailData{" +
                    "errorCode=" + errorCode +
                    ", errorMessage='" + errorMessage + '\'' +
                    '}';
        }
    }

    public static class StartLoadGroupData {
        public final int groupIndex;

        public StartLoadGroupData(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        @NonNull
        @Override
        public String toString() {
            return "StartLoadGroupData{" +
                    '}';
        }
    }

    /**
     * Decides whether the comparison may start now. When no rule below matches, the method returns
     * and is evaluated again on the next group ad, group end, bidding finish or timer tick. It
     * locks the same monitor as onAdLoaded's block.
     */
    public final synchronized void tryStartBidding() {
        /**
         * 尝试取出bidding广告和分组广告比较一下，看看获胜的是哪个
         */
        if (comparing) {
            return;
        }
        // Neither side can produce ads, so startBidding finds both lists empty and reports onNoAd.
        if (!groupAvailable && !biddingAvailable) {
            Logger2.log("bidding_log", logPrefix + ": 分组和bidding都不可用, " + adType);
            startBidding();
            return;
        }

        // Trigger price: any loaded ad at or above it starts the comparison without waiting for
        // the other side.
        int cpm = AdConfigManager.AdConfigManagerHolder.instance.getFrequencyCap(adType);
        // Bidding has finished. Compare at once if groups are unavailable or already loaded, if a
        // bidding ad beats requestCpm, if one reaches the trigger price, or if the timer ran out.
        if (biddingLoaded && biddingAvailable) {
            if (!groupAvailable) {
                Logger2.log("bidding_log", logPrefix + ": bidding广告成功，分组不可用，开始比价, " + adType);
                startBidding();
                return;
            }

            if (groupLoaded) {
                Logger2.log("bidding_log", logPrefix + ": bidding广告和分组广告都加载成功，开始比价, " + adType);
                startBidding();
                return;
            }

            // Example: requestCpm 0 and a bidding ad with cpm 3 gives 3 > 0, so the comparison
            // starts before any group ad arrives.
            for (AdData adData : biddingAds) {
                if (adData.cpm > requestCpm) {
                    Logger2.log("bidding_log", logPrefix + ": 当前正在请求的分组广告的cpm已经比获取到的bidding广告的cpm低了，开始比价, " + adType);
                    startBidding();
                    return;
                }
            }

            for (AdData adData : biddingAds) {
                if (adData.cpm >= cpm) {
                    Logger2.log("bidding_log", logPrefix + ": 当前bidding广告的价格已经高于比价的触发价格了，开始比价, " + adType);
                    startBidding();
                    return;
                }
            }

            if (timedOut) {
                Logger2.log("bidding_log", logPrefix + ": 已经超时了，开始比价, " + adType);
                startBidding();
                return;
            }

        }

        // Groups have produced an ad or ended. Compare at once unless bidding is available, was
        // requested, has not loaded and has not timed out. Even then, a group ad at the trigger
        // price still starts the comparison.
        if (groupAvailable && groupLoaded) {

            if (!biddingAvailable) {
                Logger2.log("bidding_log", logPrefix + ": 分组广告成功，bidding广告不可用，开始比价, " + adType);
                startBidding();
                return;
            }

            if (!biddingRequested) {
                Logger2.log("bidding_log", logPrefix + ": bidding还未启动，则开始比价, " + adType);
                startBidding();
                return;
            }

            if (biddingLoaded) {
                Logger2.log("bidding_log", logPrefix + ": bidding广告和分组广告都加载成功，开始比价, " + adType);
                startBidding();
                return;
            }

            if (timedOut) {
                Logger2.log("bidding_log", logPrefix + ": 已经超时了，开始比价, " + adType);
                startBidding();
                return;
            }

            // Example: trigger price 10 and a group ad with cpm 12 gives the comparison right
            // away, even while bidding is still running.
            for (AdData adData : groupAds) {
                if (adData.cpm >= cpm) {
                    Logger2.log("bidding_log", logPrefix + ": 当前分组广告的价格已经高于比价的触发价格了，开始比价, " + adType);
                    startBidding();
                    return;
                }
            }
        }
    }

    /**
     * Starts the task: clears earlier results, works out bidding availability and the cache
     * threshold, and builds one AdWaterfallSource per group. It then subscribes to the groups or,
     * when there are none, goes to bidding directly.
     */
    public void load() {
        Logger2.log("bidding_log", logPrefix + ": 开始加载广告， " + adType + ", isFront: " + this.front);

        groupAds.clear();
        biddingAds.clear();
        this.biddingConfig = AdConfigManager.AdConfigManagerHolder.instance.biddingAdConfig;
        //获取bidding广告的配置
        //先计算能不能用
        boolean biddingAvailable = false;
        // Bidding counts as available only when the config lists items for this adType and at
        // least one of them passes the filter. The local flag is copied into the field afterwards.
        if (this.biddingConfig != null) {
            List<BiddingAdConfig.AdTypeItem> items = this.biddingConfig.adTypes.filterBidding(adType);
            if (!AppUtils2.isEmpty(items)) {
                if (filter == null) {
                    biddingAvailable = true;
                } else {
                    //过滤还是需要先复制一下
                    List<BiddingAdConfig.AdTypeItem> copies = new ArrayList<>(items);
                    for (Iterator<BiddingAdConfig.AdTypeItem> it = copies.iterator(); it.hasNext(); ) {
                        BiddingAdConfig.AdTypeItem item = it.next();
                        if (!filter.acceptSdk(item.sdk)) {
                            it.remove();
                        }
                    }
                    if (!copies.isEmpty())
                        biddingAvailable = true;
                }
            }
        }
        this.biddingAvailable = biddingAvailable;
        //计算缓存值
        AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
        // -100 remains when cache-add is disabled or no configuration is present. Otherwise the
        // typed configuration wins over the global one, which wins over the default.
        int cacheAdd = -100;
        if (configManager.cacheAddEnabled) {
            if (configManager.typedCacheAddConfig != null && configManager.isTypedCacheAddEnabled(adType)) {
                cacheAdd = configManager.typedCacheAddConfig.getCacheAdd(adType);
            } else if (configManager.globalCacheAddConfig != null && configManager.isGlobalCacheAddEnabled()) {
                cacheAdd = configManager.globalCacheAddConfig.getCacheAdd(adType);
            } else {
                CacheAddConfig defaultCacheAddConfig = configManager.defaultCacheAddConfig;
                if (defaultCacheAddConfig != null) {
                    cacheAdd = defaultCacheAddConfig.getCacheAdd(adType);
                }
            }
        }
        this.cacheThreshold = cacheAdd;

        AdWaterfallSource[] sources = null;
        // With no groups, sources stays null and the group side is treated as unavailable below.
        if (AppUtils2.isEmpty(this.adGroups)) {
            Logger2.log("ad_cache", logPrefix + "没有配置,不用加载");
        } else {
            DeviceInfoProvider reporter = AdSdkInitializer.Holder.instance.reporter;
            if (junkUser) {
                // Reports junk_user at most once for each stored day-of-year value. Example:
                // stored 45 and today 45 skips the report; today 46 reports it and stores 46.
                long recordDay = PrefsUtil.getLong("junk_user_stat_date", -1);
                long today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                if (today != recordDay) {
                    Logger2.log("ad_cache", logPrefix + ": 打点 垃圾用户");

                    reporter.putValue("hierarchy", "junk_user");
                    PrefsUtil.putLong("junk_user_stat_date", today, null);
                }
            }

            // Reports before_junk_user once per day-of-year, on the same pattern, when the stored
            // show count is above 10.
            if (PrefsUtil.getInt("sp_key_show_all_ad_time", 0) > 10) {
                long recordDay = PrefsUtil.getLong("before_junk_user_stat_date", -1);
                long today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                if (today != recordDay) {
                    Logger2.log("ad_cache", logPrefix + ": 打点 action：before_junk_user");
                    reporter.putValue("hierarchy", "before_junk_user");
                    PrefsUtil.putLong("before_junk_user_stat_date", today, null);
                }
            }


            List<List<AdConfigEntry>> groups = null;
            // Background loads use the groups as configured; front loads may merge neighbouring
            // groups into one request.
            if (!front) {
                groups = adGroups;
            } else {
                //合并
                List<List<AdConfigEntry>> adGroups = this.adGroups;
                int responseMergeNumber = 1;
                FrontAdTypeConfig frontAdTypeConfig = configManager.frontAdTypeConfig;
                if (frontAdTypeConfig != null) {
                    responseMergeNumber = frontAdTypeConfig.responseMergeNumber;
                }
                if (responseMergeNumber > 1) {
                    merged = true;
                    Logger2.log(TAG, String.format(Locale.getDefault(), "%s: 需要合并请求，每次合并：%d组，合并前有：%d组", logPrefix, responseMergeNumber, adGroups.size()));
                    // Ceiling division. Example: 7 groups merged 3 at a time gives 7 / 3 = 2 plus
                    // 1 for the remainder, so 3 merged groups made of groups 0-2, 3-5 and 6.
                    int mergedSize = adGroups.size() / responseMergeNumber;
                    if (adGroups.size() % responseMergeNumber != 0) {
                        mergedSize += 1;
                    }
                    Logger2.log(TAG, logPrefix + ": 合并后的组数应该是：" + mergedSize);
                    List<List<AdConfigEntry>> mergedGroups = new ArrayList<>(mergedSize);
                    for (int i = 0; i < mergedSize; i++) {
                        List<AdConfigEntry> mergedGroup = new ArrayList<>();
                        for (int j = 0; j < responseMergeNumber; j++) {
                            int index = i * responseMergeNumber + j;
                            if (index >= adGroups.size())
                                break;
                            mergedGroup.addAll(adGroups.get(index));
                        }
                        mergedGroups.add(mergedGroup);
                    }
                    groups = mergedGroups;
                    Logger2.log(TAG, logPrefix + ": 合并后的组数为：" + mergedGroups.size());
                } else {
                    groups = adGroups;
                }
            }


            int size = groups.size();
            LinkedList<AdWaterfallSource> sourcesTemp = new LinkedList<>();
            HashSet<Integer> previousGroupSdkNames = new HashSet<>();
            //对于cpm>0的，采取一下逻辑，随机加载三组
            int[] skip = null;
            // For background junk users with more than 3 groups, only 3 randomly chosen groups
            // with non-zero cpm load. Groups whose first cpm is 0 always load, and with 3 or fewer
            // non-zero groups, skip stays null and nothing is skipped.
            if (!front && junkUser && size > 3) {
                Logger2.log(TAG, logPrefix + ": 后台缓存  && 开启了垃圾用户过滤 && 垃圾用户 && 组数>3 size=" + size);
                LinkedList<Integer> nonZeroCpmGroups = new LinkedList<>();
                for (int i = 0; i < size; i++) {
                    List<AdConfigEntry> group = groups.get(i);
                    if (!AppUtils2.isEmpty(group) && group.get(0).cpm != 0) {
                        nonZeroCpmGroups.add(i);
                    }
                }
                // 大于3组的. 就加载缓存的某3组.
                if (nonZeroCpmGroups.size() > 3) {
                    Integer[] numbersTemp = nonZeroCpmGroups.toArray(new Integer[0]);
                    skip = new int[3];
                    Random random = new Random();
                    //获取不重复的三组
                    for (int i = 0; i < 3; i++) {
                        // Partial shuffle: pick from the first length - i slots, then swap the
                        // pick to the end so it can't be picked again. Example: [1,2,4,5,6] with
                        // nextInt(5) = 1 picks 2 and becomes [1,6,4,5,2]; the next pick comes from
                        // the first four. skip holds group indices, not array positions.
                        int nextInt = random.nextInt(numbersTemp.length - i);
                        skip[i] = numbersTemp[nextInt];
                        //交换位置，方便不返回重复
                        int temp = numbersTemp[nextInt];
                        numbersTemp[nextInt] = numbersTemp[numbersTemp.length - 1 - i];
                        numbersTemp[numbersTemp.length - 1 - i] = temp;
                    }
                    Logger2.log(TAG, logPrefix + ": cpm>0的组数大于3 选中的组为 " + skip[0] + " , " + skip[1] + " , " + skip[2]);
                }
            }
            // Builds one source per non-empty group. Skipped groups add no source and leave gaps
            // in loadState numbering.
            for (int i = 0; i < size; i++) {
                HashSet<Integer> currentGroupSdkNames = new HashSet<>();
                List<AdConfigEntry> item = groups.get(i);
                if (!AppUtils2.isEmpty(item)) {

                    for (AdConfigEntry adResponse : item) {
                        //排除上一组的
                        if (!previousGroupSdkNames.contains(adResponse.sdkId)) {
                            currentGroupSdkNames.add(adResponse.sdkId);
                        }
                    }

                    if (!front) {
                        // The first entry's cpm stands for the group when deciding whether it may
                        // be skipped.
                        int cpm = item.get(0).cpm;
                        if (junkUser && skip != null) {
                            if (cpm != 0) {
                                //当前这一组是否是选中的那三组
                                boolean contains = false;
                                for (int it : skip) {
                                    if (i == it) {
                                        contains = true;
                                        break;
                                    }
                                }
                                if (!contains) {
                                    Logger2.log(TAG, logPrefix + ": 跳过" + i + "组");
                                    continue;
                                }
                            }
                        }
                    }
                    //可以放入的才需要添加
                    AdWaterfallSource adWaterfallSource = new AdWaterfallSource();
                    if (!AppUtils2.isEmpty(item)) {
                        adWaterfallSource.sources.clear();
                        adWaterfallSource.sources.addAll(item);
                    }
                    adWaterfallSource.slotId = adType;
                    // Records the group's index in the possibly merged list.
                    adWaterfallSource.loadState = i;
                    if (currentGroupSdkNames.size() > 0) {
                        adWaterfallSource.retrySourceIds = new HashSet<>(currentGroupSdkNames);
                    }
                    adWaterfallSource.eventId = logPrefix;
                    long timeOut;
                    // Defaults to 1000 for front and 2000 for background when no extra config
                    // exists; the value is stored in timeoutMillis.
                    if (front) {
                        AdConfigItem adConfigExtras = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                        timeOut = adConfigExtras == null ? 1000 : adConfigExtras.frontTimeout;
                    } else {
                        AdConfigItem adConfigExtras = AdConfigManager.AdConfigManagerHolder.instance.adExtraConfig;
                        timeOut = adConfigExtras == null ? 2000 : adConfigExtras.backgroundTimeout;
                    }
                    adWaterfallSource.timeoutMillis = timeOut;
                    // Only front loads ask the sources to use cached ads.
                    adWaterfallSource.useCache = front;
                    adWaterfallSource.extraInfo = extraInfo;
                    adWaterfallSource.context = context;
                    adWaterfallSource.adPos = sceneName;
                    sourcesTemp.add(adWaterfallSource);
                    if (currentGroupSdkNames.size() > 0)
                        //此中存放一组的不重复的DSP名称
                        previousGroupSdkNames.addAll(currentGroupSdkNames);
                }
            }
            sources = sourcesTemp.toArray(new AdWaterfallSource[0]);
        }

        // With no group sources: if bidding is unavailable too, the comparison reports onNoAd and
        // checkFinish ends the task. Otherwise only bidding runs, under the comparison timer.
        if (AppUtils2.isEmpty(sources)) {
            groupAvailable = false;
            Logger2.log("bidding_log", logPrefix + ": 分组广告不可用，直接请求bidding广告, " + adType);
            if (!this.biddingAvailable) {
                Logger2.log("bidding_log", logPrefix + ": bidding广告不可用");
                tryStartBidding();
                checkFinish();
            } else {
                requestBidding();
                startOvertimeTimer();
            }
        } else {
            groupAvailable = true;

            // Subscribes the group sources one after another on the io scheduler. Errors are held
            // until every source has run, so the group phase ends exactly once, through onError or
            // onComplete.
            Observable.concatArrayDelayError(sources)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onGroupLoadEnd can dispose the group subscription.
                            loadTimer = d;
                        }

                        @Override
                        public void onNext(Object item) {
                            // Only AdData emissions carry ads; anything else is ignored.
                            if (!(item instanceof AdData)) {
                                return;
                            }
                            AdData ad = (AdData) item;
                            if (enabled) {
                                onAdLoaded(CacheAdLoader.this, ad);
                                // The counter counts emitted ads, not finished sources. Group
                                // end is signalled once the whole sequence terminates.
                                completeCounter.incrementAndGet();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (enabled) {
                                Logger2.log("bidding_log", logPrefix + ":isFront " + front + " 分组广告请求失败，信息是： " + e.getMessage() + ", " + adType);
                                // A failed group sequence ends the group phase the same way
                                // completion does.
                                onGroupLoadEnd(CacheAdLoader.this);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (enabled) {
                                onGroupLoadEnd(CacheAdLoader.this);
                            }
                        }
                    });
            // Only front loads actually start this timer; background loads return at once.
            startOvertimeTimer();
        }
    }

    /**
     * Handles one group ad. Background ads are cached at once with no comparison. Front ads are
     * collected under the loader lock; because tryStartBidding holds the same lock, each ad either
     * joins groupAds before a comparison starts or sees comparing set and is cached.
     */
    public static void onAdLoaded(CacheAdLoader loader, final AdData ad) {
        loader.groupLoaded = true;
        Logger2.log("bidding_log", loader.logPrefix + ": 分组广告加载成功一个，sdk: " + ad.sdkType + " ,cpm: " + ad.cpm + ", 比过价了吗？" + loader.comparing + ", " + loader.adType);


        if (!loader.front) {
            Logger2.log("bidding_log", loader.logPrefix + ": 分组广告加载成功一个广告，但是后台加载，不需要比价,直接缓存, " + loader.adType);
            loader.cacheAd(ad);
        } else {
            synchronized (loader) {
                if (loader.comparing) {
                    loader.cacheAd(ad);
                } else {
                    loader.groupAds.add(ad);
                    loader.tryStartBidding();
                }
            }
        }
    }

    /**
     * Ends the group phase: stops the subscription, marks groups loaded, gives front loads a
     * chance to compare, then checks whether the whole task is over.
     */
    public static void onGroupLoadEnd(CacheAdLoader loader) {
        if (loader.loadTimer != null && !loader.loadTimer.isDisposed()) {
            loader.loadTimer.dispose();
        }
        loader.groupLoaded = true;
        Logger2.log("bidding_log", loader.logPrefix + ": 分组广告加载结束，比过价了吗？" + loader.comparing + "，是前台加载吗？" + loader.front + ", "+ loader.adType);
        //后台不到这
        if (!loader.comparing && loader.front) {
            loader.tryStartBidding();
        }
        // Runs for background loads too; their task ends here once every available side has
        // loaded.
        loader.checkFinish();
    }


    /**
     * 开始加载bidding广告
     */
    public final void requestBidding() {
        // Runs only once per instance. Its caller in load() runs it only when biddingAvailable is
        // true, which requires a non-null biddingConfig.
        if (biddingRequested) return;
        biddingRequested = true;
        Logger2.log("bidding_log", logPrefix + ": 开始请求bidding广告, " + adType);

        // Copied before filtering so the configured list is left unchanged.
        List<BiddingAdConfig.AdTypeItem> items = new ArrayList<>(this.biddingConfig.adTypes.filterBidding(adType));
        if (filter != null) {
            for (Iterator<BiddingAdConfig.AdTypeItem> it = items.iterator(); it.hasNext(); ) {
                BiddingAdConfig.AdTypeItem item = it.next();
                if (!filter.acceptSdk(item.sdk)) {
                    it.remove();
                }
            }
        }
        // Bundles the call parameters; the sources built below read their fields from it.
        AdRequest request = new AdRequest(context, adType, logPrefix, front, extraInfo, sceneName, items);

        //重置信息
        waitOver = false;

        //取消计时
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        //开启倒计时
        int timeOutS = this.biddingConfig.params.reqTimeOut;
        Logger2.log("bidding_log", logPrefix + ": 开始bidding请求的最大等待时间倒计时(秒): " + timeOutS);
        // A zero or negative wait means bidding results are not waited for.
        if (timeOutS <= 0) {
            waitOver = true;
        } else {
            //再次计时，必须取消原来的，否则会导致倒计时会出现紊乱
            timeoutDisposable = Observable.timer(timeOutS, TimeUnit.SECONDS)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            waitOver = true;
                        }
                    }).subscribe();
        }


        String token = logPrefix;
        // Called once the bidding work ends. It marks bidding loaded, stops the wait timer, lets
        // front loads compare, and checks whether the task is finished.
        AdRequest.Listener adRequestListener = new AdRequest.Listener() {
            @Override
            public void onFinish() {
                biddingLoaded = true;
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                Logger2.log("bidding_log", logPrefix + ": bidding广告任务完成，比过价了吗？" + comparing + "，是前台加载吗？" + front + ", " + adType);
                if (!comparing) {
                    if (front) {
                        tryStartBidding();
                    }
                }
                checkFinish();

            }
        };

        // One BiddingAdSource per remaining item, each with an AdLoader tagged "bidding" that
        // carries the request's sourceId, category, token and extra.
        BiddingAdSource[] sources = null;
        if (!request.items.isEmpty()) {
            sources = new BiddingAdSource[request.items.size()];
            for (int i = 0; i < request.items.size(); i++) {
                BiddingAdConfig.AdTypeItem item = request.items.get(i);
                AdLoader param = new AdLoader(request.context, item.sdk, request.sourceId, request.category, "bidding", item.id, false);
                param.loaded = request.useCache;
                param.setAdCode(request.token);
                param.extra = request.extra;
                sources[i] = new BiddingAdSource(param, request.sourceId, item);
            }
        }

        // With no items left, bidding finishes at once on the calling thread.
        if (sources == null || sources.length == 0) {
            adRequestListener.onFinish();
        } else {
            request.listener = adRequestListener;
            // Records the total number of bidding tasks and starts a zeroed pending counter before
            // all sources are merged. They run concurrently on io, and results are delivered on
            // computation to a BiddingObserver built from this request.
            request.progress = sources.length;
            Logger2.log("bidding_log", token + " bidding广告总任务数：" + request.progress);
            request.pendingCount = new AtomicInteger(0);
            Observable.mergeArrayDelayError(sources)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(new BiddingObserver(request, token));
        }
    }

    /**
     * 开启定时器控制加载时间，超过最大加载时间即执行比价逻辑
     */
    public final void startOvertimeTimer() {
        // The comparison timer exists only for front loads. Without a bidding config, or with a
        // non-positive timeout, no timer runs and the comparison waits for load events.
        if (!front) {
            Logger2.log("bidding_log", logPrefix + ": 后台加载，不需要超时计时, " + adType);
            return;
        }
        if (biddingConfig == null) {
            return;
        }
        long timeOutS;
        if (useBackupTimeout) {
            timeOutS = biddingConfig.params.getBiddingTimeOuts2(adType);
            Logger2.log("bidding_log", logPrefix + ": 开始超时计时2：" + timeOutS + "秒, " + adType);
        } else {
            timeOutS = biddingConfig.params.getBiddingTimeOuts(adType);
            Logger2.log("bidding_log", logPrefix + ": 开始超时计时：" + timeOutS + "秒, " + adType);
        }
        if (timeOutS <= 0) {
            return;
        }

        Observable.timer(timeOutS, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so cancelOvertime can dispose the timer early.
                        overtimeTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger2.log("bidding_log", logPrefix + ": 比价超时时间结束, 已经比过价了吗？" + comparing + ", " + adType);
                        // After the timeout, tryStartBidding compares whatever has arrived once
                        // one side has loaded.
                        timedOut = true;
                        tryStartBidding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The timer's subscription is released whether it errors or completes
                        // after firing.
                        cancelOvertime();
                    }

                    @Override
                    public void onComplete() {
                        //定时器触发后走这里
                        cancelOvertime();
                    }
                });
    }

    /**
     * Callbacks of one task: onWin or onNoAd come from the single comparison, and onTaskEnd comes
     * when checkFinish sees every available side loaded.
     */
    public interface LoadListener {
        /**
         * No-op listener that Builder.build installs when the caller gives none, so the task never
         * has to check the listener for null.
         */
        LoadListener EMPTY = new LoadListener() {
            @Override
            public void onWin(AdData adData) {

            }
            @Override
            public void onNoAd() {

            }
            @Override
            public void onTaskEnd() {

            }
        };
        void onWin(AdData adData);
        void onNoAd();
        void onTaskEnd();
    }


    /**
     * Collects settings for a CacheAdLoader; build() copies them, checks them and adjusts them.
     */
    public static final class Builder {
        public List<List<AdConfigEntry>> adGroups;
        public LoadListener listener;
        public AdCacheManager.AdFilter filter;
        public Context context;
        public String adType;
        public boolean front;
        public boolean junkUser;
        public String logPrefix;
        public String sceneName;
        public boolean useBackupTimeout;
        public String extraInfo;
        public int lastGroupCount = -1;

        /**
         * Throws IllegalArgumentException for a null context or an empty adType. For front junk
         * users it trims the groups to the last getCacheMode() entries.
         */
        public CacheAdLoader build() {
            CacheAdLoader cacheAdLoader = new CacheAdLoader();
            cacheAdLoader.listener = listener;
            cacheAdLoader.adGroups = adGroups;
            cacheAdLoader.filter = filter;
            cacheAdLoader.adType = adType;
            cacheAdLoader.front = front;
            cacheAdLoader.junkUser = junkUser;
            cacheAdLoader.logPrefix = logPrefix;
            cacheAdLoader.lastGroupCount = lastGroupCount;
            cacheAdLoader.sceneName = sceneName;
            cacheAdLoader.useBackupTimeout = useBackupTimeout;
            cacheAdLoader.extraInfo = extraInfo;
            // Checked before the context may be replaced below.
            if (context == null) {
                throw new IllegalArgumentException("CacheAdLoader constructor : context can not be null");
            }
            // Background loads switch to the application context when the matching effective time
            // is non-zero: the splash time for "splash", the common time for every other type.
            if (TextUtils.equals(adType, "splash")) {
                long splashEffectiveTime = AdConfigManager.AdConfigManagerHolder.instance.getSplashEffectiveTime();
                if (splashEffectiveTime != 0 && !front) {
                    context = AppUtils2.appContext;
                }
            } else {
                long commonEffectiveTime = AdConfigManager.AdConfigManagerHolder.instance.getCommonEffectiveTime();
                if (commonEffectiveTime != 0 && !front) {
                    context = AppUtils2.appContext;
                }
            }
            cacheAdLoader.context = context;
            if (cacheAdLoader.listener == null) {
                cacheAdLoader.listener = LoadListener.EMPTY;
            }
            if (TextUtils.isEmpty(adType)) {
                throw new IllegalArgumentException("CacheAdLoader constructor : mAdType can not be null");
            }

            if (cacheAdLoader.adGroups == null) {
                cacheAdLoader.adGroups = new ArrayList<>();
            }

            AdConfigManager configManager = AdConfigManager.AdConfigManagerHolder.instance;
            Logger2.log(TAG,
                    "mIsJunkUser=" + junkUser
                            + "  mIsFront=" + front
                            + "  配置组的个数=" + cacheAdLoader.adGroups.size()
                            + "   倒数几组=" + configManager.getCacheMode());
            //垃圾用户 && 前台请求 && 配置的总个数>配置的请求最后几组
            if (junkUser && front && cacheAdLoader.adGroups.size() > configManager.getCacheMode()) {
                Logger2.log(TAG, "垃圾用户 && 前台请求 && 配置的总个数>配置的请求最后几组");
                int cacheMode = configManager.getCacheMode();
                // Keeps only the last cacheMode groups. Example: 6 groups with cacheMode 2 gives
                // subList(4, 6), so groups 4 and 5 remain, as a view of the original list.
                cacheAdLoader.adGroups = cacheAdLoader.adGroups.subList(cacheAdLoader.adGroups.size() - cacheMode, cacheAdLoader.adGroups.size());
            }
            return cacheAdLoader;
        }
    }
}
