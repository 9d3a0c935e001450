/*
 * Runnable that adds one banner item to the coordinator's result list adapter. The adapter is read
 * when the runnable runs, not when it is built, so if the adapter is still null at that point the
 * item is dropped.
 */
package unnamed;

import com.talrobex.battery.business.result.adapter.ResultListAdapter;

public final class AdapterUpdateRunnable implements Runnable {
    public final ResultAdCoordinator owner;
    public final BannerItem item;

    @Override
    public final void run() {
        ResultAdCoordinator owner = this.owner;
        BannerItem item = this.item;
        ResultListAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.addResultItem(item);
        }
    }

    public AdapterUpdateRunnable(ResultAdCoordinator owner, BannerItem item) {
        this.owner = owner;
        this.item = item;
    }
}
