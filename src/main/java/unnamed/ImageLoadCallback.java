package unnamed;

import android.graphics.drawable.Drawable;

import com.talrobex.battery.business.result.adapter.BaseInforFlowAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;

/**
 * A result card's remote icon: when it fails the card keeps its bundled icon.
 */
public class ImageLoadCallback implements ImageLoader2.PushContent {
    public final BaseInforFlowAdapter adapter;
    public final BaseViewHolder holder;

    public ImageLoadCallback(BaseInforFlowAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        Logger2.debug("result_card", "icon load failed at " + holder.getAdapterPosition());
    }

    @Override
    public void onSuccess(Drawable drawable) {
    }
}
