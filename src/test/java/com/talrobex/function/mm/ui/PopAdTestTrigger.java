package com.talrobex.function.mm.ui;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.AdData;
import unnamed.BaseGeneralAd;

/** A trigger that only names its ad position, as TriggerManager's pages read it. */
class PopAdTestTrigger extends BaseGeneralAd {
    private final String adKey;

    PopAdTestTrigger(String adKey) {
        this.adKey = adKey;
    }

    @Override public String getAdKey() { return adKey; }
    @Override public String getSlotId() { return adKey; }
    @Override public String getPosId() { return adKey; }
    @Override public String getAdSource() { return "test"; }
    @Override public boolean isLoading() { return false; }
    @Override public void onAdLoaded(AdData data) { }
    @Override public void onLoadStart() { }
    @Override public void onAdFailed(AdData data) { }
    @Override public void onAdClicked(AdData data) { }
    @Override public void onAdClosed(AdData data) { }
    @Override public void onAdRewarded(AdData data) { }
    @Override public void onAdShown(AdData data) { }
    @Override public void parseConfig(JSONObject jsonObject) { }
    @Override public void load() { }
    @Override public void pauseTrigger() { }
    @Override public void resumeTrigger() { }
    @Override public boolean canShow(boolean requestService) { return true; }
    @Override public int getPriority() { return 0; }
    @Override public boolean isValid() { return true; }
    @Override public boolean isLoaded() { return false; }
    @Override public boolean isReady() { return false; }
    @Override public void show(Activity activity, boolean addon) { }
    @Override public void release() { }
    @Override public void onPauseAd() { }
    @Override public void onDestroyAd() { }
    @Override public void refresh() { }
    @Override public void prepare() { }
    @Override public boolean isExpired() { return false; }
}
