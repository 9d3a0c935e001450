package com.talrobex.framework.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.CleanItem;
import unnamed.ItemClickListener;

/**
 * A list adapter with one row layout per view type: each data item is a CleanItem whose item type
 * picks the layout registered with addItemType. Header views and item clicks work as in
 * BaseQuickAdapter.
 */
public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter {
    public final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return super.getItemViewType(position);
        }
        return ((CleanItem) data.get(position - headers)).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows are the types without a registered layout (row types may be above HEADER_VIEW).
        if (layouts.indexOfKey(viewType) < 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new ItemClickListener(this, holder));
        return holder;
    }
}
