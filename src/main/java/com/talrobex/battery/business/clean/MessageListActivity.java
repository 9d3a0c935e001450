/*
 * Shows the collected notifications and routes its buttons to the clear, entry, settings and home
 * screens. When the base class reports a count through onCountChanged, the count is stored, the
 * content view is restored and the activity is replaced by the result page with that count and
 * page type 4. initContent attaches a banner loader after the base setup and logs a page-show
 * event only if notificationCount is already above zero by then.
 */
package com.talrobex.battery.business.clean;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.function.messagebox.activity.BaseMessageListActivity;
import com.talrobex.function.messagebox.activity.MessageSettingActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.CleanStatsManager;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MessageListActivity extends BaseMessageListActivity {

    public static final int DEFAULT_STATE;

    /**
     * In this file only onCountChanged sets it, and it goes to the result page as
     * extra_notification_count.
     */
    public int notificationCount = 0;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColorRes(R.color.common_blue);
    }

    @Override
    public Intent createSettingsIntent() {
        return MessageSettingActivity.newIntent();
    }

    @Override
    public void onClearTriggered() {
        // Same value 4 that onCountChanged sends as extra_page_type.
        CleanStatsManager.getInstance().onEnterPage(4);
    }

    @Override
    public void onCountChanged(int count) {
        // 清理完成
        notificationCount = count;
        adapter.notifyDataSetChanged();
        hasLoaded = true;
        // 清理完成，通知条数，跳完成页
        Bundle bundle = new Bundle();
        bundle.putInt("extra_notification_count", notificationCount);
        bundle.putInt("extra_page_type", 4);
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        titleBar.setBackgroundResource(R.color.colorPrimary);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        // Finishing means back from the result page does not return to the list.
        finish();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void onClearClick() {
        // The base class's fromBox flag is forwarded so the clear screen gets it as the from_box
        // extra.
        boolean fromBox = this.fromBox;
        Intent intent = new Intent(AppUtils2.appContext, MessageBoxClearActivity.class);
        intent.putExtra("from_box", fromBox);
        startActivity(intent);
        finish();
    }

    @Override
    public void onOpenClick() {
        startActivity(MessageBoxOpenActivity.newIntent());
        finish();
    }

    @Override
    public void onHomeClick() {
        // Unlike onClearClick and onOpenClick, this does not finish the list.
        startActivity(MainActivity.newIntentWithTag("tab_home"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Read after super.initContent, so whatever container the base set up is used.
        ViewGroup container = bannerContainer;
        if (TextUtils.isEmpty("scan_banner")) {
            throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
        }
        // Configured field by field for the scan_banner slot with pushclean_ad as both click keys,
        // and kept in no field of this activity.
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.loadListener = null;
        loader.preloadListener = null;
        loader.activity = this;
        loader.context = this;
        loader.adPosition = "scan_banner";
        loader.adContainer = container;
        loader.preloadMode = false;
        loader.autoRefresh = true;
        loader.loadEnabled = true;
        loader.disablePopProbability = false;
        loader.preloadSecondEnabled = true;
        loader.showListener = null;
        loader.adIndex = -1.0F;
        loader.statPrefix = "scan";
        loader.statClickKeyNormal = "pushclean_ad";
        loader.statClickKeyFullScreen = "pushclean_ad";
        loader.extraInfo = null;
        loader.usePositionMapping = true;
        loader.outAd = null;
        loader.adListener = null;
        loader.backgroundColor = 0;
        loader.hasRetried = false;
        loader.premium = false;
        loader.ready = false;
        loader.sdkNames = null;
        // As a lifecycle observer the loader receives this activity's lifecycle events, which is
        // the only link kept to it.
        getLifecycle().addObserver(loader);
        if (notificationCount > 0) {
            Analytics.getInstance().onEvent("pushclean_ad", "scan_page_show");
        }
    }
}
