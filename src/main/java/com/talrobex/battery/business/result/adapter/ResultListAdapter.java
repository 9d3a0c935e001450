/*
 * Extends the result-list adapter with ad banners and item edits. bindBannerItem moves an ad's
 * view into the banner row's FrameLayout. addResultItem places banners at the top or bottom of the
 * data list by showType and notifies the matching adapter position, and removeItemByName drops a
 * function card by name. Adapter positions are data indexes offset by the header count.
 */
package com.talrobex.battery.business.result.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.talrobex.framework.adapter.BaseViewHolder;

import java.util.List;

import unnamed.AdData;
import unnamed.AppUtils2;
import unnamed.BannerItem;
import unnamed.BaseAdView;
import unnamed.InfoCardItem;
import unnamed.InfoFlowAd;
import unnamed.InfoFlowItem;

public class ResultListAdapter extends BaseInforFlowAdapter {

    public int type;

    public ResultListAdapter(List<InfoFlowItem> data, int spanCount) {
        super(data, spanCount);
        type = spanCount;
    }

    /**
     * InfoFlowAd and BaseAdView ads are handled the same way; any other ad type, or a non-banner
     * item, leaves the row as it is. The row's root view must be a FrameLayout or the cast throws.
     */
    @Override
    public void bindBannerItem(BaseViewHolder s, InfoFlowItem item, int pos) {
        if (!(item instanceof BannerItem)) {
            return;
        }
        AdData ad = ((BannerItem) item).ad;
        if (ad instanceof InfoFlowAd) {
            InfoFlowAd infoFlowAd = (InfoFlowAd) ad;
            View adView = infoFlowAd.getView();
            FrameLayout container = (FrameLayout) s.itemView;
            if (adView == null) {
                // 这里暂时不处理图片错误的情况
            } else {
                // A View can have only one parent, so the ad view is detached from its old
                // container first; addView would throw otherwise. removeAllViews then clears any
                // ad left in a recycled holder.
                ViewParent parent = adView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup bParent = (ViewGroup) parent;
                    bParent.removeView(adView);
                }
                container.removeAllViews();
                container.addView(adView);
            }
        } else if (ad instanceof BaseAdView) {
            View adv = ((BaseAdView) ad).getView();
            FrameLayout container = (FrameLayout) s.itemView;
            if (adv == null) {
                // 这里暂时不处理图片错误的情况
            } else {
                ViewParent parent = adv.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adv);
                }
                container.removeAllViews();
                container.addView(adv);
            }
        }
    }

    /**
     * showType 1 goes at the top and showType 2 at the bottom; other values are ignored. A banner
     * with the same showType already in that slot is replaced rather than stacked. With one
     * header, the top slot is adapter position 1, and appending to five items inserts at position
     * 1 + 5 = 6.
     */
    public void addResultItem(BannerItem bannerItem) {
        if (bannerItem.showType == 1) {
            // Checks the first data row by its adapter position, which sits just after the
            // headers.
            if (getItemViewType(getHeaderLayoutCount()) == MORE) {
                // Assumes a row of type MORE holds a BannerItem, or this cast throws.
                BannerItem preItem = (BannerItem) data.get(0);
                if (preItem.showType == bannerItem.showType) {
                    data.set(0, bannerItem);
                    notifyItemChanged(getHeaderLayoutCount());
                    return;
                }
                data.add(0, bannerItem);
                notifyItemInserted(getHeaderLayoutCount());
                return;
            }
            data.add(0, bannerItem);
            notifyItemInserted(getHeaderLayoutCount());
            return;
        }
        if (bannerItem.showType == 2) {
            int itemCount = data.size();
            // With no items, the bottom slot is also index 0.
            if (itemCount == 0) {
                data.add(0, bannerItem);
                notifyItemInserted(getHeaderLayoutCount());
                return;
            }
            InfoFlowItem bottomItem = (InfoFlowItem) data.get(itemCount - 1);
            if (bottomItem instanceof BannerItem) {
                BannerItem preItem = (BannerItem) bottomItem;
                if (preItem.showType == bannerItem.showType) {
                    data.set(itemCount - 1, bannerItem);
                    notifyDataSetChanged();
                    return;
                }
                data.add(bannerItem);
                notifyItemInserted(getHeaderLayoutCount() + itemCount);
                return;
            }
            data.add(bannerItem);
            notifyItemInserted(getHeaderLayoutCount() + itemCount);
            return;
        }
    }

    /**
     * Removes only the first InfoCardItem whose name matches. TextUtils.equals treats two nulls as
     * equal, and breaking right after the removal means no element is skipped when later items
     * shift down into index i.
     */
    public final void removeItemByName(String name) {
        if (AppUtils2.isEmpty(data)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            InfoFlowItem item = (InfoFlowItem) data.get(i);
            if (item instanceof InfoCardItem) {
                if (TextUtils.equals(((InfoCardItem) item).name, name)) {
                    data.remove(i);
                    break;
                }
            }
        }
    }
}
