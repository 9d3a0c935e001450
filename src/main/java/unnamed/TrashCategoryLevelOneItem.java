/*
 * Wraps a TrashCategory as a list item. The item keeps the category reference and always reports
 * the level-one trash row layout.
 */
package unnamed;

import clear.sdk.api.i.trashclear.TrashCategory;

import com.ralrobex.sdk.R;

public class TrashCategoryLevelOneItem implements LayoutProvider {

    public final TrashCategory category;

    public TrashCategoryLevelOneItem(TrashCategory category) {
        this.category = category;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_one;
    }
}
