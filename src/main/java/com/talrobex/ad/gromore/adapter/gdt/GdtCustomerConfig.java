/*
 * Registers the GDT network with the mediation layer. initializeADN hands start-up to
 * InitAdnRunnable on the main thread. getBiddingToken blocks the caller on a token produced by
 * BiddingTokenCallable. logD formats the debug lines used across the gdt adapter.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import unnamed.BiddingTokenCallable;
import unnamed.ChannelHelper;
import unnamed.InitAdnRunnable;
import unnamed.Logger2;
import unnamed.ThreadUtils;

public class GdtCustomerConfig extends MediationCustomInitLoader {

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> serviceExtraInfo) {
        ThreadUtils.runOnMainThread(new InitAdnRunnable(this));
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        Looper looper = Looper.getMainLooper();
        // The caller waits until the submitted task finishes; if it fails or the wait is
        // interrupted, an empty token is returned instead.
        Future submit = ThreadUtils.submit(BiddingTokenCallable.INSTANCE);
        try {
            return (String) submit.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();

    }

    /**
     * Each argument is followed by a space after a fixed prefix, so logD("feed", "ecpm=", 3.0)
     * logs "gromore gdt customer feed ecpm= 3.0 "; a null array logs nothing.
     */
    public static void logD(Object... tags) {
        if (tags == null) {
            return;
        }
        StringBuilder messageBuilder = new StringBuilder("gromore gdt customer ");
        for (Object tag : tags) {
            messageBuilder.append(tag);
            messageBuilder.append(" ");
        }
        Logger2.debug("gromore_custom", messageBuilder.toString());
    }
}
