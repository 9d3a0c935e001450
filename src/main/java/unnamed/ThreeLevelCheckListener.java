/*
 * Checkbox listener for a third-level trash row. A change made by the user forwards the row's info
 * and category to the binder; changes made while the binder's binding flag is set are ignored.
 * childInfo and isChecked are not used.
 */
package unnamed;

import android.widget.CompoundButton;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.trash.adapter.LevelThreeNodeBinder;

public class ThreeLevelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LevelThreeNodeBinder binder;
    public final TrashInfo info;
    public final TrashCategory category;
    public final TrashInfo childInfo;

    public ThreeLevelCheckListener(LevelThreeNodeBinder binder, TrashInfo info, TrashCategory category, TrashInfo childInfo) {
        this.binder = binder;
        this.info = info;
        this.category = category;
        this.childInfo = childInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The binding flag suppresses this callback, so setChecked calls made while it is set
        // never reach onItemChecked.
        if (!binder.binding) {
            binder.onItemChecked(info, category);
        }
    }
}
