package com.talrobex.function.mm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.ad.cache.AdBridgeLoader;

import unnamed.AppUtils2;
import unnamed.BaseGeneralAd;
import unnamed.Logger2;
import unnamed.PopAdCloseListener;
import unnamed.ThreadUtils;
import unnamed.TriggerManager;

/**
 * A pop ad page opened by a trigger (power connected, high temperature, install ...): the
 * subclass lays out the hint card for the pop type in bindContainer; the trigger's ad position
 * fills the ad container below it. Without a trigger for the key the page closes at once.
 */
public abstract class BaseGeneralPopAdActivity extends BaseGeneralAdActivity {
    public static final String EXTRA_TRIGGER_KEY = "extra_trigger_type";
    public static final String EXTRA_POP_TYPE = "extra_type";
    /** The page that shows pop ads. */
    public static final String POP_ACTIVITY = "com.talrobex.function.mm.ui.BaseGeneralPopLdsAdActivity";
    /** Close delay after the ad closed, ms. */
    public static final long CLOSE_DELAY = 300L;

    public String triggerKey;
    public int popType;
    public FrameLayout container;
    public AdBridgeLoader adLoader;

    public static void launchPopAd(String key, int type) {
        Context context = AppUtils2.appContext;
        Intent intent = new Intent();
        intent.setClassName(context, POP_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TRIGGER_KEY, key);
        intent.putExtra(EXTRA_POP_TYPE, type);
        context.startActivity(intent);
    }

    /** The pop ad closed: the page follows it. */
    public static void postGroupRefresh(BaseGeneralPopAdActivity activity) {
        ThreadUtils.post(activity::postCloseAd);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        mActivity = this;
        triggerKey = getIntent().getStringExtra(EXTRA_TRIGGER_KEY);
        popType = getIntent().getIntExtra(EXTRA_POP_TYPE, 0);
        BaseGeneralAd trigger = TriggerManager.getInstance().getTrigger(triggerKey);
        if (trigger == null) {
            Logger2.warn("general_ad", "pop ad without trigger: " + triggerKey);
            finish();
            return;
        }
        setContentView(R.layout.function_activity_pop_ad);
        container = findViewById(R.id.ad_container);
        bindContainer(popType, findViewById(R.id.pop_card));
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.activity = this;
        loader.context = this;
        loader.adPosition = trigger.getPosId();
        loader.adContainer = container;
        loader.autoRefresh = false;
        loader.showListener = new PopAdCloseListener(this);
        adLoader = loader;
        loader.loadAd();
    }

    /** Lays out the hint card for the pop type inside container. */
    public void bindContainer(int type, ViewGroup container) {
    }

    /** The ad in the container with that id closed. */
    public void onAdClosed(int containerId) {
    }

    /** The user moved on without waiting for the ad. */
    public void onAdSkipped() {
    }

    public void postCloseAd() {
        ThreadUtils.mainHandler.postDelayed(() -> {
            if (!destroyed) {
                finish();
            }
        }, CLOSE_DELAY);
    }

    @Override
    public void onDestroy() {
        if (adLoader != null) {
            adLoader.onDestroy();
            adLoader = null;
        }
        super.onDestroy();
    }
}
