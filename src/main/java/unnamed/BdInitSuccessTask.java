/*
 * Runnable that, when run, marks initializer slot 3 as initialized and then reports init success
 * through the wrapped config's callInitSuccess.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.talrobex.ad.gromore.adapter.bd.BdCustomerConfig;

import java.util.Objects;

public final class BdInitSuccessTask implements Runnable {

    public final BdCustomerConfig config;

    public BdInitSuccessTask(BdCustomerConfig bdCustomerConfig) {
        this.config = bdCustomerConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediationCustomInitLoader initLoader = this.config;
        Objects.requireNonNull(initLoader);
        // Marking comes first, so any check of slot 3 made from inside the success callback
        // already sees it initialized.
        AdSdkInitializer.Holder.instance.markInitialized(3);
        initLoader.callInitSuccess();
    }
}
