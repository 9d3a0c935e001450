/*
 * Initialization loader for the Baidu network in mediation. initializeADN hands the work to a
 * BdInitSuccessTask on a background thread, the SDK version comes from AdSettings, and the bidding
 * token is a fixed string. logD is the shared debug logger for these adapters.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

import unnamed.BdInitSuccessTask;
import unnamed.Logger2;
import unnamed.ThreadUtils;

/**
 * 百度广告初始化
 */
public class BdCustomerConfig extends MediationCustomInitLoader {

    /**
     * Joins the arguments after a fixed prefix, each followed by a space, and logs them under
     * "gromore_custom"; a null array logs nothing.
     */
    public static void logD(Object... o) {
        if (o == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("gromore bd customer ");
        for (Object o1 : o) {
            // Null elements are written as "null".
            stringBuilder.append(o1).append(" ");
        }
        Logger2.log("gromore_custom", stringBuilder.toString());
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig initConfig, Map<String, Object> extraConfig) {
        ThreadUtils.execute(new BdInitSuccessTask(this));
    }

    @Override
    public String getNetworkSdkVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        return "bidding token";
    }
}
