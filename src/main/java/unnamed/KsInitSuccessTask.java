/*
 * Runnable that, when run, marks initializer slot 4 as initialized and then reports init success
 * through the wrapped config's callInitSuccess.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerConfig;

import java.util.Objects;

public final class KsInitSuccessTask implements Runnable {

    public final KsCustomerConfig config;

    public KsInitSuccessTask(KsCustomerConfig ksCustomerConfig) {
        this.config = ksCustomerConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediationCustomInitLoader initLoader = this.config;
        Objects.requireNonNull(initLoader);
        // Slot 4 is the slot KsAdLoader checks before every load. Marking it before the success
        // callback lets loads started from that callback pass the check.
        AdSdkInitializer.Holder.instance.markInitialized(4);
        initLoader.callInitSuccess();
    }
}
