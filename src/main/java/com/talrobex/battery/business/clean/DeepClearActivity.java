/*
 * Deep clean screen that gives the base activity its look through DeepClearConfig and opens the
 * common result page with page type 7 and the cleaned size. initContent always creates and
 * preloads a front ad. When cleaning ends, the result opens at once if no cached ad is taken, or
 * later from onCleanAdFinished.
 */
package com.talrobex.battery.business.clean;

import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.sdk.deep.BaseDeepClearActivity;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.battery.home.MainActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.AppUtils;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;
import unnamed.DeepClearConfig;
import unnamed.AppUtils2;

/**
 * 说明：深度清理
 */
public class DeepClearActivity extends BaseDeepClearActivity implements CleanProcessAdLoader.CleanAdFinishListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * 清理加载界面广告
     */
    public CleanProcessAdLoader frontAd;

    public long trashSize;

    @Override
    public DeepClearConfig getDeepClearConfig() {
        DeepClearConfig.DeepClearConfigBuilder configBuilder = new DeepClearConfig.DeepClearConfigBuilder();
        configBuilder.colorTitle = R.color.title_bg_color_deep_clean;
        configBuilder.optimizeText = R.string.optimize_deeply;
        configBuilder.textColor = R.color.clean_navi_bar_text;
        configBuilder.iconBack = R.drawable.bg_btn_back;
        configBuilder.logoImgId = R.drawable.deep_brand;
        return new DeepClearConfig(configBuilder);
    }

    public static Intent createIntent() {
        return new Intent(AppUtils2.appContext, DeepClearActivity.class);
    }

    @Override
    public void onExit() {
        // When the screen was opened from a notification, exit first brings MainActivity forward;
        // setFlags replaces any flags on that intent before SINGLE_TOP is added. The screen
        // finishes in both cases.
        if (getIntent().getBooleanExtra("from_notify", false)) {
            Intent intent = MainActivity.newIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();

    }

    @Override
    public void onClearFinished(long size) {
        // The size is stored first because showResult may run now or later from onCleanAdFinished, and
        // both read trashSize.
        this.trashSize = size;
        if (frontAd != null) {
            if (!frontAd.takeCachedAd()) {
                showResult();
            }
        } else {
            showResult();
        }
    }

    public final void showResult() {
        Bundle args = new Bundle();
        // Page type 7 matches the onEnterPage(7) call and the front ad's requestedHeight.
        args.putLong("extra_deep_clean_trash_size", trashSize);
        args.putInt("extra_page_type", 7);
        startActivity(CommonResultAnimActivity.createIntent(this, args));
        finish();
    }

    @Override
    public void onCleanAdFinished() {
        showResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (frontAd != null) {
            frontAd.destroy();
            frontAd = null;
        }
    }

    @Override
    public void initContent(Bundle bundle) {
        // No ad switch is checked here, unlike on the cooling screen, so frontAd is always set
        // once initContent has run.
        super.initContent(bundle);
        CleanStatsManager.getInstance().onEnterPage(7);
        // 加载前贴广告
        frontAd = new CleanProcessAdLoader(this, "deep_clean_complete_front_ad", "deepclean_ad", "clean_done");
        frontAd.finishListener = this;
        frontAd.requestedWidth = 0;
        frontAd.requestedHeight = 7;
        frontAd.preload();
    }
}
