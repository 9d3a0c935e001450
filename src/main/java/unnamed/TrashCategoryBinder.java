/*
 * Binds a first-level trash category row. The checkbox shows whether the whole category is
 * selected. A tap toggles the category through TrashClearHelper, redraws the whole tree adapter
 * and then runs the callback with null.
 */
package unnamed;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;

import com.ralrobex.sdk.trash.adapter.BaseLevelOneNodeBinder;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;

/**
 * 层级一的绑定器
 *
 */
public class TrashCategoryBinder extends BaseLevelOneNodeBinder {

    public TreeViewAdapter treeAdapter;
    /**
     * Takes and returns Void, so it is always applied with null.
     */
    public Function<Void, Void> callback;
    public TrashCategoryBinder(TreeViewAdapter treeAdapter, Function<Void, Void> callback) {
        this.treeAdapter = treeAdapter;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(BaseLevelOneNodeBinder.ViewHolder viewHolder, final TrashCategory trashCategory, int position, TreeNode node) {
        viewHolder.checkBox.setChecked(trashCategory.isSelectedAll);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes before the redraw, so the rebound rows read the new state.
                TrashClearHelper.instance.onCheckedChanged(trashCategory);
                treeAdapter.notifyDataSetChanged();
                callback.apply(null);
            }
        });
    }
}
