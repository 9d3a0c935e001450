/*
 * Binds a multi-type result list: the constructor maps three view-type keys to row layouts, and
 * convert dispatches each row on its holder's view type. Function rows are filled from
 * InfoCardItem text fields and an icon. Banner and title rows go to hook methods that a subclass
 * can override, as ResultListAdapter does with bindBannerItem.
 */
package com.talrobex.battery.business.result.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.talrobex.framework.adapter.BaseMultiItemQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.power.leidiandianchiyouhua.R;

import java.util.List;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.InfoCardItem;
import unnamed.InfoFlowItem;
import unnamed.PlaceholderItem;

public class BaseInforFlowAdapter extends BaseMultiItemQuickAdapter {

    public BaseInforFlowAdapter(List<InfoFlowItem> data, int spanCount) {
        super(data);
        addItemType(MORE, R.layout.banner_item_of_result_list);
        addItemType(TITLE, R.layout.functions_title_item_of_result_list);
        addItemType(FUNCTION, R.layout.functions_item_of_result_page);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int pos) {
        InfoFlowItem data = (InfoFlowItem) item;
        switch (helper.getItemViewType()) {
            case MORE:
                bindBannerItem(helper, data, pos);
                break;
            case TITLE:
                bindTitleItem(data);
                break;
            case FUNCTION:
                // A function row whose item is not an InfoCardItem leaves the holder untouched, so
                // it keeps whatever a recycled holder last showed.
                if (data instanceof InfoCardItem) {
                    InfoCardItem item1 = (InfoCardItem) data;
                    helper.setText(R.id.tv_title, item1.title);
                    helper.setText(R.id.tv_desc, item1.desc);
                    helper.setText(R.id.tv_behavior, item1.behavior);
                    if (TextUtils.isEmpty(item1.iconUrl)) {
                        helper.setImageResource(R.id.iv_icon, item1.iconRes);
                    } else {
                        // The local icon is set first so a recycled holder shows it, not the
                        // previous row's image, until the remote icon arrives. With an empty URL
                        // the local icon is all that is shown.
                        helper.setImageResource(R.id.iv_icon, item1.iconRes);  // 设置默认ICON
                        Context mContext = helper.itemView.getContext();
                        ImageLoader2.Builder builder = new ImageLoader2.Builder(mContext);
                        builder.url = item1.iconUrl;
                        ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this, helper);
                        builder.load(imageLoadCallback, helper.getView(R.id.iv_icon));
                    }
                }
                break;
        }
    }

    public void bindTitleItem(InfoFlowItem data) {
        if (data instanceof PlaceholderItem) {
        }

    }

    /**
     * Does nothing here, so banner rows show only their layout unless a subclass binds them.
     */
    public void bindBannerItem(BaseViewHolder s, InfoFlowItem item, int pos) {

    }

    /**
     * Distinct view-type keys registered in the constructor; view types from holders and
     * getItemViewType are compared against them here and in ResultListAdapter.
     */
    protected static final int MORE = 4096;
    protected static final int TITLE = 4097;
    protected static final int FUNCTION = 4098;
}
