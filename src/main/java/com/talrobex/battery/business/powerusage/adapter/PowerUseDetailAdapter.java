/*
 * Binds a mixed list of power-use entries into three row kinds, each given its own layout in the
 * constructor: group headers (view type 10), detail rows (11) and a see-more row (12). convert
 * casts each item and hands it to bindItem. bindItem switches on the holder's view type and fills
 * the views only when the item is the class that type expects. An item of the wrong class leaves
 * the row as it was inflated.
 */
package com.talrobex.battery.business.powerusage.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.talrobex.framework.adapter.BaseMultiItemQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.power.leidiandianchiyouhua.R;

import java.util.List;

import unnamed.AbstractPlatformWrapper;
import unnamed.PowerUseDetailItem;
import unnamed.PowerUseHeaderItem;

public class PowerUseDetailAdapter extends BaseMultiItemQuickAdapter<AbstractPlatformWrapper, BaseViewHolder> {

    public PowerUseDetailAdapter(List<AbstractPlatformWrapper> data) {
        super(data);
        addItemType(10, R.layout.group_header_power_use_details);
        addItemType(11, R.layout.item_power_use_details);
        addItemType(12, R.layout.item_power_use_details_see_more);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindItem(helper, (AbstractPlatformWrapper) item);
    }

    /**
     * The view type chooses the branch and the instanceof checks guard the casts. A header item
     * bound to a type-11 holder therefore fills nothing rather than throwing.
     */
    public void bindItem(BaseViewHolder baseViewHolder, AbstractPlatformWrapper item) {
        switch (baseViewHolder.getItemViewType()) {
            case 10:
                if (!(item instanceof PowerUseHeaderItem)) {
                    break;
                }

                baseViewHolder.setText(R.id.tv_available_time_title, ((PowerUseHeaderItem) item).title);
                break;
            case 11:
                PowerUseDetailItem detailItem;
                if (!(item instanceof PowerUseDetailItem)) {
                    break;
                } else {
                    detailItem = (PowerUseDetailItem) item;
                }


                // Icon sources are tried in order: resource id, then drawable, then the default
                // icon. For example, iconRes 0 with icon null shows icon_default, and a non-zero
                // iconRes wins even when icon is set.
                if (detailItem.iconRes != 0) {
                    baseViewHolder.setImageResource(R.id.iv_power_use_detail_icon, detailItem.iconRes);
                } else if (detailItem.icon != null) {
                    baseViewHolder.setImageDrawable(R.id.iv_power_use_detail_icon, detailItem.icon);
                } else {
                    baseViewHolder.setImageResource(R.id.iv_power_use_detail_icon, R.drawable.icon_default);
                }
                baseViewHolder.setText(R.id.tv_power_use_detail_content, detailItem.content);
                // Null or empty time hides the time view. Visibility is set in both branches so a
                // holder reused from an earlier bind does not keep its previous state.
                if (TextUtils.isEmpty(detailItem.time)) {
                    baseViewHolder.setVisible(R.id.tv_power_use_detail_time, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_power_use_detail_time, true);
                    baseViewHolder.setText(R.id.tv_power_use_detail_time, detailItem.time);
                }
                break;
            case 12:
                bindSeeMore();
                break;
        }
    }

    public final void bindSeeMore() {
    }
}
