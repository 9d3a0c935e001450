/*
 * Binds one selectable duplicate-file row in a tree list. It creates a view holder from the
 * level-two layout, then fills icon, texts, source and checkbox from the node's RepeatFileInfo.
 * Checkbox clicks go to a RepeatItemClickListener built from this binder, the info, the position
 * and the item.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;

public class RepeatLevelTwoBinder extends RepeatFileBinder {
    public ItemActionListener selectionListener;
    public StorageDeviceList storageDevices;

    public RepeatLevelTwoBinder(ItemActionListener selectionListener,
                                StorageDeviceList storageDevices) {
        this.selectionListener = selectionListener;
        this.storageDevices = storageDevices;
    }

    @Override
    public void bindView(
            RecyclerView.ViewHolder holder, int position, final TreeNode node) {
        // Assumes the holder came from createViewHolder and the node content is a RepeatFileItem;
        // either cast fails otherwise.
        RepeatItemViewHolder vh = (RepeatItemViewHolder) holder;
        RepeatFileItem item = (RepeatFileItem) node.content;
        final RepeatFileInfo info = item.info;


        String iconPath = info.path;
        FileIconLoader.getInstance().loadIcon(iconPath, vh.icon, -1);
        bindItem(info, storageDevices, vh.titleView, vh.pathView, vh.dataView);
        bindSource(true, vh.fromView, info);
        // Set before the listener; because that listener reacts to clicks, this setChecked call
        // does not fire it.
        vh.checkBox.setChecked(info.isSelected);

        // A fresh listener on every bind, since recycled holders would otherwise keep another
        // row's info and position.
        vh.checkBox.setOnClickListener(new RepeatItemClickListener(this, info, position, item));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new RepeatItemViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_item_level_two_select;
    }

    /**
     * Looks up each child once by id; the layout must contain all six ids or the matching fields
     * stay null.
     */
    public static class RepeatItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public CheckBox checkBox;
        public TextView titleView;
        public TextView pathView;
        public TextView dataView;
        public TextView fromView;

        public RepeatItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.repeat_item_img);
            checkBox = itemView.findViewById(R.id.repeat_item_checkbox);
            titleView = itemView.findViewById(R.id.repeat_item_title);
            pathView = itemView.findViewById(R.id.repeat_item_path);
            dataView = itemView.findViewById(R.id.repeat_item_data);
            fromView = itemView.findViewById(R.id.repeat_item_from);
        }
    }

}
