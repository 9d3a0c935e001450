package com.ralrobex.sdk.trash.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import unnamed.TrashCategoryLevelOneItem;
import unnamed.TreeNode;

/**
 * Draws a category row (name, size, open arrow); the check box is left to the subclass.
 */
public abstract class BaseLevelOneNodeBinder extends TreeViewBinder<RecyclerView.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_one;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position, TreeNode node) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TrashCategory category = ((TrashCategoryLevelOneItem) node.content).category;
        viewHolder.nameView.setText(category.desc);
        viewHolder.sizeView.setText(FormatUtils.formatTrashSize(category.size));
        viewHolder.arrowView.setRotation(node.expanded ? 180f : 0f);
        bindView(viewHolder, category, position, node);
    }

    public abstract void bindView(ViewHolder viewHolder, TrashCategory category, int position, TreeNode node);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView sizeView;
        public final ImageView arrowView;
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.trash_level_name);
            sizeView = itemView.findViewById(R.id.trash_level_size);
            arrowView = itemView.findViewById(R.id.trash_level_arrow);
            checkBox = itemView.findViewById(R.id.trash_level_checkbox);
        }
    }
}
