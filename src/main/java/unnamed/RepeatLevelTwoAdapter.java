/*
 * Binds second-level rows of a duplicate-file tree. It inflates the level-two layout, caches each
 * row's five views in a holder, and fills them from the RepeatFileInfo carried by the node's
 * RepeatFileItem. The storage handler is passed into item binding. The checkbox mirrors the file's
 * selected flag and gets a click listener holding this binder, the info, the position and the
 * item.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;

public class RepeatLevelTwoAdapter extends RepeatFileBinder {
    public ItemActionListener itemListener;
    public StorageDeviceList checkHandler;

    public RepeatLevelTwoAdapter(ItemActionListener listener, StorageDeviceList handler) {
        this.itemListener = listener;
        this.checkHandler = handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_item_level_two_all;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new RepeatItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, TreeNode node) {
        // Both casts assume the holder came from createViewHolder and the node content is a
        // RepeatFileItem; any other type throws ClassCastException.
        RepeatItemHolder holder = (RepeatItemHolder) viewHolder;
        RepeatFileItem item = (RepeatFileItem) node.content;
        RepeatFileInfo info = item.info;
        bindItem(info, checkHandler, holder.titleView, holder.pathView, holder.dataView);
        bindSource(false, holder.fromView, info);
        // The checked state is set before the listener is attached, and setChecked does not fire
        // click listeners, so binding does not toggle selection.
        holder.checkBox.setChecked(info.isSelected);
        // A new listener is created on every bind, so a recycled row acts on its current file and
        // position, not on ones it showed earlier.
        holder.checkBox.setOnClickListener(new RepeatItemClickListener(this, info, position, item));
    }

    public static class RepeatItemHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView titleView;
        public TextView pathView;
        public TextView dataView;
        public TextView fromView;

        /**
         * Views are looked up once per holder, so bindView only casts and fills them.
         */
        public RepeatItemHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.repeat_item_checkbox);
            titleView = itemView.findViewById(R.id.repeat_item_title);
            pathView = itemView.findViewById(R.id.repeat_item_path);
            dataView = itemView.findViewById(R.id.repeat_item_data);
            fromView = itemView.findViewById(R.id.repeat_item_from);
        }
    }
}
