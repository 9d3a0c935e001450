package unnamed;

import android.view.View;

import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;

/**
 * Forwards a click on an adapter row to the adapter's item click listener, passing the row's
 * position in the data list.
 */
public class ItemClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseQuickAdapter adapter1 = adapter;
        // Header rows are subtracted, so with one header a click on layout position 3 reports item
        // 2.
        adapter1.itemClickListener.onItemClick(adapter1, v, holder.getLayoutPosition() - adapter1.getHeaderLayoutCount());
    }
}
