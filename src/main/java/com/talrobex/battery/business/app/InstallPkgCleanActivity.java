/*
 * Scans storage for installation package files through the shared TrashClearHelper2 instance,
 * groups them under an installed header and an uninstalled header, and deletes the checked ones.
 * scanCallback turns the scan result into list rows for the adapter. packageReceiver removes the
 * rows and files of a package that gets installed while the page is open, then regroups the rest.
 * startClean deletes the files itself and drives clearCallback by hand. The scan and clean paths
 * both end in finishWithResult, and the receiver and scanCallback reach this activity through
 * controller.callback, which initAd sets.
 */
package com.talrobex.battery.business.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.talrobex.battery.business.app.adapter.InstallPkgAdapter;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgAdapter;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgCleanActivity;
import com.talrobex.function.appmanage.pkgclean.InstallPkgLoadingView;
import com.power.leidiandianchiyouhua.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.TrashClearHelper2;
import unnamed.Interstitial;
import unnamed.InstallPkgItem;
import unnamed.CleanStatsManager;
import unnamed.InstallPkgCleanController;
import unnamed.ThreadUtils;
import unnamed.InstallPkgDataSource;
import unnamed.Logger2;
import unnamed.HeaderItem;
import unnamed.InstallPkgListItem;
import unnamed.Analytics;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanSdkInitializer;
import unnamed.AppUtils2;

/**
 * 安装包清理
 */
public class InstallPkgCleanActivity extends BaseInstallPkgCleanActivity<InstallPkgItem> implements InstallPkgCleanController.ControllerCallback, Interstitial, CleanProcessAdLoader.CleanAdFinishListener {

    /**
     * Holds the callback that the receiver and scanCallback cast back to this activity; initAd
     * points it at this activity.
     */
    public InstallPkgCleanController controller = new InstallPkgCleanController();

    public CleanProcessAdLoader adHelper; // 清理完成广告
    public TrashClearHelper2 clearHelper; // 安装包扫描
    /**
     * Guards finishWithResult so the result page or the ad is triggered at most once per page.
     */
    public boolean resultShown = false; // 是否已经显示过结果页
    public int deleteCount; // 清理项目个数
    public long deleteSize; // 清理项目大小
    public static final int NO_VALUE = 0; // 默认值
    public int currentState = -1;
    public InstallPkgDataSource dataSource;

    /**
     * 安装包安装后, 删除对应安装包并重新分组
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseInstallPkgAdapter<InstallPkgItem> ad = adapter;
            String action = intent.getAction();
            Uri data = intent.getData();
            // Without data there is no package name to match, so the broadcast is ignored.
            if (data == null) {
                return;
            }
            String packageName = data.getSchemeSpecificPart();
            // Only PACKAGE_ADDED with a non-empty package name is handled; any other action
            // reaching this receiver stops here.
            if (TextUtils.isEmpty(packageName)
                    || !TextUtils.equals(action, "android.intent.action.PACKAGE_ADDED")) {
                return;
            }
            DebugLog.log("");
            Logger2.info("install_pkg_clean", "new package installed : " + packageName);
            List<InstallPkgListItem> dataList = ad.dataList;
            // Walks backwards so that removeItem(i) does not shift indices still to be visited;
            // each row whose package name matches, ignoring case, is removed and its file deleted.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                InstallPkgListItem item = dataList.get(i);
                if (item instanceof InstallPkgItem) {
                    InstallPkgItem pkgItem = (InstallPkgItem) item;
                    if (packageName.equalsIgnoreCase(pkgItem.trashInfo.packageName)) {
                        ad.removeItem(i);
                        AppUtils2.deleteFile(pkgItem.trashInfo.path);
                    }
                }
            }

            HeaderItem uninstalledHeader = null;
            HeaderItem installedHeader = null;
            long totalSize = 0L;
            int totalCount = 0;
            int installedCount = 0;
            int selectedInstall = 0;
            int uninstalledCount = 0;
            int selectedUninstall = 0;
            // Recounts the remaining rows: headers are captured by their installed flag, and each
            // package row adds to the total count and size and to its group's count and checked
            // count.
            for (int i = 0; i < dataList.size(); i++) {
                InstallPkgListItem item = dataList.get(i);
                if (item instanceof HeaderItem) {
                    HeaderItem header = (HeaderItem) item;
                    if (header.installed) {
                        installedHeader = header;
                    } else {
                        uninstalledHeader = header;
                    }
                } else if (item instanceof InstallPkgItem) {
                    totalCount++;
                    InstallPkgItem pkgItem = (InstallPkgItem) item;
                    totalSize += pkgItem.trashInfo.size;
                    if (pkgItem.isInstalled()) {
                        installedCount++;
                        if (pkgItem.checked) {
                            selectedInstall++;
                        }
                    } else {
                        uninstalledCount++;
                        if (pkgItem.checked) {
                            selectedUninstall++;
                        }
                    }
                }
            }

            // 112 未选中, 113 全部选中, 114 部分选中
            if (installedCount == 0) {
                // A group left with no rows loses its header; otherwise the header's title takes
                // the new count and its check state is recomputed.
                dataList.remove(installedHeader);
            } else if (installedHeader != null) {
                installedHeader.title = AppUtils2.application.getString(R.string.installed_app_count, "" + installedCount);
                // Example: 3 installed rows with 1 checked gives neither 0 nor 3 selected, so the
                // header gets 114.
                if (selectedInstall == 0) {
                    installedHeader.checkState = 112;
                } else if (selectedInstall == installedCount) {
                    installedHeader.checkState = 113;
                } else {
                    installedHeader.checkState = 114;
                }
            }
            if (uninstalledCount == 0) {
                dataList.remove(uninstalledHeader);
            } else if (uninstalledHeader != null) {
                uninstalledHeader.title = AppUtils2.application.getString(R.string.uninstalled_app_count, "" + uninstalledCount);
                if (selectedUninstall == 0) {
                    uninstalledHeader.checkState = 112;
                } else if (selectedUninstall == uninstalledCount) {
                    uninstalledHeader.checkState = 113;
                } else {
                    uninstalledHeader.checkState = 114;
                }
            }

            // When the last package was removed after the scan finished, the list holds nothing and
            // the page goes straight to the result page with a count of 0 and a size of 0.
            if (dataList.size() != 0) {
                // Rebuilds the list as the installed header and its rows, then the uninstalled
                // header and its rows. Here headers are told apart by whether the title contains
                // the literal 已安装, not by the installed flag.
                ArrayList<InstallPkgListItem> installListData = new ArrayList<>();
                ArrayList<InstallPkgListItem> uninstallListData = new ArrayList<>();
                HeaderItem installedHeadItem = null;
                HeaderItem uninstallHeadItem = null;
                for (int i = 0; i < dataList.size(); i++) {
                    InstallPkgListItem item = dataList.get(i);
                    if (item instanceof HeaderItem) {
                        HeaderItem header = (HeaderItem) item;
                        if (!TextUtils.isEmpty(header.title)) {
                            if (header.title.contains("已安装")) {
                                installedHeadItem = header;
                            } else {
                                uninstallHeadItem = header;
                            }
                        }
                    } else if (item instanceof InstallPkgItem) {
                        if (((InstallPkgItem) item).isInstalled()) {
                            installListData.add(item);
                        } else {
                            uninstallListData.add(item);
                        }
                    }
                }
                dataList.clear();
                // A group is added back only when it has rows and its header was found, and its
                // title is set again from the rebuilt list's size.
                if (!AppUtils2.isEmpty(installListData) && installedHeadItem != null) {
                    installedHeadItem.title = AppUtils2.application.getString(R.string.installed_app_count, "" + installListData.size());
                    dataList.add(installedHeadItem);
                    dataList.addAll(installListData);
                }
                if (!AppUtils2.isEmpty(uninstallListData) && uninstallHeadItem != null) {
                    uninstallHeadItem.title = AppUtils2.application.getString(R.string.uninstalled_app_count, "" + uninstallListData.size());
                    dataList.add(uninstallHeadItem);
                    dataList.addAll(uninstallListData);
                }
                ad.notifyDataSetChanged();
                // The clean button is enabled only if at least one package row is still checked
                // after regrouping.
                boolean hasChecked = false;
                for (InstallPkgListItem item : dataList) {
                    if (item instanceof InstallPkgItem && ((InstallPkgItem) item).checked) {
                        hasChecked = true;
                        break;
                    }
                }
                InstallPkgCleanController.ControllerCallback callback = controller.callback;
                if (callback != null) {
                    ((InstallPkgCleanActivity) callback).cleanButton.setEnabled(hasChecked);
                }
            } else if (scanFinished) {
                InstallPkgCleanActivity callbackActivity = (InstallPkgCleanActivity) controller.callback;
                Logger2.debug("qrs", "toResultPage");
                callbackActivity.finishWithResult(0, 0L);
            }

            // The labels use totalCount and totalSize from the recount pass, which count package
            // rows only, never headers; with an empty list both totals are zero.
            InstallPkgCleanActivity callbackActivity = (InstallPkgCleanActivity) controller.callback;
            String countLabel = AppUtils2.application.getString(R.string.install_pkg_count, "" + totalCount);
            String sizeLabel = AppUtils2.application.getString(R.string.install_pkg_total_size, "" + AppUtils2.formatSize(totalSize, false));
            callbackActivity.countText.setText(countLabel);
            callbackActivity.sizeText.setText(sizeLabel);
        }
    };

    @Override
    public void updateButtonState() {
        // Enables the button at the first checked header or checked package row and returns; an
        // empty list, or one with nothing checked, disables it.
        List<InstallPkgListItem> dataList = adapter.dataList;
        for (InstallPkgListItem item : dataList) {
            if (item instanceof HeaderItem) {
                HeaderItem headerItem = (HeaderItem) item;
                if (headerItem.checked) {
                    cleanButton.setEnabled(true);
                    return;
                }
            } else if (item instanceof InstallPkgItem) {
                InstallPkgItem pkgItem = (InstallPkgItem) item;
                if (pkgItem.checked) {
                    cleanButton.setEnabled(true);
                    return;
                }
            }
        }
        cleanButton.setEnabled(false);
    }

    @Override
    public boolean toggleInstalledItems(List<InstallPkgListItem> items, HeaderItem headerItem) {
        // Brings every installed package row in items to the header's checked flag and reports
        // whether any row flipped; headers and rows of the other group are skipped. For a checked
        // header over rows [checked, unchecked], only the second flips and true is returned.
        boolean isDataStateChanged = false;
        for (InstallPkgListItem item : items) {
            if (!(item instanceof InstallPkgItem)) {
                continue;
            }
            final InstallPkgItem installPkgItem = (InstallPkgItem) item;
            if (installPkgItem.isInstalled()) {
                boolean needChecked = headerItem.checked && !installPkgItem.checked;
                boolean needUnChecked = !headerItem.checked && installPkgItem.checked;
                if (needChecked || needUnChecked) {
                    isDataStateChanged = true;
                    installPkgItem.checked = !installPkgItem.checked;
                }
            }
        }
        return isDataStateChanged;
    }

    @Override
    public boolean toggleUninstalledItems(List<InstallPkgListItem> items, HeaderItem headerItem) {
        // Same as toggleInstalledItems, but for rows whose package is not installed.
        boolean isDataStateChanged = false;
        for (InstallPkgListItem item : items) {
            if (!(item instanceof InstallPkgItem)) {
                continue;
            }
            final InstallPkgItem installPkgItem = (InstallPkgItem) item;
            if (!installPkgItem.isInstalled()) {
                boolean needChecked = headerItem.checked && !installPkgItem.checked;
                boolean needUnChecked = !headerItem.checked && installPkgItem.checked;
                if (needChecked || needUnChecked) {
                    isDataStateChanged = true;
                    installPkgItem.checked = !installPkgItem.checked;
                }
            }
        }
        return isDataStateChanged;
    }

    @Override
    public BaseInstallPkgAdapter<InstallPkgItem> createAdapter() {
        return new InstallPkgAdapter(null);
    }

    @Override
    public BroadcastReceiver getPackageReceiver() {
        return packageReceiver;
    }

    @Override
    public void setupTitle(NaviBar naviBar) {
        naviBar.setTitle(getString(R.string.installation_package_cleanup_title));
    }

    @Override
    public boolean isNeedSkipAd() {
        return false;
    }

    @Override
    public void initAd() {
        // Set first because the receiver and scanCallback reach this activity only through
        // controller.callback.
        controller.callback = this;
        CleanStatsManager.getInstance().onEnterPage(14);
        CleanProcessAdLoader loader = new CleanProcessAdLoader(this, "apk_clean_complete_front_ad", "apkclean_ad", "clean_done");
        adHelper = loader;
        // Lets the loader report back through onCleanAdFinished, which opens the result page after
        // an ad.
        loader.finishListener = this;
        loader.requestedWidth = 0;
        loader.requestedHeight = 14;
        loader.preload();
    }

    @Override
    public void startScan() {
        String tag = TrashClearHelper2.class.getSimpleName();
        CleanSdkInitializer.init();
        Application app = AppUtils2.application;
        // Double-checked locking creates the shared helper once under the class lock; every call
        // raises refCount, whether or not it created the instance.
        if (TrashClearHelper2.instance == null) {
            synchronized (TrashClearHelper2.class) {
                if (TrashClearHelper2.instance == null) {
                    TrashClearHelper2.instance = new TrashClearHelper2(app, tag);
                }
            }
        }
        TrashClearHelper2.refCount.incrementAndGet();
        clearHelper = TrashClearHelper2.instance;
        // Both callbacks are registered before scan() is started, so scan and clean events reach
        // this page.
        clearHelper.registerCallback(scanCallback, clearCallback, null);
        clearHelper.scan();
    }

    @Override
    public void startClean() {
        Analytics.getInstance().onEvent("apk_clean", "clean");
        // For each package row, the helper is told through onCheckedChanged wherever the row's
        // checked flag differs from its TrashInfo's isSelected, and every checked row's TrashInfo
        // is collected.
        List<InstallPkgListItem> dataList = adapter.dataList;
        ArrayList<TrashInfo> selectTrashInfos = new ArrayList<>();
        for (InstallPkgListItem item : dataList) {
            if (item instanceof InstallPkgItem) {
                InstallPkgItem installPkgItem = (InstallPkgItem) item;
                if (installPkgItem.checked != installPkgItem.trashInfo.isSelected) {
                    clearHelper.onCheckedChanged(installPkgItem.trashInfo);
                }
                if (installPkgItem.checked) {
                    selectTrashInfos.add(installPkgItem.trashInfo);
                }
            }
        }

        // onStart resets the cleared totals and shows the cleaning view before any deletion is
        // reported.
        clearCallback.onStart();
        // Each selected file with a non-empty path that still exists is deleted and reported once
        // through onProgressUpdate. Missing files are skipped and not counted, so 3 selected with
        // 1 already gone gives a count of 2.
        for (int i = 0; i < selectTrashInfos.size(); i++) {
            final TrashInfo trashInfo = selectTrashInfos.get(i);
            if (!TextUtils.isEmpty(trashInfo.path)) {
                File file = new File(trashInfo.path);
                if (file.exists()) {
                    AppUtils2.deleteFile(trashInfo.path);
                    clearCallback.onProgressUpdate(0, 0, trashInfo);
                }
            }
        }

        // onFinish runs 1000 ms later on ThreadUtils.mainHandler rather than at once; until then the
        // cleaning view started by onStart stays on screen.
        ThreadUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearCallback.onFinish(true);
            }
        }, 1000L);
    }

    @Override
    public void onPageCreated(Bundle bundle) {
        super.onPageCreated(bundle);
        Analytics.getInstance().onEvent("apkclean_ad", "scan_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this page's callbacks from the shared helper and then calls destroy on it; the
        // ad loader is released and cleared.
        if (clearHelper != null) {
            clearHelper.unregisterCallback(scanCallback, clearCallback);
            clearHelper.destroy(null);
        }
        if (adHelper != null) {
            adHelper.destroy();
            adHelper = null;
        }
    }

    public final void finishWithResult(int count, long size) {
        if (resultShown) {
            return;
        }
        // Set before anything else so that only the first call takes effect; the clean and scan
        // paths can both end here. If a cached ad is shown, the result page opens later through
        // onCleanAdFinished; otherwise it opens now.
        resultShown = true;
        deleteCount = count;
        deleteSize = size;

        if (adHelper != null) {
            boolean adShown = adHelper.takeCachedAd();
            if (!adShown) {
                openResultPage();
            }
        } else {
            openResultPage();
        }
    }

    public final void openResultPage() {
        // Passes the deleted count and size under extra keys together with page type 14, then
        // finishes this activity so it leaves the back stack.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_install_pkg_delete_count", deleteCount);
        bundle.putLong("extra_install_pkg_delete_size", deleteSize);
        bundle.putInt("extra_page_type", 14);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }


    @Override
    public void onCleanAdFinished() {
        // Runs after the cached ad ends and uses the count and size that finishWithResult stored.
        openResultPage();
    }

    /**
     * 扫描
     */
    public IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
        @Override
        public void onStart() {
            // Marks the scan as running, so the receiver does not treat an empty list as a
            // finished scan.
            scanFinished = false;
            showScanning();
        }

        @Override
        public void onProgressUpdate(int cate, int progress, String path) {

        }

        @Override
        public void onFoundJunk(int cate, long size, long totalSize, TrashInfo trashInfo) {

        }

        @Override
        public void onFoundJunk(long size, long totalSize, TrashInfo trashInfo) {
            Logger2.info("install_pkg_clean", " path = " + trashInfo.path);
        }

        @Override
        public void onSingleTaskEnd(int category, long trashType, long totalScannedSize) {

        }

        @Override
        public void onAllTaskEnd(boolean canceled) {
            // A canceled scan or a destroyed page leaves the list untouched.
            if (activityDestroyed || canceled) {
                return;
            }
            // Flattens every category's TrashInfo list into one list, skipping lists that
            // AppUtils2.isEmpty rejects.
            List<TrashCategory> categoryList = clearHelper.getCategoryList();
            final List<TrashInfo> infos = new ArrayList<>();
            for (TrashCategory category : categoryList) {
                List<TrashInfo> trashInfoList = category.trashInfoList;
                if (!AppUtils2.isEmpty(trashInfoList)) {
                    infos.addAll(trashInfoList);
                }
            }

            if (AppUtils2.isEmpty(infos)) {
                // When no packages are found, the result page is requested with zero totals, and
                // scanFinished is set afterwards.
                InstallPkgCleanActivity callbackActivity = (InstallPkgCleanActivity) controller.callback;
                Logger2.debug("qrs", "toResultPage");
                callbackActivity.finishWithResult(0, 0L);
                scanFinished = true;
                return;
            }

            long totalSize = 0;
            List<InstallPkgListItem> installListData = new ArrayList<>();
            List<InstallPkgListItem> uninstallListData = new ArrayList<>();
            int selectedInstall = 0;
            int selectedUninstall = 0;
            // Each TrashInfo becomes a row whose checked flag copies isSelected; selected ones are
            // also passed to onCheckedChanged. Rows are split by InstallPkgItem.isInstalled(info),
            // and the checked rows are counted per group.
            for (TrashInfo info : infos) {
                InstallPkgItem item = new InstallPkgItem(info);
                if (info.isSelected) {
                    clearHelper.onCheckedChanged(info);
                }
                item.checked = info.isSelected;

                totalSize += info.size;
                if (InstallPkgItem.isInstalled(info)) {
                    installListData.add(item);
                    if (info.isSelected) {
                        selectedInstall++;
                    }
                } else {
                    uninstallListData.add(item);
                    if (info.isSelected) {
                        selectedUninstall++;
                    }
                }
            }

            final List<InstallPkgListItem> dataList = new ArrayList<>();

            // 112 未选中, 113 全部选中, 114 部分选中
            if (installListData.size() != 0) {
                HeaderItem installedHeadItem = new HeaderItem(AppUtils2.application.getString(R.string.installed_app_count, "" + installListData.size()), true);
                if (selectedInstall == 0) {
                    installedHeadItem.checkState = 112;
                } else if (selectedInstall == installListData.size()) {
                    installedHeadItem.checkState = 113;
                } else {
                    installedHeadItem.checkState = 114;
                }
                dataList.add(installedHeadItem);
                if (installListData.size() != 0) {
                    dataList.addAll(installListData);
                }
            }

            // Example: 2 uninstalled rows, both selected, make selectedUninstall equal the group
            // size, so this header gets 113.
            if (uninstallListData.size() != 0) {
                HeaderItem uninstallHeadItem = new HeaderItem(AppUtils2.application.getString(R.string.uninstalled_app_count, "" + uninstallListData.size()), false);
                if (selectedUninstall == 0) {
                    uninstallHeadItem.checkState = 112;
                } else if (selectedUninstall == uninstallListData.size()) {
                    uninstallHeadItem.checkState = 113;
                } else {
                    uninstallHeadItem.checkState = 114;
                }

                dataList.add(uninstallHeadItem);
                if (uninstallListData.size() != 0) {
                    dataList.addAll(uninstallListData);
                }
            }

            InstallPkgCleanActivity callbackActivity = (InstallPkgCleanActivity) controller.callback;
            BaseInstallPkgAdapter<InstallPkgItem> ad = callbackActivity.adapter;
            List<InstallPkgListItem> dataList2 = ad.dataList;
            // The adapter's own list is emptied and refilled in place, then the adapter is
            // notified and the scan result view is shown.
            if (dataList != dataList2) {
                dataList2.clear();
                ad.dataList.addAll(dataList);
            }
            ad.notifyDataSetChanged();
            callbackActivity.showScanResult();

            InstallPkgCleanActivity callback = (InstallPkgCleanActivity) controller.callback;
            // The count label sums both groups, so 2 installed and 3 uninstalled rows read 5.
            String countLabel = AppUtils2.application.getString(R.string.install_pkg_count, "" + (installListData.size() + uninstallListData.size()));
            String sizeLabel = AppUtils2.application.getString(R.string.install_pkg_total_size, "" + AppUtils2.formatSize(totalSize, false));
            callback.countText.setText(countLabel);
            callback.sizeText.setText(sizeLabel);
            // Set last, so the receiver's empty-list shortcut to the result page applies only
            // after the list is built.
            scanFinished = true;
        }
    };

    /**
     * 清理
     */
    public IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {

        // Totals are reset in onStart, grow in onProgressUpdate and are handed to finishWithResult
        // in onFinish.
        public int clearedCount = 0;

        public long clearedSize = 0L;

        @Override
        public void onStart() {
            if (activityDestroyed) {
                return;
            }
            // While a clean runs, scanFinished stays false, so a list emptied by the receiver does
            // not open the result page in the middle of the clean.
            scanFinished = false;

            Logger2.info("install_pkg_clean", "clear onStart() called");
            clearedCount = 0;
            clearedSize = 0;
            showCleaning();

            InstallPkgLoadingView ad = loadingView;
            // Starts the loading animation only if it is not already running, so a repeated
            // onStart does not restart it.
            if (!ad.animating) {
                ad.mode = 11;
                ad.reset();
                ad.animating = true;
                ThreadUtils.startAnimation(ad);
            }
            statusText.setText(com.talrobex.function.R.string.installation_package_cleaning);
            statusText.setVisibility(View.VISIBLE);
            Analytics.getInstance().onEvent("apk_clean", "clean_animation");
        }

        @Override
        public void onProgressUpdate(int current, int total, TrashInfo trashInfo) {
            Logger2.info("install_pkg_clean", "删除" + trashInfo.packageName);
            clearedCount++;
            clearedSize += trashInfo.size;
        }

        @Override
        public void onFinish(boolean success) {
            // Skipped if the page was destroyed during the 1000 ms delay that startClean posts.
            if (activityDestroyed) {
                return;
            }
            // The success flag is not read; the accumulated count and size go to finishWithResult
            // whatever its value.
            finishWithResult(clearedCount, clearedSize);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean shouldShowResultAd() {
        return false;
    }
}
