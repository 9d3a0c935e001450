/*
 * Connects the Ks ad SDK to GroMore mediation as a custom network. It reports the SDK version and
 * starts initialization by passing this loader to a KsInitSuccessTask. Its static logD is the
 * shared logger that every adapter in this package calls.
 */
package com.talrobex.ad.gromore.adapter.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;

import java.util.Map;

import unnamed.KsInitSuccessTask;
import unnamed.Logger2;
import unnamed.ThreadUtils;

public class KsCustomerConfig extends MediationCustomInitLoader {

    /**
     * Puts each argument, followed by a space, after a fixed prefix and logs the result under the
     * "gromore_custom" tag; a null array logs nothing, so logD("feed", 3) gives "gromore ks
     * customer feed 3 ".
     */
    public static void logD(Object... msg) {
        if (msg == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("gromore ks customer ");
        for (Object s : msg) {
            stringBuilder.append(s).append(" ");
        }
        Logger2.log("gromore_custom", stringBuilder.toString());
    }


    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {
        // Only this loader is handed to the task through ThreadUtils.execute; the context, config
        // and map arguments are not passed on.
        ThreadUtils.execute(new KsInitSuccessTask(this));
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> map) {
        return "bidding token";
    }
}
