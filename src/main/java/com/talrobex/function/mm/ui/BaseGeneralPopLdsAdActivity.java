package com.talrobex.function.mm.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.battery.business.ad.config.BaseSafeGeneralAdView;
import com.talrobex.battery.business.ad.config.MotionGeneralAdImpl;
import com.power.leidiandianchiyouhua.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.GeneralAdConfig;
import unnamed.AppUtils2;
import unnamed.AutoNextRunnable;
import unnamed.BatteryLevelManager;
import unnamed.GeneralAdImpl;
import unnamed.HintRestoreRunnable;
import unnamed.InstalledPackageComparator;
import unnamed.Logger2;
import unnamed.StringUtils2;
import unnamed.TriggerConfig;
import unnamed.TriggerManager;

public class BaseGeneralPopLdsAdActivity extends BaseGeneralPopAdActivity {

    public GeneralAdImpl adImpl;

    public boolean clickedNext;

    public View bgView;

    public AutoNextRunnable autoNext;

    @Override
    public void bindContainer(int type, ViewGroup container) {
        if (container == null) {
            finish();
            return;
        }
        adImpl = GeneralAdConfig.Holder.INSTANCE.getProvider().getGeneralAdImpl();
        MotionGeneralAdImpl impl = (MotionGeneralAdImpl) adImpl;
        impl.activity = this;

        LayoutInflater inflater = LayoutInflater.from(this);
        final View adLayout = inflater.inflate(R.layout.dialog_general_ad_0, container, false);

        // App 名称和图标
        TextView tvAppName = impl.activity.findViewById(R.id.tv_app_name);
        ImageView ivAppLogo = impl.activity.findViewById(R.id.app_logo);
        TriggerManager manager = TriggerManager.getInstance();
        if (manager != null ? manager.showAppName : false) {
            tvAppName.setText(AppUtils2.appConfig.appName);
            tvAppName.setVisibility(View.VISIBLE);
        } else {
            tvAppName.setVisibility(View.GONE);
        }
        TriggerManager manager1 = TriggerManager.getInstance();
        if (manager1 != null ? manager1.showAppLogo : false) {
            ivAppLogo.setVisibility(View.VISIBLE);
            ivAppLogo.setImageResource(R.mipmap.ic_launcher);
        } else {
            ivAppLogo.setVisibility(View.GONE);
        }

        TextView tvHint = adLayout.findViewById(com.kwad.sdk.R.id.text);
        final Random random = new Random();
        Integer defaultKey = 0;
        // 清理后引导文案的包名
        String longUnusedPkgName;
        if (type == 3) {
            PackageManager pm = AppUtils2.appContext.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            Collections.sort(packages, new InstalledPackageComparator());
            longUnusedPkgName = packages.isEmpty() ? null : packages.get(0).applicationInfo
                .loadLabel(pm).toString();
        } else {
            longUnusedPkgName = "APP";
        }
        // 依次登记各类型的提示文案
        HashMap<Integer, Pair<String, String>> hintMap = new HashMap<>();
        String trashHint = impl.activity.getString(R.string.clean_ad_hint_trash0, 100 + random.nextInt(401));
        Integer nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_trash1, trashHint, hintMap, defaultKey, 1);
        String boostHint = impl.activity.getString(R.string.clean_ad_hint_boost0, 60 + random.nextInt(31));
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_boost1, boostHint, hintMap, nextKey, 2);
        String coolingHint = impl.activity.getString(R.string.clean_ad_hint_cooling0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_cooling1, coolingHint, hintMap, nextKey, 3);
        String installHint = impl.activity.getString(R.string.clean_ad_hint_install0, longUnusedPkgName);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_install1, installHint, hintMap, nextKey, 5);
        String uninstallHint = impl.activity.getString(R.string.clean_ad_hint_uninstall0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_uninstall1, uninstallHint, hintMap, nextKey, 4);
        String wifiHint = impl.activity.getString(R.string.clean_ad_hint_wifi0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_wifi1, wifiHint, hintMap, nextKey, 6);

        String powerLowHint = impl.activity.getString(R.string.clean_ad_hint_power_low0,
            BatteryLevelManager.getInstance().getBatteryLevel());
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_power_low1, powerLowHint, hintMap, nextKey, 7);
        String powerInHint = impl.activity.getString(R.string.clean_ad_hint_power_in0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_power_in1, powerInHint, hintMap, nextKey, 8);

        String powerOutHint = impl.activity.getString(R.string.clean_ad_hint_power_out0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_power_out1, powerOutHint, hintMap, nextKey, 9);
        String powerFullHint = impl.activity.getString(R.string.clean_ad_hint_power_full0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_power_full1, powerFullHint, hintMap, nextKey, 10);

        String safeCheckHint = impl.activity.getString(R.string.clean_ad_hint_safe_check0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_safe_check1, safeCheckHint, hintMap, nextKey, 11);
        String virusKillHint = impl.activity.getString(R.string.clean_ad_hint_virus_kill0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_virus_kill1, virusKillHint, hintMap, nextKey, 12);

        String privacyHint = impl.activity.getString(R.string.clean_ad_hint_privacy_safety0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_privacy_safety1, privacyHint, hintMap, nextKey, 13);

        String payEnvHint = impl.activity.getString(R.string.clean_ad_hint_pay_env0);
        nextKey = StringUtils2.putHint(
            impl.activity, R.string.clean_ad_hint_pay_env1, payEnvHint, hintMap, nextKey, 14);

        String networkHint = impl.activity.getString(R.string.clean_ad_hint_network_safety0);
        hintMap.put(
            StringUtils2.putHint(
                impl.activity, R.string.clean_ad_hint_network_safety1, networkHint, hintMap, nextKey, 15),
            Pair.create(
                impl.activity.getString(R.string.clean_ad_hint_account_safety0),
                impl.activity.getString(R.string.clean_ad_hint_account_safety1)));


        Pair<String, String> tip = hintMap.get(hintMap.containsKey(type) ? Integer.valueOf(type) : defaultKey);
        tvHint.setText(tip.first);
        tvHint.postDelayed(new HintRestoreRunnable(tvHint, tip), 4000);

        FrameLayout animContainer = adLayout.findViewById(R.id.animate_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MotionGeneralAdImpl.AnimateStep step = null;
        View animateView = null;
        if (type == 0 || type == 3 || type == 5) {
            final MotionGeneralAdImpl.DefaultAnimateView view = new MotionGeneralAdImpl.DefaultAnimateView(
                animContainer.getContext());
            animateView = view;
            step = view;
        } else if (type == 1) {
            final MotionGeneralAdImpl.CleanAnimateView cleanView = new MotionGeneralAdImpl.CleanAnimateView(
                animContainer.getContext());
            animateView = cleanView;
            step = cleanView;
        } else if (type == 2) {
            final MotionGeneralAdImpl.BoostAnimateView boostView = new MotionGeneralAdImpl.BoostAnimateView(animContainer.getContext());
            animateView = boostView;
            step = boostView;
        } else if (type == 4) {
            final MotionGeneralAdImpl.UninstallAnimateView uninstallView = new MotionGeneralAdImpl.UninstallAnimateView(animContainer.getContext());
            animateView = uninstallView;
            step = uninstallView;
        } else if (type == 6) {
            final MotionGeneralAdImpl.AdViewHolder adView = new MotionGeneralAdImpl.AdViewHolder(animContainer.getContext());
            animateView = adView;
            step = adView;
        } else if (type == 9) {
            final MotionGeneralAdImpl.PowerOutAnimateView powerOutView = new MotionGeneralAdImpl.PowerOutAnimateView(animContainer.getContext());
            animateView = powerOutView;
            step = powerOutView;
        } else if (type == 7) {
            final MotionGeneralAdImpl.PowerLowAnimateView powerLowView = new MotionGeneralAdImpl.PowerLowAnimateView(animContainer.getContext());
            animateView = powerLowView;
            step = powerLowView;
        } else if (type == 8) {
            final MotionGeneralAdImpl.PowerInAnimateView powerInView = new MotionGeneralAdImpl.PowerInAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        } else if (type == 11) {
            final MotionGeneralAdImpl.VirusScanAnimateView powerInView = new MotionGeneralAdImpl.VirusScanAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        } else if (type == 12) {
            final BaseSafeGeneralAdView.PrivacyScanAnimateView powerInView = new BaseSafeGeneralAdView.PrivacyScanAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        } else if (type == 13) {
            final BaseSafeGeneralAdView.PayScanAnimateView powerInView = new BaseSafeGeneralAdView.PayScanAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        } else if (type == 10) {
            final BaseSafeGeneralAdView.SafeCheckAnimateView powerInView = new BaseSafeGeneralAdView.SafeCheckAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        } else if (type == 14) {
            final BaseSafeGeneralAdView.NetWorkScanAnimateView powerInView = new BaseSafeGeneralAdView.NetWorkScanAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        } else if (type == 15) {
            final BaseSafeGeneralAdView.AccountScanAnimateView powerInView = new BaseSafeGeneralAdView.AccountScanAnimateView(animContainer.getContext());
            animateView = powerInView;
            step = powerInView;
        }
        if (animateView != null) {
            final MotionGeneralAdImpl.AnimateStep step1 = step;
            animContainer.postDelayed(() -> step1.next(), 4000);
            animContainer.addView(animateView, params);
        }

        container.addView(adLayout, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        if (adImpl != null) {
            MotionGeneralAdImpl impl = (MotionGeneralAdImpl) adImpl;
            bgView = impl.activity.findViewById(R.id.view_bg);
            autoNext = new AutoNextRunnable(impl);
            // 按配置的秒数延时自动进入下一步，未配置时为6秒
            TriggerManager manager = TriggerManager.getInstance();
            TriggerConfig config = manager != null ? manager.triggerConfig : null;
            long delay;
            if (config == null) {
                delay = 6000L;
            } else {
                delay = config.autoNextSeconds * 1000L;
            }
            bgView.postDelayed(autoNext, delay);
        }
    }

    @Override
    public void onAdClosed(int containerId) {
        if (adImpl != null) {
            MotionGeneralAdImpl impl = (MotionGeneralAdImpl) adImpl;
            TriggerManager manager = TriggerManager.getInstance();
            if (manager != null ? manager.showAppLogo : false) {
                ImageView ivAppLogo = impl.activity.findViewById(R.id.app_logo);
                ImageView ivAppLogo1 = impl.activity.findViewById(R.id.app_logo_1);
                if (containerId == 0) {
                    ivAppLogo.setVisibility(View.VISIBLE);
                    ivAppLogo1.setVisibility(View.GONE);
                } else if (ivAppLogo.getVisibility() == View.VISIBLE) {
                    ivAppLogo1.setVisibility(View.GONE);
                } else {
                    ivAppLogo1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAdSkipped() {
        clickedNext = true;
    }

    @Override
    public void postCloseAd() {
        super.postCloseAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bgView != null) {
            bgView.removeCallbacks(autoNext);
        }
        if (adImpl != null) {
            ((MotionGeneralAdImpl) adImpl).activity.onAdSkipped();
        }
        if (!clickedNext) {
            Logger2.error("general_ad", "error should invoke GeneralPopAdActivity#onClickNext()");
        }
    }
}
