package unnamed;

import com.qq.e.comm.managers.GDTAdSdk;
import com.talrobex.ad.gromore.adapter.gdt.GdtCustomerConfig;

/**
 * Initialises the GDT SDK for GroMore with the configured GDT app id, then reports the network
 * as ready.
 */
public final class InitAdnRunnable implements Runnable {
    public final GdtCustomerConfig config;

    public InitAdnRunnable(GdtCustomerConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        AdConfig adConfig = AdSdkInitializer.Holder.instance.config;
        String appId = adConfig == null ? "" : adConfig.gdtAppId;
        GDTAdSdk.init(AppUtils2.appContext, appId);
        AdSdkInitializer.Holder.instance.markInitialized(2);
        config.callInitSuccess();
    }
}
