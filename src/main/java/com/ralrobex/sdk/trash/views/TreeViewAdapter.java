package com.ralrobex.sdk.trash.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TreeNode;

/**
 * RecyclerView adapter over a tree: shows the roots and the children of expanded nodes. A tap on a
 * row with children expands or collapses it. Each row is drawn by the binder whose layout id
 * matches the node content's layout id.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<TreeViewBinder> binders;
    public final List<TreeNode> roots = new ArrayList<>();
    public final List<TreeNode> displayNodes = new ArrayList<>();

    public TreeViewAdapter(List<TreeNode> roots, List<TreeViewBinder> binders) {
        this.binders = binders;
        refresh(roots);
    }

    /** Replaces the tree and redraws it. */
    public void refresh(List<TreeNode> newRoots) {
        roots.clear();
        if (newRoots != null) {
            roots.addAll(newRoots);
        }
        rebuild();
        notifyDataSetChanged();
    }

    public void rebuild() {
        displayNodes.clear();
        for (TreeNode root : roots) {
            addVisible(root);
        }
    }

    private void addVisible(TreeNode node) {
        displayNodes.add(node);
        if (node.expanded) {
            for (TreeNode child : node.children) {
                addVisible(child);
            }
        }
    }

    public void toggle(TreeNode node) {
        node.expanded = !node.expanded;
        rebuild();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).content.getLayoutId();
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    public TreeViewBinder findBinder(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("no binder for layout " + layoutId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return findBinder(viewType).createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = displayNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!node.isLeaf()) {
                    toggle(node);
                }
            }
        });
        findBinder(node.content.getLayoutId()).bindView(holder, position, node);
    }
}
