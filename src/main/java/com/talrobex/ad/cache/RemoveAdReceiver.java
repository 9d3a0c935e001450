/*
 * Clears the loader's ad container on the local remove-ad broadcast, but only when
 * canRemoveShownAd allows it. The loader registers it in onCreate and unregisters it in onDestroy.
 */
package com.talrobex.ad.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 主动移除广告
 */
public class RemoveAdReceiver extends BroadcastReceiver {
    public final AdBridgeLoader loader;

    public RemoveAdReceiver(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loader.logAdEvent("AdBridgeLoader", "try rm ad " + loader.adPosition);
        // The container is checked for null because onDestroy clears it.
        if (loader.canRemoveShownAd()) {
            loader.logAdEvent("AdBridgeLoader", "suc try rm ad " + loader.adPosition);
            if (loader.adContainer != null) {
                loader.adContainer.removeAllViews();
            }
        }
    }
}
