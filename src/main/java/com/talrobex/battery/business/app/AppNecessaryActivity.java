/*
 * Configures the base necessary-apps list for the "needed_apps" page, including its title,
 * backgrounds, empty image and a download confirmation dialog. The dialog's left button checks
 * storage, reports the download start and hands pendingItem to downloadManager; its right button
 * only dismisses. Items of type 2 or 4 also carry tracking URLs in their extras. Each of those
 * URLs is reported once and its key is then removed. Exposure and click events go to Analytics
 * under getStatPageName, so subclasses that override that name log under their own page.
 */
package com.talrobex.battery.business.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrobex.battery.business.download.AppDownloadActivity;
import com.talrobex.function.necessary.BaseAppNecessaryActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.Locale;
import java.util.Map;

import unnamed.AdItem;
import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.DownloadItem;
import unnamed.Interstitial;
import unnamed.NecessaryItem;
import unnamed.TrackerHolder;

public class AppNecessaryActivity extends BaseAppNecessaryActivity implements Interstitial {

    /**
     * Created only in initDialog; both listeners and showConfirmDialog dereference it, so
     * initDialog must run before any of them.
     */
    public ConfirmDialog dialog;
    public static final int DEFAULT_INDEX = 0;
    public View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no pending item nothing is downloaded, but the dialog is still dismissed.
            AdItem adItem = pendingItem;
            if (adItem != null) {
                // Insufficient storage shows a toast and skips both the start report and the
                // download; otherwise the report goes out before startDownload.
                if (adItem.isStorageInsufficient()) {
                    AppUtils2.showToast(com.talrobex.function.R.string.app_download_not_enough_storage);
                } else {
                    reportDownloadStart(adItem);
                    downloadManager.startDownload(adItem);
                }
            }
            dialog.dismiss();
        }
    };

    public View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    @Override
    public void reportDownloadStart(AdItem adItem) {
        // Types other than 2 and 4 send no start report.
        if (adItem.type == 2 || adItem.type == 4) {
            Map<String, String> acitonUrl = adItem.extras;
            if (acitonUrl != null && acitonUrl.size() > 0) {
                String startAction = adItem.extras.get("zlhd_download_start_url");
                if (!TextUtils.isEmpty(startAction)) {
                    // 广告开始下载通知
                    ((TrackerHolder.TrackerImpl) null).client.report(startAction, "");
                    // Removing the key after reporting means a second download of the same item
                    // does not report again.
                    adItem.extras.remove("zlhd_download_start_url");
                }
            }
        }
    }

    @Override
    public void showConfirmDialog() {
        dialog.showDialog();
    }

    @Override
    public void reportItemClick(AdItem adItem) {
        if (adItem.type == 2 || adItem.type == 4) {
            Analytics.getInstance().onEvent(getStatPageName(), String.format(Locale.getDefault(), "", adItem.name));
        } else {
            // Non-2/4 types log "click_self_" plus the item name; a name "foo" gives
            // "click_self_foo".
            Analytics.getInstance().onEvent(getStatPageName(), String.format(Locale.getDefault(), "click_self_%s", adItem.name));
        }
    }

    /**
     * The notify flag travels as the "from_notify" extra, and the page is started from the
     * application context.
     */
    @Override
    public void openDownloadPage(boolean notify) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), AppDownloadActivity.class);
        intent.putExtra("from_notify", notify);
        startActivity(intent);
    }

    @Override
    public void reportItemExposure(NecessaryItem itemData) {
        //曝光的上报
        if (itemData.app.type == 2 || itemData.app.type == 4) {
            // The exposed flag limits the Analytics event to once per item, while the URL block
            // below is limited only by the removal of its key.
            if (!itemData.exposed) {
                Analytics.getInstance().onEvent(getStatPageName(), String.format(Locale.getDefault(), "", itemData.app.name));
                itemData.exposed = true;
            }
            // 上报广告自带的曝光地址，上报后移除
            DownloadItem item = itemData.app;
            if (item != null && item.extras != null && !item.extras.isEmpty()) {
                Map<String, String> data = itemData.app.extras;
                String urls = data.get("zlhd_impr_url");
                // The value is a comma-separated list; "a,b" splits into "a" and "b". Each part is
                // reported, then the key is removed so later exposures of the item skip this
                // block.
                if (!TextUtils.isEmpty(urls)) {
                    String[] url = urls.split(",");
                    if (!AppUtils2.isEmpty(url)) {
                        for (String s : url) {
                            ((TrackerHolder.TrackerImpl) null).client.report(s, "");
                        }
                    }
                    data.remove("zlhd_impr_url");
                }
            }

        } else {
            if (!itemData.exposed) {
                //自有广告的曝光，需要手动上报
                Analytics.getInstance().onEvent(getStatPageName(), String.format(Locale.getDefault(), "show_self_%s", itemData.app.name));
                itemData.exposed = true;
            }
        }
    }

    @Override
    public void initTitle(TextView tv) {
        tv.setText(R.string.install_necessary_title);
    }

    @Override
    public int getItemBackground() {
        return R.drawable.app_download_item_bg;
    }

    @Override
    public int getBannerBackground() {
        return R.drawable.app_download_bannerl_bg;
    }

    /**
     * Subclasses replace this value, as AppManageActivity does with 6; getItemType below is
     * replaced in the same way.
     */
    public int getSourceType() {
        return 1;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.necessary_no_data;
    }

    public int getItemType() {
        return 2;
    }

    @Override
    public boolean enableBaseFeature() {
        // This screen turns off both the base and the extra feature switches of the parent.
        return false;
    }

    @Override
    public boolean enableExtraFeature() {
        return false;
    }

    @Override
    public void initDialog() {
        dialog = new ConfirmDialog(this);
        dialog.setButtonListener(R.id.btn_left, leftClickListener);
        dialog.setButtonListener(R.id.btn_right, rightClickListener);
    }

    public String getStatPageName() {
        return "needed_apps";
    }
}
