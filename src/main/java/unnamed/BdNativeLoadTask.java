package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.talrobex.ad.gromore.adapter.bd.BdCustomerNative;
import com.talrobex.ad.gromore.adapter.bd.BdCustomerNativeAdListener;

/**
 * Starts one Baidu express feed load for GroMore's slot; BdCustomerNativeAdListener answers.
 */
public final class BdNativeLoadTask implements Runnable {
    public final BdCustomerNative loader;
    public final Context context;
    public final MediationCustomServiceConfig config;

    public BdNativeLoadTask(BdCustomerNative loader, Context context, MediationCustomServiceConfig config) {
        this.loader = loader;
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        BaiduNativeManager manager = new BaiduNativeManager(context, config.getADNNetworkSlotId());
        manager.loadExpressAd(new RequestParameters.Builder().build(), new BdCustomerNativeAdListener(loader));
    }
}
