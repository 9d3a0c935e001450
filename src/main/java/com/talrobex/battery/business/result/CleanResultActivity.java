/*
 * Shows the result page after a cleaning, boost or cooling task finishes, with a list of feature
 * and download cards, up to two banner ads, an optional web view and a back-press ad. initContent
 * builds everything from the intent's page type and extras. The adapter, the ad coordinator and
 * the item list all share the same card data, so onResume can prune cards and refresh banners in
 * place. Every exit path (back press, back-ad close, request 65296) calls showFunctionGuide and
 * then finish, so a follow-up guide page may open as this one closes. onDestroy tears down the
 * presenter timer, the cards, the banner loaders and the back ad.
 */
package com.talrobex.battery.business.result;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.app.AppManageActivity;
import com.talrobex.battery.business.app.AppNecessaryActivity;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.DeepClearActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.clean.WxCleanActivity;
import com.talrobex.battery.business.opt.PowerSavingActivity;
import com.talrobex.battery.business.result.adapter.ResultListAdapter;
import com.talrobex.battery.business.result.view.CustomWebView;
import com.talrobex.battery.business.shortcus.OneKeyShortCutActivity;
import com.talrobex.battery.business.ui.TalrobexBrowserActivity;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;
import com.power.leidiandianchiyouhua.R;
import com.qihoo360.mobilesafe.opti.library.consecutivescroller.ConsecutiveScrollerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.BasePresenter;
import unnamed.ClickDebouncer;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;
import unnamed.ConfirmDialog;
import unnamed.DownloadConfirmListener;
import unnamed.ExposureHandler;
import unnamed.ExposureScrollListener;
import unnamed.FirstBannerListener;
import unnamed.InfoCardItem;
import unnamed.InfoFlowItem;
import unnamed.IndexTracker;
import unnamed.NaviBarListener;
import unnamed.ScrollerListener;
import unnamed.ShortcutEnabledFilter;
import unnamed.ShortcutState;
import unnamed.PrefsUtil;
import unnamed.SuperPermissionHelper;
import unnamed.WebViewListener;
import unnamed.PlaceholderItem;
import unnamed.RemoteConfig;
import unnamed.ResultAdCoordinator;
import unnamed.ResultAdKeys;
import unnamed.ResultHandler;
import unnamed.ResultPresenter;
import unnamed.AdItem;
import unnamed.Analytics;
import unnamed.Logger2;

/**
 * 清理结果页面
 */
public class CleanResultActivity extends BaseFrameActivity implements BaseQuickAdapter.OnItemClickListener, CleanProcessAdLoader.CleanAdFinishListener {
    /**
     * Intent extras; the clean-guide flag read from here decides both the hidden navigation bar
     * and the forced boost guide.
     */
    public Bundle extras;
    /**
     * Page type from "extra_page_type"; it selects the title, the web URL, the back-ad position
     * and the analytics keys. It is -1 when the extra is missing.
     */
    public int pageType;
    public RecyclerView resultList;
    public NaviBar naviBar;
    public ConsecutiveScrollerLayout scrollerLayout;

    public ResultListAdapter resultAdapter;
    public CleanProcessAdLoader backAdDialog;
    public BasePresenter presenter;
    /**
     * Backing list handed to ResultListAdapter in initContent, so adding to it and calling
     * notifyDataSetChanged updates the list on screen.
     */
    public final List<InfoFlowItem> resultItems = new ArrayList<>();
    public ResultAdCoordinator adCoordinator;

    public CustomWebView webView;
    /**
     * Checked in onResume together with hasWebUrl; it is cleared before reload so that one request
     * causes one reload.
     */
    public boolean needReload = false;
    /**
     * Set only when a non-empty web URL was loaded, so onResume never reloads a blank web view.
     */
    public boolean hasWebUrl = false;


    public boolean reserved = false;
    /**
     * Chooses at most one follow-up guide to open before the page closes. A guide-flow trash-clean
     * page always gets the boost guide (type 10003, as the log text says). After a first boost
     * with no cooling yet, it gets the cooling guide (10002). Otherwise a daily cap from remote
     * config applies, and recent use within ten minutes decides the type. Every branch passes the
     * same extras to the guide.
     */
    public final void showFunctionGuide() {
        // Use counts for ids 5 and 6, which the log text calls boost and cooling.
        int boostCount = AppHelper.getCleanUseTime(5);
        int reduceTempCount = AppHelper.getCleanUseTime(6);
        if (extras.getBoolean("extra_clean_guide", false) && pageType == 1) {
            Logger2.log("clean_tag", "清理是在引导过程中,展示加速引导");
            FunctionGuideActivity.start(this, 10003, extras);
        } else if (boostCount == 1 && reduceTempCount == 0) {
            //第一次加速之后展示降温引导。
            Logger2.log("clean_tag", "第一次使用加速功能后,展示降温引导");
            FunctionGuideActivity.start(this, 10002, extras);
        } else {
            // The cap defaults to 0 when the config key is absent. Then times >= 0 always holds,
            // and the capped branch shows nothing.
            int maxFunctionGuideTimesInOneDay = RemoteConfig.instance.getConfig().optInt("function_guide_max_count_in_one_day", 0);
            Calendar calendar1 = Calendar.getInstance();
            int currentDay = calendar1.get(Calendar.DAY_OF_YEAR);   //当前为一年中的第几天
            // The stored int packs two values as times * 1000 + dayOfYear. For example, 2045 means
            // 2 guides shown on day 45.
            int spValueFunctionGuideTimes = PrefsUtil.getInt("sp_key_function_guide_time", 0);  //每天展示加速引导次数
            // Day of year is at most 366, so it fits below 1000 without reaching the count part.
            int spValueFunctionGuideDay = spValueFunctionGuideTimes % 1000;   //存储当时是一年的第几天
            int times = spValueFunctionGuideTimes / 1000;  //算出当天展示过引导的次数
            // A stored day that differs from today means the count is stale, so it is treated as
            // 0. The same day of year in another year still matches.
            if (spValueFunctionGuideDay != currentDay) {
                times = 0;     //隔天清掉
            }
            if (times >= maxFunctionGuideTimesInOneDay) {
                //当天展示次数已达上限，不展示引导
            } else if (reduceTempCount == 0 && boostCount == 0) {
                //若从未使用过降温或者加速. ->  展示加速引导
                Logger2.log("clean_tag", "从未使用过降温或加速 展示加速引导");
                FunctionGuideActivity.start(this, 10003, extras);
            } else {
                boolean isBoostCountInTenMinutes = AppHelper.isRecentlyUsed(5);   //加速
                boolean isReduceTempCountInTenMinutes = AppHelper.isRecentlyUsed(6);   //降温
                //只有一个展示另一个，都有 判断哪个时间靠前展示哪一个
                if (!isBoostCountInTenMinutes && !isReduceTempCountInTenMinutes) {
                    Logger2.log("clean_tag", " 十分钟内没有使用过加速或降温");
                    long boostCountDate = AppHelper.getCleanUseDate(5);
                    long reduceTempCountDate = AppHelper.getCleanUseDate(6);
                    if (boostCountDate == 0 && reduceTempCountDate != 0) {
                        Logger2.log("clean_tag", "     使用过降温  ->  展示加速");
                        FunctionGuideActivity.start(this, 10003, extras);
                    } else if (boostCountDate != 0 && reduceTempCountDate == 0) {
                        Logger2.log("clean_tag", "     使用过加速  ->  展示降温");
                        FunctionGuideActivity.start(this, 10002, extras);
                    } else {
                        Logger2.log("clean_tag", "     判断加速和降温哪个时间更久,展示时间久的那一个"
                                + "   boostUseDate=" + boostCountDate + "   coolingUseDate=" + reduceTempCountDate);
                        // Both dates are set or both are 0, so the guide goes to the feature whose
                        // date value is smaller. For example, boost 2000 and cooling 1000 gives
                        // 10002, the cooling guide. Equal values, including both 0, give 10003.
                        int type = boostCountDate > reduceTempCountDate ? 10002 : 10003;
                        FunctionGuideActivity.start(this, type, extras);
                    }
                } else {
                    Logger2.log("clean_tag", " 十分钟内使用过加速或降温");
                    // One feature used recently points to the other one's guide. If both were
                    // used, the notification-clean check below decides.
                    if (isBoostCountInTenMinutes && !isReduceTempCountInTenMinutes) {
                        Logger2.log("clean_tag", "     十分钟内使用过加速&&没有使用过降温  ->  展示降温");
                        FunctionGuideActivity.start(this, 10002, extras);
                    } else if (!isBoostCountInTenMinutes && isReduceTempCountInTenMinutes) {
                        Logger2.log("clean_tag", "     十分钟内使用过降温&&没有使用过加速   ->  展示加速");
                        FunctionGuideActivity.start(this, 10003, extras);
                    } else  //两个都使用过
                    {
                        // Id 4 is the notification-clean usage. If it was used recently too, no
                        // guide opens at all.
                        boolean isNotificationClean = AppHelper.isRecentlyUsed(4);   //通知栏清理
                        Logger2.log("clean_tag", "     十分钟内降温和加速 都使用过 -> 十分钟内是否使用过通知栏清理");
                        if (!isNotificationClean) {
                            int type = 10004;
                            Logger2.log("clean_tag", "         十分钟内没有使用过通知栏清理 -> 展示通知栏");
                            FunctionGuideActivity.start(this, type, extras);
                        } else {
                            Logger2.log("clean_tag", "         十分钟内使用过通知栏清理 -> 不展示插屏");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils2.isEmpty(resultItems)) {
            return;
        }
        // Guards against a position outside resultItems, for example while the list is being
        // changed.
        if (position < resultItems.size()) {
            InfoFlowItem item = resultItems.get(position);
            if (item instanceof InfoCardItem) {
                int functionType = pageType;
                InfoCardItem cardItem = (InfoCardItem) item;
                if (!ClickDebouncer.isRapidClick()) {
                    // Download cards log with the ad function key and the app name, while other
                    // types log their own key below.
                    if (TextUtils.equals("download", cardItem.type)) {
                        Analytics.getInstance().onEvent(AppHelper.getAdFunctionKey(functionType),
                                String.format(Locale.getDefault(), "download_%s", cardItem.adItem.appName));
                        AdItem adItem = cardItem.adItem;
                        // An installed app is opened rather than downloaded, so the network checks
                        // apply only to apps not yet installed.
                        if (adItem.installed){
                            adItem.open();
                        }
                        else if (!AppUtils2.isNetworkAvailable()) {
                            AppUtils2.showToast(R.string.err_no_network);
                        } else if (AppUtils2.isMobileNetwork()) {
                            AppUtils2.showToast(AppUtils2.appContext.getString(R.string.click_self_ads_download_toast, cardItem.adItem.appName));
                            ApkDownloadMgr.getInstance().startDownload(cardItem.adItem);
                        } else {
                            if(AppUtils2.fileExists(cardItem.adItem.filePath)){
                                ApkDownloadMgr.getInstance().startDownload(cardItem.adItem);
                            }else{
                                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                                // The dialog's listener holds the card, so the download can start
                                // from the dialog once the user confirms.
                                confirmDialog.listener = new DownloadConfirmListener(confirmDialog,cardItem);
                                confirmDialog.show();
                            }
                        }
                    } else {
                        if (TextUtils.equals("deeplink", cardItem.type)) {
                            Analytics.getInstance().onEvent(AppHelper.getAdFunctionKey(functionType),
                                    String.format(Locale.getDefault(), "deeplink_%s", cardItem.key));
                        } else {
                            if (TextUtils.equals("open_browser", cardItem.type)) {
                                Analytics.getInstance().onEvent(AppHelper.getAdFunctionKey(functionType),
                                        String.format(Locale.getDefault(), "web_%s", cardItem.key));
                            } else {
                                // Types other than deeplink and open_browser log the non-ad
                                // function key with the card's own statKey.
                                Analytics.getInstance().onEvent(AppHelper.getFunctionKey(functionType, false),
                                        cardItem.statKey);
                            }
                        }
                        // Stays null for a null type, an unknown type, or a deep link that no
                        // activity can handle, and then nothing is started.
                        Intent intent = null;
                        if (cardItem.type != null) {
                            switch (cardItem.type) {
                                case "deep_clean":
                                    intent = DeepClearActivity.createIntent();
                                    break;
                                case "deeplink":
                                    Uri uri = Uri.parse(cardItem.url);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    AppUtils2.setNewTaskFlag(intent);
                                    // Checks for a handler before starting, so an unhandled link
                                    // shows R.string.open_fail instead of failing in
                                    // startActivity.
                                    if (intent.resolveActivity(AppUtils2.appContext.getPackageManager()) == null) {
                                        intent = null;
                                        AppUtils2.showToast(R.string.open_fail);
                                    }
                                    break;
                                case "trash_clean":
                                    intent = TrashCleanActivity.newIntent();
                                    break;
                                case "phone_speed":
                                    intent = MemoryBoostActivity.createIntent();
                                    break;
                                case "necessary_app":
                                    intent = new Intent(AppUtils2.appContext, AppNecessaryActivity.class);
                                    break;
                                case "cooling":
                                    intent = CoolingDownActivity.createIntent();
                                    break;
                                case "power_saving":
                                    intent = new Intent(AppUtils2.appContext, PowerSavingActivity.class);
                                    break;
                                case "app_manage":
                                    intent = new Intent(AppUtils2.appContext, AppManageActivity.class);
                                    break;
                                case "open_browser":
                                    // useSystemBrowser sends the URL to any app that handles
                                    // ACTION_VIEW in a new task. Otherwise the in-app browser
                                    // activity is used.
                                    if (cardItem.useSystemBrowser) {
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(cardItem.url));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    } else {
                                        intent = TalrobexBrowserActivity.createIntent(cardItem.url);
                                    }
                                    break;
                                case "wx_clean":
                                    intent = WxCleanActivity.newIntent();
                                    break;
                                case "super_trash_clean":
                                    // The super clean and super cooling cards use the same
                                    // permission activity and differ only in the source tag passed
                                    // to it.
                                    intent = AbsOneKeyPermissionActivity.createIntent("src_clean");
                                    break;
                                case "notification_clean":
                                    intent = MessageBoxOpenActivity.newIntent();
                                    break;
                                case "supper_cooling":
                                    intent = AbsOneKeyPermissionActivity.createIntent("src_cool");
                                    break;
                                case "one_key_speed":
                                    // Arguments 0 and 1 select the boost and the cooling one-key
                                    // shortcut.
                                    intent = OneKeyShortCutActivity.createIntent(0);
                                    break;
                                case "one_key_cooling":
                                    intent = OneKeyShortCutActivity.createIntent(1);
                                    break;
                            }
                        }
                        if (intent != null) {
                            try {
                                startActivity(intent);
                                // Browser and deep-link targets keep this page open so the user
                                // can come back to it. Every other feature screen replaces the
                                // result page.
                                if (!TextUtils.equals("open_browser", cardItem.type) && !TextUtils.equals("deeplink", cardItem.type)) {
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCleanAdFinished() {
        showFunctionGuide();
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 65296 closes the page this way. Other results are left to the
        // superclass.
        if (requestCode == 65296) {
            showFunctionGuide();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's own history, and leaves the page only once that
        // history is empty.
        if (webView != null && webView.nativeView.canGoBack())
        {
            webView.nativeView.goBack();
            return;
        }
        // When a cached back ad is shown, finishing is left to onCleanAdFinished, which is reached through
        // finishListener. Otherwise the page closes now.
        boolean isAdOnShow = backAdDialog != null && backAdDialog.takeCachedAd();
        if (!isAdOnShow)
        {
            showFunctionGuide();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null)
            webView.nativeView.destroy();
        ResultPresenter resultPresenter = (ResultPresenter) presenter;
        // Setting destroyed lets presenter callbacks that arrive late tell that the page is gone.
        resultPresenter.destroyed = true;
        CountDownTimer countDownTimer = resultPresenter.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            resultPresenter.countDownTimer = null;
        }
        if (adCoordinator != null) {
            ResultListAdapter adapter = adCoordinator.adapter;
            if (adapter != null && !AppUtils2.isEmpty(adapter.data)) {
                for (Object item : adapter.data) {
                    ((InfoFlowItem) item).release();
                }
            }
            // Clearing the coordinator's adapter link keeps banner callbacks that arrive later
            // from touching a destroyed list.
            adCoordinator.adapter = null;
            AdBridgeLoader firstLoader = adCoordinator.firstBannerLoader;
            if (firstLoader != null) {
                firstLoader.onDestroy();
            }
            AdBridgeLoader secondLoader = adCoordinator.secondBannerLoader;
            if (secondLoader != null) {
                secondLoader.onDestroy();
            }
            adCoordinator = null;
        }
        if (backAdDialog != null) {
            backAdDialog.destroy();
            backAdDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adCoordinator!=null){
            ResultListAdapter adapter = adCoordinator.adapter;
            if (adapter != null && !AppUtils2.isEmpty(adapter.data)) {
                // Once all super permissions are granted, or the memory-clear shortcut exists, the
                // matching card no longer offers anything and is removed.
                if (SuperPermissionHelper.isAllPermissionGranted()) {
                    adapter.removeItemByName("supper_cooling");
                }
                if (ShortcutState.isMemoryClearShortcutCreated()) {
                    adapter.removeItemByName("one_key_speed");
                }
                // Checked again because the removals above may have emptied the list.
                if (!AppUtils2.isEmpty(adapter.data)) {
                    // 已安装应用的下载卡片从列表中移除
                    int size = adapter.data.size();
                    // Walks from the end so that removing index size does not shift the items not
                    // yet visited. With 3 items, the order is 2, 1, 0.
                    while (--size >= 0) {
                        InfoFlowItem item = (InfoFlowItem) adapter.data.get(size);
                        if (!(item instanceof InfoCardItem)) {
                            continue;
                        }
                        InfoCardItem cardItem = (InfoCardItem) item;
                        // Only download cards whose package is now installed are removed;
                        // installed apps can still be opened from other cards.
                        if ("download".equals(cardItem.type) && AppUtils2.isAppInstalled(cardItem.adItem.packageName)) {
                            adapter.data.remove(size);
                        }
                    }
                }
                // Called once after all removals, so the list redraws a single time.
                adapter.notifyDataSetChanged();
            }
            // 结果页横幅广告
            if (adCoordinator.firstBannerLoader == null) {
                Activity activity = adCoordinator.activity;
                String functionKey = adCoordinator.functionKey;
                FirstBannerListener listener = new FirstBannerListener(adCoordinator);
                if (TextUtils.isEmpty("result_banner")) {
                    throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
                }
                // Falls back to the application context when the coordinator has no activity, so
                // the loader always has a context.
                ContextWrapper wrapper = activity == null ? AppUtils2.application : activity;
                AdBridgeLoader loader = new AdBridgeLoader(null);
                loader.loadListener = listener;
                loader.preloadListener = null;
                loader.activity = activity;
                loader.context = wrapper;
                loader.adPosition = "result_banner";
                loader.adContainer = null;
                loader.preloadMode = false;
                loader.autoRefresh = true;
                loader.loadEnabled = true;
                loader.disablePopProbability = false;
                loader.preloadSecondEnabled = true;
                loader.showListener = null;
                // Both loaders share position "result_banner", auto refresh and the coordinator's
                // function key for click stats. They differ only in their listener.
                loader.adIndex = -1.0F;
                loader.statPrefix = "result";
                loader.statClickKeyNormal = functionKey;
                loader.statClickKeyFullScreen = functionKey;
                loader.extraInfo = null;
                loader.usePositionMapping = true;
                loader.outAd = null;
                loader.adListener = null;
                loader.backgroundColor = 0;
                loader.hasRetried = false;
                loader.premium = false;
                loader.ready = false;
                loader.sdkNames = null;
                adCoordinator.firstBannerLoader = loader;
            }
            // The second banner loader is set up the same way, but ResultHandler receives its load
            // results.
            if (adCoordinator.secondBannerLoader == null) {
                Activity activity = adCoordinator.activity;
                String functionKey = adCoordinator.functionKey;
                ResultHandler listener = new ResultHandler(adCoordinator);
                if (TextUtils.isEmpty("result_banner")) {
                    throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
                }
                ContextWrapper wrapper = activity == null ? AppUtils2.application : activity;
                AdBridgeLoader loader = new AdBridgeLoader(null);
                loader.loadListener = listener;
                loader.preloadListener = null;
                loader.activity = activity;
                loader.context = wrapper;
                loader.adPosition = "result_banner";
                loader.adContainer = null;
                loader.preloadMode = false;
                loader.autoRefresh = true;
                loader.loadEnabled = true;
                loader.disablePopProbability = false;
                loader.preloadSecondEnabled = true;
                loader.showListener = null;
                loader.adIndex = -1.0F;
                loader.statPrefix = "result";
                loader.statClickKeyNormal = functionKey;
                loader.statClickKeyFullScreen = functionKey;
                loader.extraInfo = null;
                loader.usePositionMapping = true;
                loader.outAd = null;
                loader.adListener = null;
                loader.backgroundColor = 0;
                loader.hasRetried = false;
                loader.premium = false;
                loader.ready = false;
                loader.sdkNames = null;
                adCoordinator.secondBannerLoader = loader;
            }
            // The enabled flags gate each load, so a loader that was built but not enabled never
            // requests an ad.
            if (adCoordinator.firstBannerEnabled) {
                adCoordinator.firstBannerLoader.loadAd();
            }
            if (adCoordinator.secondBannerEnabled) {
                adCoordinator.secondBannerLoader.loadAd();
            }
        }
        // Reloads only when a URL was actually loaded and a reload was requested. The web view
        // check keeps the flag set until there is a view to reload.
        if (hasWebUrl && needReload) {
            if (webView != null) {
                needReload = false;
                webView.nativeView.reload();
            }
        }

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        setContentView(R.layout.activity_clean_result);

        extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        }

        // -1 is the default used when "extra_page_type" is missing, and that case closes the page.
        pageType = getIntent().getIntExtra("extra_page_type", -1);
        if (pageType == -1) {
            finish();
        }
        // Two show events are logged, one under each of the function keys that getFunctionKey
        // returns for false and true.
        Analytics.getInstance().onEvent(AppHelper.getFunctionKey(pageType, false), "result_show");
        Analytics.getInstance().onEvent(AppHelper.getFunctionKey(pageType, true), "result_page_show");
        naviBar = findViewById(R.id.naviBar);
        if (pageType == 6) {
            naviBar.setRightBtnBgResource(R.drawable.cool_setting_icon);
        }

        // In the guide flow the navigation bar is hidden, and only page types 1, 5 and 6 log an
        // extra event.
        if (extras.getBoolean("extra_clean_guide", false)) {
            naviBar.setVisibility(View.GONE);
            switch (pageType) {
                case 1:
                    Analytics.getInstance().onEvent("frist", "clean_result");
                    break;
                case 5:
                    Analytics.getInstance().onEvent("frist", "speed_result");
                    break;
                case 6:
                    Analytics.getInstance().onEvent("frist", "cooling_result");
                    break;
            }
        }
        // Page types with no case here, such as 12, keep the navigation bar's default title.
        switch (pageType) {
            case 1:
                naviBar.setTitle(getString(R.string.tab_monitor_clean_full));
                break;
            case 3:
                naviBar.setTitle(getString(R.string.toolbox_wx_clean));
                break;
            case 5:
                naviBar.setTitle(getString(R.string.tab_monitor_speed));
                break;
            case 6:
                naviBar.setTitle(getString(R.string.cooling_down));
                break;
            case 7:
                naviBar.setTitle(getString(R.string.toolbox_deep_speed));
                break;
            case 4:
                naviBar.setTitle(getString(R.string.tab_monitor_push));
                break;
            case 14:
                naviBar.setTitle(getString(R.string.installation_package_cleanup_title));
                break;
            case 13:
                naviBar.setTitle(getString(R.string.one_click_power_saving));
                break;
        }
        naviBar.setListener(new NaviBarListener(this));

        scrollerLayout = findViewById(R.id.csl_layout);
        resultList = findViewById(R.id.result_list_view);

        webView = findViewById(R.id.custom_view);
        webView.setListener(new WebViewListener(this));
        resultList = findViewById(R.id.result_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);

        // The presenter gets the same list view and extras, and its adapterListener becomes the
        // adapter's load-more listener below.
        presenter = new ResultPresenter(this,resultList,pageType,extras);

        // The adapter wraps resultItems directly, so the cards added below appear after
        // notifyDataSetChanged.
        resultAdapter = new ResultListAdapter(resultItems, pageType);
        resultAdapter.bindToRecyclerView(resultList);
        resultAdapter.setOnLoadMoreListener(presenter.adapterListener);
        resultAdapter.itemClickListener = this;// item 点击
        // Load more is turned off even though a listener is set, so the presenter's listener is
        // not triggered by scrolling.
        resultAdapter.loadMoreEnabled = false;

        IndexTracker indexTracker = new IndexTracker();
        // Reports item exposure as the list scrolls, using the layout manager's visible positions
        // tracked by IndexTracker.
        ExposureScrollListener scrollListener = new ExposureScrollListener(indexTracker, layoutManager,new ExposureHandler(this));
        resultList.addOnScrollListener(scrollListener);

        scrollerLayout.setOnVerticalScrollChangeListener(new ScrollerListener(this));

        AppHelper.uploadPendingItems();
        CleanStatsManager cleanStatsManager = CleanStatsManager.getInstance();
        List<InfoFlowItem> cachedItems = cleanStatsManager.cachedItems;
        // Cached cards from CleanStatsManager take priority over the defaults for this page type.
        // Both go through ShortcutEnabledFilter.
        List<InfoFlowItem> filterInfoCardItems = AppUtils2.filterList(
                cachedItems == null ? InfoCardItem.createDefaultItems(AppUtils2.appContext, pageType) : cachedItems,
                new ShortcutEnabledFilter(cleanStatsManager));
        if (!AppUtils2.isEmpty(filterInfoCardItems)) {
            resultItems.addAll(filterInfoCardItems);
            // The placeholder is put at index 0 only when there are cards, so a page with no cards
            // has an empty list.
            resultItems.add(0, new PlaceholderItem());
        }
        resultAdapter.notifyDataSetChanged();

        // The coordinator shares resultAdapter, so banner results and the onResume pruning work on
        // the same list this page shows.
        adCoordinator = new ResultAdCoordinator(this, resultAdapter, pageType);


        String url;
        // Each page type maps to one key in ResultAdKeys.webUrls. Other types, or keys with no
        // stored URL, give null and no web content.
        switch (pageType) {
            case 1:
                url = ResultAdKeys.webUrls.get("trash_clean");
                break;
            case 3:
                url = ResultAdKeys.webUrls.get("wx_clean");
                break;
            case 4:
                url = ResultAdKeys.webUrls.get("notification_clean");
                break;
            case 5:
                url = ResultAdKeys.webUrls.get("phone_boost");
                break;
            case 6:
                url = ResultAdKeys.webUrls.get("cooling");
                break;
            case 7:
                url = ResultAdKeys.webUrls.get("deep_clean");
                break;
            case 12:
                url = ResultAdKeys.webUrls.get("lock_screen");
                break;
            case 13:
                url = ResultAdKeys.webUrls.get("power_saving");
                break;
            case 14:
                url = ResultAdKeys.webUrls.get("apk_clean");
                break;
            default:
                url = null;
                break;
        }
        // An empty or null URL leaves the web view unloaded, and hasWebUrl stays false so onResume
        // never reloads it.
        if (!TextUtils.isEmpty(url)) {
            hasWebUrl = true;
            webView.nativeView.loadUrl(url);
        }

        SparseArray<String> sparseArray = new SparseArray<>();
        sparseArray.put(1, "trash_clean_result_back_ad");
        sparseArray.put(5, "phone_boost_result_back_ad");
        sparseArray.put(6, "cooling_result_back_ad");
        sparseArray.put(3, "wx_clean_result_back_ad");
        sparseArray.put(14, "apk_clean_result_back_ad");
        sparseArray.put(7, "deep_clean_result_back_ad");
        sparseArray.put(4, "notification_clean_result_back_ad");
        sparseArray.put(13, "power_saving_result_back_ad");
        // Types with no entry, such as 12, get a null position, which is passed on to
        // CleanProcessAdLoader unchanged.
        String backAdPos = sparseArray.get(pageType);
        backAdDialog = new CleanProcessAdLoader(this,
                backAdPos, AppHelper.getFunctionKey(pageType, true), "quit"
                );
        // This activity's onCleanAdFinished is what closes the page after the back ad.
        backAdDialog.finishListener = this;
        backAdDialog.requestedWidth = 2;
        backAdDialog.requestedHeight = pageType;
        // Preloading now lets takeCachedAd in onBackPressed find an ad ready to show.
        backAdDialog.preload();
    }

}
