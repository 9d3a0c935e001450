/*
 * Binds ToolBoxOpts entries to list rows: the title text, an icon from a URL or a drawable
 * resource through ImageLoader2, and a hidden unlock description.
 */
package com.talrobex.battery.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrobex.battery.business.clean.DeepClearActivity;
import com.talrobex.battery.home.data.ToolBoxOpts;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.power.leidiandianchiyouhua.R;

import java.util.List;

import unnamed.ImageLoader2;

public class ToolboxListAdapter extends BaseQuickAdapter {

    public Context context;

    public ToolboxListAdapter(int layoutResId, @Nullable List<ToolBoxOpts> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object toolBoxOpts, int position) {
        // The cast means every item in the adapter's data must be a ToolBoxOpts.
        fillItem(holder, (ToolBoxOpts) toolBoxOpts);
    }


    public void fillItem(BaseViewHolder holder, final ToolBoxOpts opts) {
        holder.setText(R.id.tv_title, opts.title);
        // A non-empty icon URL is loaded with the placeholder shown while it loads.
        if (!TextUtils.isEmpty(opts.icon)) {
            ImageLoader2.Builder builder = new ImageLoader2.Builder(context);
            builder.url = opts.icon;
            builder.placeholder = R.drawable.app_download_item_bg;
            builder.into(holder.getView(R.id.iv_icon));
        }
        int iconRes = opts.iconRes;
        // With neither a URL nor a resource, the image is cleared so a recycled row does not keep
        // the previous item's icon.
        if (TextUtils.isEmpty(opts.icon) && iconRes == 0) {
            holder.setImageDrawable(R.id.iv_icon, null);
        }
        // When both are set, both loads target the same view and the resource load is issued last.
        if (iconRes != 0) {
            ImageLoader2.Builder builder = new ImageLoader2.Builder(context);
            builder.resId = iconRes;
            builder.placeholder = R.drawable.app_download_item_bg;
            builder.into(holder.getView(R.id.iv_icon));
        }

        if (context.getString(R.string.toolbox_deep_speed).equals(opts.title)) {
            int DEFAULT_FLAG = DeepClearActivity.DEFAULT_FLAG;
        }
        // Hidden for every row.
        holder.setVisible(R.id.tv_unlock_desc, false);
    }
}
