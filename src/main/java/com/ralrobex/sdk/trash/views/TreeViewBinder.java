package com.ralrobex.sdk.trash.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutProvider;
import unnamed.TreeNode;

/**
 * Binds the rows of one layout in a TreeViewAdapter. getLayoutId() names the layout of the node
 * contents this binder draws.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutProvider {

    public abstract VH createViewHolder(View view);

    public abstract void bindView(VH holder, int position, TreeNode node);
}
