package com.ralrobex.sdk.trash.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import java.io.File;

import unnamed.LayoutProvider;
import unnamed.ThreeLevelCheckListener;
import unnamed.TrashClearHelper;
import unnamed.TreeNode;

/**
 * Draws one file under a junk item (name, folder, size, check box). Checking a file goes through
 * the shared TrashClearHelper like a level-two row.
 */
public class LevelThreeNodeBinder extends TreeViewBinder<LevelThreeNodeBinder.ViewHolder> {
    public final TreeViewAdapter treeAdapter;
    public final Function<Void, Void> callback;
    /** Set while a row is bound, so the check box's own listener ignores setChecked. */
    public boolean binding;

    public LevelThreeNodeBinder(TreeViewAdapter treeAdapter, Function<Void, Void> callback) {
        this.treeAdapter = treeAdapter;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_three;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        Item item = (Item) node.content;
        TrashInfo file = item.info;
        String name = file.path == null ? file.desc : new File(file.path).getName();
        holder.titleView.setText(name);
        holder.pathView.setText(file.path);
        holder.sizeView.setText(FormatUtils.formatTrashSize(file.size));
        binding = true;
        holder.checkBox.setOnCheckedChangeListener(new ThreeLevelCheckListener(this, file, item.category, item.parent));
        holder.checkBox.setChecked(file.isSelected);
        binding = false;
    }

    public void onItemChecked(TrashInfo info, TrashCategory category) {
        TrashClearHelper.instance.onCheckedChanged(info);
        treeAdapter.notifyDataSetChanged();
        callback.apply(null);
    }

    /** Tree content of a level-three row: a file and the item it belongs to. */
    public static class Item implements LayoutProvider {
        public final TrashInfo info;
        public final TrashInfo parent;
        public final TrashCategory category;

        public Item(TrashInfo info, TrashInfo parent, TrashCategory category) {
            this.info = info;
            this.parent = parent;
            this.category = category;
        }

        @Override
        public int getLayoutId() {
            return R.layout.trash_layout_level_three;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView pathView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.trash_level_name);
            pathView = itemView.findViewById(R.id.trash_level_path);
            sizeView = itemView.findViewById(R.id.trash_level_size);
            checkBox = itemView.findViewById(R.id.trash_level_checkbox);
        }
    }
}
