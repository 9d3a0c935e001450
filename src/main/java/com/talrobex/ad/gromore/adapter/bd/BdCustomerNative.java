/*
 * Loads the network's express native ads for the mediation framework's custom native loader and
 * forwards bid results to them. load only hands ThreadUtils a BdNativeLoadTask built from this
 * loader, the context and the config. The adList field is filled from outside this class, by
 * BdCustomerNativeAdListener on a successful load, and receiveBidResult walks it.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

import unnamed.BdNativeLoadTask;
import unnamed.AppUtils2;
import unnamed.ThreadUtils;

public class BdCustomerNative extends MediationCustomNativeLoader {

    /**
     * Package-private so the listener can store the loaded responses. It stays null until that
     * happens.
     */
    List<ExpressResponse> adList;

    public boolean isBidding() {
        //是否为竞价模式
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.execute(new BdNativeLoadTask(this, context, serviceConfig));
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {

        // With no stored responses there is nothing to notify.
        if (AppUtils2.isEmpty(adList)) {
            return;
        }
        // Every non-null response gets the same outcome. The loss-reason mapping (1 to "203", 2 to
        // "100", anything else to "900") is the same as in the other Bd loaders.
        for (ExpressResponse ad : adList) {
            if (ad == null) {
                continue;
            }
            BdCustomerConfig.logD("feed", win ? "sendWinNotification" : "sendLossNotification");
            if (win) {
                //如果竞价成功，传入竞价成功时的ecpm
                ad.biddingSuccess(String.valueOf(winPrice));
            } else {
                String reason;
                if (loseReason == 1) {
                    reason = "203";
                } else if (loseReason == 2) {
                    reason = "100";
                } else {
                    reason = "900";
                }
                ad.biddingFail(reason);
            }
        }
    }
}
