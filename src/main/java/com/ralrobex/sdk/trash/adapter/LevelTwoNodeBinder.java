package com.ralrobex.sdk.trash.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;
import clear.sdk.api.utils.SystemUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import unnamed.AppDetailsClickListener;
import unnamed.LayoutProvider;
import unnamed.TrashClearHelper;
import unnamed.TrashItemCheckListener;
import unnamed.TreeNode;

/**
 * Draws one junk item of a category (an app's cache, a group of files, an APK) with its icon, size
 * and check box. Checking goes through the shared TrashClearHelper, then the tree redraws and the
 * callback refreshes the totals.
 */
public class LevelTwoNodeBinder extends TreeViewBinder<LevelTwoNodeBinder.ViewHolder> {
    public final TreeViewAdapter treeAdapter;
    public final Function<Void, Void> callback;
    /** Set while a row is bound, so the check box's own listener ignores setChecked. */
    public boolean binding;

    public LevelTwoNodeBinder(TreeViewAdapter treeAdapter, Function<Void, Void> callback) {
        this.treeAdapter = treeAdapter;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_two;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        Item item = (Item) node.content;
        TrashInfo info = item.info;
        Context context = holder.itemView.getContext();
        holder.titleView.setText(info.desc);
        holder.sizeView.setText(FormatUtils.formatTrashSize(info.size));
        holder.iconView.setImageDrawable(loadIcon(context, info));
        if (!TextUtils.isEmpty(info.packageName)) {
            holder.iconView.setOnClickListener(new AppDetailsClickListener(info));
        } else {
            holder.iconView.setOnClickListener(null);
        }
        binding = true;
        holder.checkBox.setOnCheckedChangeListener(new TrashItemCheckListener(this, info, item.category));
        holder.checkBox.setChecked(info.isSelected);
        binding = false;
    }

    public void onItemChecked(TrashInfo info, TrashCategory category) {
        TrashClearHelper.instance.onCheckedChanged(info);
        treeAdapter.notifyDataSetChanged();
        callback.apply(null);
    }

    /** The app's icon for an app item, the archive's icon for an APK, else a file icon. */
    public static Drawable loadIcon(Context context, TrashInfo info) {
        Drawable icon = null;
        if (info.path != null && info.path.toLowerCase().endsWith(".apk")) {
            icon = SystemUtils.loadApkIcon(context, info.bundle.getInt("apkIconID"), info.path);
        } else if (!TextUtils.isEmpty(info.packageName)) {
            try {
                icon = context.getPackageManager().getApplicationIcon(info.packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return icon != null ? icon : context.getResources().getDrawable(R.drawable.common_icon_default, null);
    }

    /** Tree content of a level-two row. */
    public static class Item implements LayoutProvider {
        public final TrashInfo info;
        public final TrashCategory category;

        public Item(TrashInfo info, TrashCategory category) {
            this.info = info;
            this.category = category;
        }

        @Override
        public int getLayoutId() {
            return R.layout.trash_layout_level_two;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.trash_level_icon);
            titleView = itemView.findViewById(R.id.trash_level_name);
            sizeView = itemView.findViewById(R.id.trash_level_size);
            checkBox = itemView.findViewById(R.id.trash_level_checkbox);
        }
    }
}
